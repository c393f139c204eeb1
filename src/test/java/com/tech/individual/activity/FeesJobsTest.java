/*
 * Drives the parent-side school screens through Robolectric against the local stub server and
 * checks what each screen shows, validates and starts next. Before each test, signIn starts the
 * server and writes a parent login into SharePreferenceClass; the screens read those ids when they
 * build their requests. The helpers open activities, wait for loads that finish off the main
 * thread, flatten row text into strings and rebind recycled rows. Tests that send data (payments,
 * leaves, complaints, consent answers) then reopen or restart the screen, because only a fresh
 * load shows the server's new state.
 */
package com.tech.individual.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.razorpay.CheckoutActivity;
import com.razorpay.Order;
import com.razorpay.PaymentData;
import com.tech.individual.AppServer;
import com.tech.individual.AppTestRunner;
import com.tech.individual.R;
import util.Constant;
import com.tech.individual.util.SharePreferenceClass;
import com.tech.individual.util.Signature;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** Fees and payment, leave, complaints, consent letters, gallery, hostels, library and about school against the stub server. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class FeesJobsTest {

    /**
     * Key the payment tests sign with. A signature made with it must be accepted and one made with
     * any other key rejected, so the tests rely on the screen checking signatures against this
     * same key.
     */
    private static final String SECRET = "gvps_stub_secret_0001";

    /**
     * Runs before every test, so server state and preferences are set afresh each time. The ids
     * written here select the stub data: user 101 as a parent (not a student login), with the
     * child's student session, class, section and school session. The consent test later changes
     * the session, class and section to load a second child.
     */
    @Before
    public void signIn() throws Exception {
        AppServer.start();
        SharePreferenceClass p = new SharePreferenceClass(RuntimeEnvironment.getApplication());
        p.setUserId(101);
        p.setIsStudentLogin(false);
        p.setUserName("Rakesh Sharma");
        p.setChildId("1001");
        p.setStudentSessionId("5001");
        p.setClassId("8");
        p.setSectionId("3");
        p.setSessionId("14");
        p.setFatherName("Rakesh Sharma");
        p.setPhone("9876543210");
        p.setGmail("rakesh.sharma@mail.example");
        p.setSchoolName("Green Valley Public School");
        p.setCurrencySign("₹");
    }

    /**
     * setup() moves the activity through create, start and resume and makes it visible, so views
     * exist and first loads are already started when it returns. The intent carries the extras a
     * screen expects, such as "id" or "folderId".
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    /** All texts shown under the view, one a line. */
    private static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        StringBuilder s = new StringBuilder();
        if (v instanceof TextView) s.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    private static RecyclerView list(Activity a, int id, int rows) {
        RecyclerView list = a.findViewById(id);
        await(() -> list.getChildCount() == rows);
        return list;
    }

    /** Waits as AppServer.waitFor does, up to 30 s: the first screens of a run load slowly on a busy machine. */
    private static void await(BooleanSupplier condition) {
        // Up to three calls to AppServer.waitFor (i = 0, 1, 2). The first two timeouts are
        // swallowed and the third AssertionError is rethrown. Any other exception leaves at once.
        for (int i = 0; ; i++) {
            try {
                AppServer.waitFor(condition);
                return;
            } catch (AssertionError e) {
                if (i == 2) throw e;
            }
        }
    }

    /** Binds the holder of row {@code from} to item {@code to}, as RecyclerView does with a row that scrolled off. */
    @SuppressWarnings("unchecked")
    private static View rebind(RecyclerView list, int from, int to) {
        // `from` is the index of a laid-out child and `to` an adapter position. Binding an old
        // holder to a different item shows whether onBindViewHolder resets what the previous item
        // turned on, such as an attachment or reply section.
        RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(from));
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(holder, to);
        return holder.itemView;
    }

    /**
     * The id must name a TextView on this screen, or the cast or getText fails.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Text of the last toast shown during the test, or null if none was shown.
     */
    private static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens the fees screen and waits for the due months of Aarav (May to December unpaid, 500 earlier dues). */
    private static FeesActivity fees() {
        // Eight spinner entries are the eight unpaid months, so position 0 is May and position 4
        // is September. Waiting for the adapter proves the dues request has returned.
        FeesActivity a = open(FeesActivity.class);
        Spinner months = a.findViewById(R.id.spinnerMonth);
        await(() -> months.getAdapter() != null && months.getAdapter().getCount() == 8);
        return a;
    }

    private static void selectMonth(FeesActivity a, int position) {
        Spinner months = a.findViewById(R.id.spinnerMonth);
        // The totals and the due list depend on the chosen month, so callers read them only after
        // the spinner reports the new position.
        months.setSelection(position);
        await(() -> months.getSelectedItemPosition() == position);
    }

    /** A payment as the billing service hands it back: the hex HMAC-SHA256 of "order_id|payment_id". */
    private static PaymentData payment(String order, String id, String signature) throws Exception {
        // The setters are looked up with getDeclaredMethod and made accessible because the test
        // cannot call them directly. The loop fills order id, payment id and signature in that
        // order. A setter that does not exist throws NoSuchMethodException.
        PaymentData data = new PaymentData();
        for (String[] f : new String[][]{{"setOrderId", order}, {"setPaymentId", id}, {"setSignature", signature}}) {
            Method m = PaymentData.class.getDeclaredMethod(f[0], String.class);
            m.setAccessible(true);
            m.invoke(data, f[1]);
        }
        return data;
    }

    @Test
    public void dueFeesShowTheMonthsUpToTheChosenOneWithTheirFeeTypesAndTotals() {
        FeesActivity a = fees();
        // Worked totals: up to September the fees come to 16900, and adding the 500 earlier dues
        // gives 17400. For May alone, 2500 tuition plus 800 transport is 3300, and with the 500
        // dues the total is 3800. There is one due row per month up to the chosen one.
        selectMonth(a, 4); // September, the month with the exam fee
        assertEquals("16900", text(a, R.id.tvfeesAmount));
        assertEquals("500", text(a, R.id.tvDueAmount));
        assertEquals("17400", text(a, R.id.tvTotalAmount));
        RecyclerView rows = list(a, R.id.recyclerviewDuefees, 5);
        assertEquals("May\nTuition Fee\n\n2500\nTransport Fee\n\n800\n", texts(rows.getChildAt(0)));
        assertTrue(texts(rows.getChildAt(4)), texts(rows.getChildAt(4)).startsWith("September\n") && texts(rows.getChildAt(4)).contains("Exam Fee\n\n400\n"));
        // Rebinds the inner fee list of the May row from item 0 to item 1, so only the transport
        // fee must remain.
        assertEquals("Transport Fee\n\n800\n", texts(rebind(rows.getChildAt(0).findViewById(R.id.recyclerviewChild), 0, 1)));
        selectMonth(a, 0);
        assertEquals("3300", text(a, R.id.tvfeesAmount));
        assertEquals("3800", text(a, R.id.tvTotalAmount));
        list(a, R.id.recyclerviewDuefees, 1);
    }

    @Test
    public void payingOfflineLeavesTheFeesUnpaid() throws Exception {
        FeesActivity a = fees();
        selectMonth(a, 0);
        // Tapping pay first needs an order from the server. The sleep and one await pass give that
        // request time to fail before the test checks that no activity was started.
        a.findViewById(R.id.tvPay).performClick(); // the order cannot be created offline: nothing opens
        Thread.sleep(1000);
        await(() -> true);
        assertNull(shadowOf(a).getNextStartedActivity());
        // With an order, the billing service's screen opens and answers unpaid.
        a.startPayment(new Order(new JSONObject().put("id", "order_GV1")));
        await(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent checkout = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CheckoutActivity.class.getName(), checkout.getComponent().getClassName());
        // A cancelled result from the checkout screen must show the failure toast, including its
        // leading space. Reopening the fees screen then still shows May at 3300, so nothing was
        // collected.
        shadowOf(a).receiveResult(checkout, Activity.RESULT_CANCELED, null);
        assertEquals(" Transaction failed", latestToast());
        FeesActivity again = fees();
        selectMonth(again, 0);
        assertEquals("3300", text(again, R.id.tvfeesAmount));
    }

    @Test
    public void aSignedPaymentCollectsTheMonthsAndReloadsDuesAndReceipts() throws Exception {
        FeesActivity a = fees();
        selectMonth(a, 1); // May and June
        // The signed text is the order id and payment id joined by '|', as built in payment().
        String sig = Signature.calculateRFC2104HMAC("order_GV2|pay_GV2", SECRET);
        a.onPaymentSuccess("pay_GV2", payment("order_GV2", "pay_GV2", sig));
        Spinner months = a.findViewById(R.id.spinnerMonth);
        // Paying May and June removes them, leaving six months from July, and the receipts list
        // gains a third row. That row shows the online receipt number, the month range and the
        // amount with the currency sign from signIn followed by a space.
        await(() -> months.getAdapter().getCount() == 6);
        assertEquals("July", months.getAdapter().getItem(0));
        a.findViewById(R.id.txtPaidFeeOnClick).performClick();
        RecyclerView receipts = list(a, R.id.recyclerviewFees, 3);
        String paid = texts(receipts.getChildAt(2));
        assertTrue(paid, paid.contains("GV/ONL/4") && paid.contains("May - June") && paid.contains("₹ 7100"));
        // The rest of the year as well: then nothing is due.
        selectMonth(a, 5);
        a.onPaymentSuccess("pay_GV3", payment("order_GV3", "pay_GV3", Signature.calculateRFC2104HMAC("order_GV3|pay_GV3", SECRET)));
        await(() -> a.findViewById(R.id.tvNodata).getVisibility() == View.VISIBLE);
        assertEquals("No Dues", text(a, R.id.tvNodata));
        assertEquals(View.GONE, a.findViewById(R.id.recyclerviewDuefees).getVisibility());
    }

    @Test
    public void aPaymentWithAWrongSignatureCollectsNothing() throws Exception {
        // Checks Signature against a known HMAC-SHA256 test vector before relying on it.
        assertEquals("5bdcc146bf60754e6a042426089575c75a003f089d2739839dec58b964ec3843", // RFC 4231 case 2
                Signature.calculateRFC2104HMAC("what do ya want for nothing?", "Jefe"));
        FeesActivity a = fees();
        selectMonth(a, 0);
        // The signature is made with a different key, so the payment must be refused with the
        // failure toast. A freshly opened fees screen still lists all eight months.
        a.onPaymentSuccess("pay_GV4", payment("order_GV4", "pay_GV4", Signature.calculateRFC2104HMAC("order_GV4|pay_GV4", "another_secret")));
        assertEquals(" Transaction failed", latestToast());
        assertEquals(8, fees().<Spinner>findViewById(R.id.spinnerMonth).getAdapter().getCount());
    }

    @Test
    public void paidReceiptsListAndOpenOneReceipt() {
        FeesActivity a = fees();
        a.findViewById(R.id.txtPaidFeeOnClick).performClick();
        // Two receipts before any payment. The first shows number, month range, status and amount.
        RecyclerView receipts = list(a, R.id.recyclerviewFees, 2);
        String first = texts(receipts.getChildAt(0));
        assertTrue(first, first.contains("GV/26/0101") && first.contains("January - March") && first.contains("Paid") && first.contains("₹ 10300"));
        receipts.getChildAt(1).findViewById(R.id.txtViewReceipt).performClick();
        // The receipt id travels as the String extra "id", which the receipt screen reads.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PaymentReceiptActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("id"));
    }

    @Test
    public void aReceiptShowsItsDetailsAndDownloadsItsPdf() {
        // Permissions are granted before the download click, and exactly one DownloadManager
        // request is expected from it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        PaymentReceiptActivity a = open(PaymentReceiptActivity.class, new Intent().putExtra("id", "2"));
        // Waits on the receipt number, which shows the detail request has returned, before reading
        // the other fields. Receiver is the parent name and "received by" is the school name from
        // signIn.
        await(() -> text(a, R.id.tvRecieptNo).equals("GV/26/0415"));
        assertEquals("06-04-2026", text(a, R.id.tvDate));
        assertEquals("Rakesh Sharma", text(a, R.id.tvAmountRecieveFrom));
        assertEquals("3300", text(a, R.id.tvAmountPaid));
        assertEquals("Green Valley Public School", text(a, R.id.tvAmountRecievedBy));
        assertEquals("Cheque", text(a, R.id.tvMode));
        // Cheque as the payment mode makes the cheque number visible.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvChecqueNumber).getVisibility());
        a.findViewById(R.id.txtDownloadInvoice).performClick();
        DownloadManager dm = (DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        // The request URI is built from the child id set in signIn and the receipt id "2".
        assertEquals("https://portal.example/api/StudentApi/pdfdownload/1001/2", shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
    }

    @Test
    public void leaveListAndApplyingForLeave() throws Exception {
        // The list screen is kept in a controller so it can be stopped while the apply screen runs
        // and restarted afterwards to load the new leave.
        ActivityController<LeaveListActivity> c = Robolectric.buildActivity(LeaveListActivity.class).setup();
        RecyclerView leaves = list(c.get(), R.id.recyclerviewCommon, 2);
        assertTrue(texts(leaves.getChildAt(0)), texts(leaves.getChildAt(0)).contains("Reply: Approved."));
        // The menu item with id action_settings opens the apply screen.
        shadowOf(c.get()).clickMenuItem(R.id.action_settings);
        assertEquals(LeaveApplyActivity.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
        c.pause().stop();

        LeaveApplyActivity a = open(LeaveApplyActivity.class);
        type(a, R.id.edtFrom, "2027-01-11");
        // Validation runs in order. A missing end date puts REQUIRED_FIELD on that field. An end
        // date before the start date (the 10th before the 11th) only shows a toast. Neither closes
        // the screen.
        a.findViewById(R.id.txtApply).performClick();
        assertEquals(Constant.REQUIRED_FIELD, a.<EditText>findViewById(R.id.edtTo).getError().toString());
        assertFalse(a.isFinishing());
        type(a, R.id.edtTo, "2027-01-10");
        type(a, R.id.edtDescription, "Cousin's wedding.");
        a.findViewById(R.id.txtApply).performClick();
        await(() -> "The leave ends before it starts".equals(latestToast()));
        assertFalse(a.isFinishing());
        type(a, R.id.edtTo, "2027-01-12");
        // A small temporary file is returned as the picked document, the way the file picker
        // started for result would return it.
        File note = File.createTempFile("note", ".pdf");
        Files.write(note.toPath(), "%PDF note".getBytes());
        a.findViewById(R.id.btnSelectFile).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(note)));
        a.findViewById(R.id.txtApply).performClick();
        // The screen finishes only after a valid submit with the attachment.
        await(a::isFinishing);

        // Restarting the stopped list screen reloads it, and the new leave appears as the third
        // row with its formatted start day, description and "Pending" status.
        c.restart().start().resume();
        leaves = list(c.get(), R.id.recyclerviewCommon, 3);
        String added = texts(leaves.getChildAt(2));
        assertTrue(added, added.contains("Mon, 11 Jan") && added.contains("Cousin's wedding.") && added.contains("Pending"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        leaves.getChildAt(2).findViewById(R.id.imgDownloadReply).performClick();
        DownloadManager dm = (DownloadManager) c.get().getSystemService(Context.DOWNLOAD_SERVICE);
        // Fetching the download link from the stub server returns the bytes written above, showing
        // the attachment made the round trip through upload and download.
        String link = shadowOf(shadowOf(dm).getRequest(0)).getUri().toString();
        try (InputStream in = new URL(link).openStream()) {
            assertEquals("%PDF note", new String(in.readAllBytes()));
        }
        View reused = rebind(leaves, 0, 1); // from the answered leave with a note to one with neither
        assertEquals(View.GONE, reused.findViewById(R.id.linearAttachment).getVisibility());
        assertFalse(texts(reused), texts(reused).contains("Reply"));
    }

    @Test
    public void complaintListShowsAComplaintAndItsReply() {
        // First complaint: its type and status. Its view and reply buttons each open a dialog with
        // the complaint text or the reply. The second complaint has no reply, so that section is
        // hidden.
        ComplainListActivity a = open(ComplainListActivity.class);
        RecyclerView rows = list(a, R.id.recyclerviewCommon, 2);
        assertTrue(texts(rows.getChildAt(0)), texts(rows.getChildAt(0)).contains("Transport") && texts(rows.getChildAt(0)).contains("Success"));
        rows.getChildAt(0).findViewById(R.id.txtViewComplain).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(texts(d.getWindow().getDecorView()), texts(d.getWindow().getDecorView()).contains("Bus 4 arrives late in the morning."));
        rows.getChildAt(0).findViewById(R.id.txtViewReply).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Route timing changed."));
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.linearReply).getVisibility());
    }

    @Test
    public void filingAComplaintChecksTheFieldsAndListsIt() {
        // Same stop-and-restart pattern as the leave test, so the list reloads after filing.
        ActivityController<ComplainListActivity> c = Robolectric.buildActivity(ComplainListActivity.class).setup();
        list(c.get(), R.id.recyclerviewCommon, 2);
        shadowOf(c.get()).clickMenuItem(R.id.action_settings);
        assertEquals(ComplaintActivity.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
        c.pause().stop();

        ComplaintActivity a = open(ComplaintActivity.class);
        Spinner types = a.findViewById(R.id.spinnerType);
        // Four complaint types. Position 1 is the type that shows as "Academics" in the new row.
        await(() -> types.getAdapter() != null && types.getAdapter().getCount() == 4);
        types.setSelection(1);
        // The checks run in turn: an empty description gets REQUIRED_FIELD, then an address
        // without a domain gets INVALID_EMAIL. The screen finishes only when both pass.
        a.findViewById(R.id.txtSubmit).performClick();
        assertEquals(Constant.REQUIRED_FIELD, a.<EditText>findViewById(R.id.edtDescription).getError().toString());
        type(a, R.id.edtDescription, "Too much homework on Fridays.");
        type(a, R.id.edtEmail, "rakesh.sharma@");
        a.findViewById(R.id.txtSubmit).performClick();
        assertEquals(Constant.INVALID_EMAIL, a.<EditText>findViewById(R.id.edtEmail).getError().toString());
        assertFalse(a.isFinishing());
        type(a, R.id.edtEmail, "rakesh.sharma@mail.example");
        a.findViewById(R.id.txtSubmit).performClick();
        await(a::isFinishing);

        c.restart().start().resume();
        RecyclerView rows = list(c.get(), R.id.recyclerviewCommon, 3);
        String added = texts(rows.getChildAt(2));
        assertTrue(added, added.contains("Academics") && added.contains("Requested"));
    }

    @Test
    public void consentLettersAreAcceptedAndRejected() {
        ConsentListActivity c = open(ConsentListActivity.class);
        RecyclerView rows = list(c, R.id.recyclerviewCommon, 2);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        rows.getChildAt(0).findViewById(R.id.cardDownloadConcern).performClick();
        DownloadManager dm = (DownloadManager) c.getSystemService(Context.DOWNLOAD_SERVICE);
        // The pattern accepts any port because the stub server's port is not fixed.
        assertTrue(shadowOf(shadowOf(dm).getRequest(0)).getUri().toString().matches("http://127\\.0\\.0\\.1:\\d+/files/consent/science-museum-trip\\.pdf"));
        rows.getChildAt(1).findViewById(R.id.linearConcern).performClick();
        Intent next = shadowOf(c).getNextStartedActivity();
        assertEquals(ConsentAcceptActivity.class.getName(), next.getComponent().getClassName());
        // Rebinding the accepted letter's holder to the other letter must hide the download card
        // and clear the background the first item set.
        View reused = rebind(rows, 0, 1); // from the accepted letter with a file to one with neither
        assertEquals(View.GONE, reused.findViewById(R.id.cardDownloadConcern).getVisibility());
        assertNull(reused.getBackground());

        ConsentAcceptActivity a = open(ConsentAcceptActivity.class, next);
        await(() -> text(a, R.id.txtConcernDescription).contains("I allow my ward to run."));
        assertEquals("Dear Rakesh Sharma", text(a, R.id.txtParentName));
        // The box is ticked before accepting. After that, a reopened list starts nothing when the
        // second letter is tapped.
        a.findViewById(R.id.checkBoxAgree).performClick();
        a.findViewById(R.id.txtAccept).performClick();
        await(a::isFinishing);
        ConsentListActivity again = open(ConsentListActivity.class);
        list(again, R.id.recyclerviewCommon, 2).getChildAt(1).findViewById(R.id.linearConcern).performClick();
        assertNull(shadowOf(again).getNextStartedActivity()); // already accepted

        SharePreferenceClass p = new SharePreferenceClass(RuntimeEnvironment.getApplication());
        // Switching session, class and section loads the second child's single letter. Position
        // "0" is passed as a String extra.
        p.setStudentSessionId("5002");
        p.setClassId("5");
        p.setSectionId("1");
        ConsentAcceptActivity diya = open(ConsentAcceptActivity.class, new Intent().putExtra("concernPosition", "0"));
        await(() -> text(diya, R.id.txtConcernDescription).contains("picnic"));
        diya.findViewById(R.id.checkBoxAgree).performClick();
        diya.findViewById(R.id.txtReject).performClick();
        await(diya::isFinishing);
        ConsentListActivity list = open(ConsentListActivity.class);
        list(list, R.id.recyclerviewCommon, 1).getChildAt(0).findViewById(R.id.linearConcern).performClick();
        // After a rejection, tapping the letter still opens the accept screen, unlike after
        // acceptance.
        assertEquals(ConsentAcceptActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // Offline the letter never arrives: accepting sends nothing and the screen stays.
        shadowOf((ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ConsentAcceptActivity offline = open(ConsentAcceptActivity.class, new Intent().putExtra("concernPosition", "0"));
        offline.findViewById(R.id.checkBoxAgree).performClick();
        offline.findViewById(R.id.txtAccept).performClick();
        assertFalse(offline.isFinishing());
    }

    @Test
    public void galleryFoldersPhotosAndTheViewer() {
        FolderActivity f = open(FolderActivity.class);
        RecyclerView folders = list(f, R.id.recyclerviewCommon, 2);
        assertEquals("Sports Meet 2026\n", texts(folders.getChildAt(1)));
        // Tapping a folder passes its id as the String extra "folderId".
        folders.getChildAt(0).performClick();
        Intent next = shadowOf(f).getNextStartedActivity();
        assertEquals("1", next.getStringExtra("folderId"));

        GalleryActivity g = open(GalleryActivity.class, next);
        RecyclerView photos = list(g, R.id.recyclerviewCommon, 3);
        // Opening photo 2 of 3 starts the viewer at "2 / 3". Next hides itself on the last photo
        // and previous hides itself on the first.
        photos.getChildAt(1).performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        TextView count = viewer.findViewById(R.id.txt_no_of_photos);
        assertEquals("2 / 3", count.getText().toString());
        viewer.findViewById(R.id.imgNext).performClick();
        assertEquals("3 / 3", count.getText().toString());
        assertEquals(View.GONE, viewer.findViewById(R.id.imgNext).getVisibility());
        viewer.findViewById(R.id.imgPrev).performClick();
        viewer.findViewById(R.id.imgPrev).performClick();
        assertEquals("1 / 3", count.getText().toString());
        assertEquals(View.GONE, viewer.findViewById(R.id.imgPrev).getVisibility());
    }

    @Test
    public void hostelsLibraryBooksAndAboutSchool() {
        RecyclerView hostels = list(open(HostelActivity.class), R.id.recyclerviewCommon, 2);
        // The second hostel row shows its name and a figure of 100.
        assertTrue(texts(hostels.getChildAt(1)), texts(hostels.getChildAt(1)).contains("Ganga House") && texts(hostels.getChildAt(1)).contains("100"));

        LibraryBookListActivity l = open(LibraryBookListActivity.class);
        RecyclerView books = list(l, R.id.recyclerviewCommon, 2);
        assertTrue(texts(books.getChildAt(0)), texts(books.getChildAt(0)).contains("The Jungle Book") && texts(books.getChildAt(0)).contains("LIB-0421"));
        // Setting the search text filters the book list down to the one matching title.
        type(l, R.id.edtSearch, "wings");
        books = list(l, R.id.recyclerviewCommon, 1);
        assertTrue(texts(books.getChildAt(0)).contains("Wings of Fire"));

        AboutSchoolActivity a = open(AboutSchoolActivity.class);
        // Waiting on the school name shows the about-school request has returned before the
        // address is read.
        await(() -> text(a, R.id.tvSchoolName).equals("Green Valley Public School"));
        assertEquals("12 Park Road, Dehradun 248001", text(a, R.id.tvAddress));
    }
}
