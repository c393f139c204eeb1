/*
 * Shows a student's due fees and paid receipts in two tabs and lets the user pay the dues through
 * Razorpay Checkout. onCreate starts three Retrofit calls, one each for payment keys, due fees and
 * paid receipts. The due-fee response then triggers a month-list call, and each parsed response is
 * routed through getResponse by a service string. Choosing a month in the spinner sums every due
 * month up to and including that one, plus a separate due amount, into the total shown. Paying
 * creates an order on a background AsyncTask, opens Checkout with it, checks the returned
 * signature, reports the payment to the server and reloads both lists.
 */
package com.tech.individual.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.razorpay.Checkout;
import com.razorpay.Order;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;
import com.razorpay.RazorpayClient;
import com.razorpay.RazorpayException;
import com.tech.individual.R;
import com.tech.individual.adapter.DueFeesParentAdapter;
import com.tech.individual.adapter.FeesAdapter;
import com.tech.individual.appcontroller.RetrofitClientInstance;
import com.tech.individual.interfaces.ApiResponse;
import com.tech.individual.interfaces.GetDataService;
import com.tech.individual.model.FeeReceiptModel;
import com.tech.individual.model.FeesMonthModel;
import com.tech.individual.model.ScreteKeyModel;
import com.tech.individual.util.SharePreferenceClass;
import com.tech.individual.util.Signature;

import java.security.SignatureException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeesActivity extends AppCompatActivity implements ApiResponse, PaymentResultWithDataListener, FeesAdapter.OnItemClickListenerInterface {
    /**
     * The annotated views below are filled by ButterKnife.bind in onCreate and are null before
     * that call.
     */
    @BindView(R.id.spinnerMonth)
    Spinner spinnerMonth;
    @BindView(R.id.tvNodata)
    TextView tvNodata;
    @BindView(R.id.recyclerviewDuefees)
    RecyclerView recyclerviewDuefees;
    @BindView(R.id.tvDueAmount)
    TextView tvDueAmount;
    @BindView(R.id.tvfeesAmount)
    TextView tvfeesAmount;
    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.txtDueIndicator)
    TextView txtDueIndicator;
    @BindView(R.id.txtPaidIndicator)
    TextView txtPaidIndicator;
    @BindView(R.id.tvNodatafees)
    TextView txtNoDataFees;
    @BindView(R.id.txtPaidFeeOnClick)
    TextView txtPaidFeeOnClick;
    @BindView(R.id.txtDueFeeOnClick)
    TextView txtDueFeeOnClick;
    @BindView(R.id.recyclerviewFees)
    RecyclerView recyclerviewFees;
    @BindView(R.id.layoutDueFees)
    RelativeLayout layoutDueFees;
    @BindView(R.id.layoutFees)
    LinearLayout layoutFees;
    @BindView(R.id.tvPay)
    TextView tvPay;
    @BindView(R.id.linearDue)
    LinearLayout linearDue;
    @BindView(R.id.linearPaid)
    LinearLayout linearPaid;
    /**
     * Retrofit service created in onCreate; every request here goes through it.
     */
    private GetDataService mService;
    /**
     * One dialog is shared by the due-fee, receipt and after-payment requests, so whichever
     * callback runs first dismisses it even if another request is still pending.
     */
    private ProgressDialog pd;
    /**
     * Set only when the key request returns response "1". While it is null the Pay button shows a
     * toast instead of paying. It is also the HMAC key in onPaymentSuccess and the second
     * RazorpayClient credential.
     */
    private String secretKey;
    /**
     * Sum of total_fee over the months picked by the spinner listener; reset to 0 on every
     * selection.
     */
    private int feesAmount = 0;
    /**
     * Spinner index preselected after the month list loads; stays at its previous value, initially
     * 0, when no month of the past year matches.
     */
    private int monthPosition = 0;
    /**
     * Month entries from the month-list call; their ids are read by the same index as
     * monthNameList, so both responses are expected to list months in the same order.
     */
    private ArrayList<FeesMonthModel.GetMonthList> monthName;
    /**
     * Ids of the months covered by the current spinner selection, sent to the server after a
     * payment.
     */
    private ArrayList<String> monthIdList;
    /**
     * All receipts from the server, and below it the ones kept for display; onItemClick indexes
     * receiptFilteredList by adapter position.
     */
    private ArrayList<FeeReceiptModel.Data.StudentFeesPaid> studentFessList;
    private ArrayList<FeeReceiptModel.Data.StudentFeesPaid> receiptFilteredList;
    /**
     * Parallel lists filled by the due-fee response, where index j of monthNameList, totalfeesList
     * and feesList describes the same month. The lists ending in 2 hold the leading part chosen by
     * the spinner.
     */
    private ArrayList<String> feesTypeList, monthNameList, monthNameList2;
    private ArrayList<Integer> totalfeesList, totalfeesList2;
    private ArrayList<JsonArray> feesList, feesList2;
    /**
     * Parsed from student_due_fee and added to feesAmount to give the total.
     */
    private int dueAmount;
    SharePreferenceClass prefs;
    /**
     * Key id passed to Checkout and used as the first RazorpayClient credential; null until the
     * key request succeeds.
     */
    private String apiKey;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fees);
        // Binds the annotated view fields, so every use of them has to come after this call.
        ButterKnife.bind(this);

        prefs = new SharePreferenceClass(this);
        mService = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);

        pd = new ProgressDialog(this);
        pd.setTitle("Loading!");
        pd.setMessage("Please wait ... ");
        // Not cancelable, so the user can't dismiss it while a request is running.
        pd.setCancelable(false);

        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Fees Detail");

        // The lists are created before any request starts because the response handlers append to
        // them.
        monthName = new ArrayList<>();
        monthIdList = new ArrayList<>();
        totalfeesList = new ArrayList<>();
        studentFessList = new ArrayList<>();
        feesTypeList = new ArrayList<>();
        monthNameList = new ArrayList<>();
        feesList = new ArrayList<>();

        // Due tab: shows the due layout and gives its tab the border drawable, while the paid tab
        // gets a plain primary-color background.
        txtDueFeeOnClick.setOnClickListener(view -> {
            layoutDueFees.setVisibility(View.VISIBLE);
            layoutFees.setVisibility(View.GONE);
            txtDueIndicator.setVisibility(View.VISIBLE);
            txtPaidIndicator.setVisibility(View.GONE);
            txtPaidFeeOnClick.setTextColor(getResources().getColor(R.color.whiteColor));
            txtDueFeeOnClick.setTextColor(getResources().getColor(R.color.colorPrimary));
            linearDue.setBackground(ContextCompat.getDrawable(this, R.drawable.custom_fees_tab_border));
            linearPaid.setBackground(null);
            linearPaid.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        });

        // Mirror of the due-tab handler with the roles swapped.
        txtPaidFeeOnClick.setOnClickListener(view -> {
            layoutDueFees.setVisibility(View.GONE);
            layoutFees.setVisibility(View.VISIBLE);
            txtDueIndicator.setVisibility(View.GONE);
            txtPaidIndicator.setVisibility(View.VISIBLE);
            txtDueFeeOnClick.setTextColor(getResources().getColor(R.color.whiteColor));
            txtPaidFeeOnClick.setTextColor(getResources().getColor(R.color.colorPrimary));
            linearPaid.setBackground(ContextCompat.getDrawable(this, R.drawable.custom_fees_tab_border));
            linearDue.setBackground(null);
            linearDue.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        });

        // secretKey stays null until getSecretKey's response arrives, so a tap before then, or
        // after a failed key request, only shows a toast.
        tvPay.setOnClickListener(view -> {
            if (secretKey != null) {
                new RazorPayment().execute();
            } else {
                Toast.makeText(this, "Payment Gateway Not Available", Toast.LENGTH_SHORT).show();
            }
        });

        // The three requests run in parallel. The due-fee handler later starts getFeesMonthList,
        // which has to follow it because the spinner listener indexes the lists that handler
        // fills.
        getSecretKey();
        getDueFees();
        getStudentFees();

    }

    /**
     * Loads paid receipts for the child and session stored in preferences. A successful body goes
     * to getResponse as "studentPaidFees", while a non-2xx response only dismisses the dialog.
     */
    public void getStudentFees() {

        Call<FeeReceiptModel> call = mService.getStudentFees(prefs.getChildId(), prefs.getSessionId());
        pd.show();
        call.enqueue(new Callback<FeeReceiptModel>() {
            @Override
            public void onResponse(@NonNull Call<FeeReceiptModel> call, @NonNull Response<FeeReceiptModel> response) {

                pd.dismiss();
                if (response.isSuccessful()) {
                    getResponse(response.body(), "studentPaidFees");
                }
            }

            @Override
            public void onFailure(@NonNull Call<FeeReceiptModel> call, @NonNull Throwable t) {
                pd.dismiss();
                Toast.makeText(FeesActivity.this, R.string.somthing_wrong, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * FeesAdapter calls this with a position in receiptFilteredList, the list it was built from;
     * the receipt screen opens with that receipt's id.
     */
    @Override
    public void onItemClick(int position) {
        startActivity(new Intent(FeesActivity.this, PaymentReceiptActivity.class).putExtra("id", receiptFilteredList.get(position).getId()));

    }

    /**
     * Produces 32 uppercase hex characters: a random UUID with its four hyphens removed, used as
     * the order's receipt value.
     */
    public String createTransactionID() {
        return UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
    }

    /**
     * The body goes to getResponse as "dueFees", which appends to the due lists and then requests
     * the month list.
     */
    public void getDueFees() {
        Call<JsonObject> call = mService.getDueFees(prefs.getChildId());
        pd.show();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {

                pd.dismiss();
                if (response.isSuccessful()) {

                    getResponse(response.body(), "dueFees");
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                pd.dismiss();
                Toast.makeText(FeesActivity.this, R.string.somthing_wrong, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Runs without the progress dialog. A failure is ignored, which leaves the spinner without an
     * adapter.
     */
    public void getFeesMonthList() {
        Call<FeesMonthModel> call = mService.getFeesMonthList(prefs.getChildId());
        call.enqueue(new Callback<FeesMonthModel>() {
            @Override
            public void onResponse(@NonNull Call<FeesMonthModel> call, @NonNull Response<FeesMonthModel> response) {

                if (response.isSuccessful()) {

                    getResponse(response.body(), "monthList");

                }
            }

            @Override
            public void onFailure(@NonNull Call<FeesMonthModel> call, @NonNull Throwable t) {
            }
        });
    }

    /**
     * Reports a verified payment to the server along with the month ids covered by the current
     * selection.
     */
    public void paymentResponseAPI(String txnId) {
        // List.toString gives "[3, 4]" for ids 3 and 4, so stripping the brackets sends "3, 4".
        String monthIds = monthIdList.toString().replace("[", "").replace("]", "");

        Call<JsonObject> call = mService.afterPayment(txnId, prefs.getChildId(), monthIds);
        pd.show();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                pd.dismiss();

                if (response.isSuccessful()) {
                    JsonObject res = response.body();

                    // The server signals success with response "1", and its msg is shown in either
                    // case.
                    if (res.get("response").getAsString().equals("1")) {
                        Toast.makeText(FeesActivity.this, res.get("msg").getAsString(), Toast.LENGTH_SHORT).show();

                        // Fresh lists are needed before refetching because the due-fee handler
                        // appends instead of replacing; without this reset the months would appear
                        // twice.
                        studentFessList = new ArrayList<>();
                        feesTypeList = new ArrayList<>();
                        monthNameList = new ArrayList<>();
                        totalfeesList = new ArrayList<>();
                        monthIdList = new ArrayList<>();
                        feesList = new ArrayList<>();
                        getDueFees();
                        getStudentFees();

                    } else {
                        Toast.makeText(FeesActivity.this, res.get("msg").getAsString(), Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                pd.dismiss();
                Toast.makeText(FeesActivity.this, R.string.somthing_wrong, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fills secretKey from the salt field and apiKey from the api_secret_key field, but only on
     * response "1"; otherwise, or on failure, both keep their earlier values.
     */
    public void getSecretKey() {
        Call<ScreteKeyModel> call = mService.getSecretKey();
        call.enqueue(new Callback<ScreteKeyModel>() {
            @Override
            public void onResponse(@NonNull Call<ScreteKeyModel> call, @NonNull Response<ScreteKeyModel> response) {

                if (response.isSuccessful()) {
                    ScreteKeyModel secretKeyModel = response.body();

                    if (secretKeyModel != null && secretKeyModel.getResponse().equals("1")) {

                        secretKey = secretKeyModel.getSalt();
                        apiKey = secretKeyModel.getApi_secret_key();
                    }

                }
            }

            @Override
            public void onFailure(@NonNull Call<ScreteKeyModel> call, @NonNull Throwable t) {

            }
        });
    }

    /**
     * One handler for all three data responses, chosen by the service string that each callback
     * passes.
     */
    @Override
    public void getResponse(Object response, Object service) {
        if (service.equals("dueFees")) {
            try {

                // The cast holds because only getDueFees passes "dueFees", and it passes a
                // JsonObject body. Any exception thrown while parsing is caught below and only
                // printed.
                JsonObject res = (JsonObject) response;
                if (res.get("response").getAsString().equals("1")) {
                    // A JSON null fee_type_list means there are no dues, and in that case the
                    // month list is never requested.
                    if (!res.get("fee_type_list").isJsonNull()) {


                        JsonArray feesTypes = res.getAsJsonArray("fee_type_list");

                        for (int i = 0; i < feesTypes.size(); i++) {
                            feesTypeList.add(feesTypes.get(i).getAsString());
                        }

                        JsonArray feesDetails = res.getAsJsonArray("fee_month_list");
                        // Each month entry adds one element to each of the three parallel lists,
                        // which keeps their indexes aligned.
                        for (int i = 0; i < feesDetails.size(); i++) {

                            monthNameList.add(feesDetails.get(i).getAsJsonObject().get("month_name").getAsString());
                            totalfeesList.add(feesDetails.get(i).getAsJsonObject().get("total_fee").getAsInt());
                            JsonArray feeGroup = feesDetails.get(i).getAsJsonObject().get("fee_group").getAsJsonArray();
                            feesList.add(feeGroup);


                        }

                        getFeesMonthList();
                    } else {
                        recyclerviewDuefees.setVisibility(View.GONE);
                        tvNodata.setVisibility(View.VISIBLE);
                        tvNodata.setText("No Dues");
                    }
                } else {
                    Toast.makeText(this, res.get("msg").getAsString(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (service.equals("monthList")) {

            // Gives the full month name in the default locale, such as "March", for comparison
            // with the server's month names.
            SimpleDateFormat monthDateFormat = new SimpleDateFormat("MMMM");

            FeesMonthModel feesMonthModel = (FeesMonthModel) response;


            if (feesMonthModel.getResponse().equalsIgnoreCase("1")) {

                if (feesMonthModel.getFee_month_list() != null) {
                    // When the list is null the previous monthName is kept. On first load it is
                    // empty, which leads to the no-dues branch.
                    monthName = feesMonthModel.getFee_month_list();
                }
                // The due amount is the same for every spinner selection; only feesAmount changes
                // between selections.
                dueAmount = Integer.parseInt(feesMonthModel.getStudent_due_fee());
                List<String> list = new ArrayList<>();
                if (monthName.size() != 0) {
                    for (int i = 0; i < monthName.size(); i++) {
                        list.add(monthName.get(i).getName());
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, list);
                    spinnerMonth.setAdapter(adapter);

                    // Preselect the most recent month (going back up to a year) that is in the list
                    monthSearch:
                    for (int i = 0; i <= 11; i++) {
                        // Example: in May, with names January to April, i=0 (May) finds nothing
                        // and i=1 gives April, so monthPosition becomes April's index.
                        for (int j = 0; j < monthName.size(); j++) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.add(Calendar.MONTH, -i);
                            Date previousMonth = calendar.getTime();
                            String month = monthDateFormat.format(previousMonth);

                            if ((monthName.get(j).getName()).equals(month)) {
                                monthPosition = j;
                                break monthSearch;
                            }
                        }

                    }

                    // Posted so that it runs after the spinner has processed the new adapter.
                    spinnerMonth.post(() -> spinnerMonth.setSelection(monthPosition));


                    spinnerMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            // All selection-derived lists are rebuilt on every selection, so an
                            // earlier pick leaves nothing behind.
                            monthNameList2 = new ArrayList<>();
                            feesList2 = new ArrayList<>();
                            totalfeesList2 = new ArrayList<>();
                            monthIdList = new ArrayList<>();

                            try {
                                feesAmount = 0;
                                // Copies months in server order up to and including the selected
                                // one, then stops. Example: with January, February and March
                                // listed, selecting March copies all three, while selecting
                                // January copies only January.
                                for (int j = 0; j < monthNameList.size(); j++) {
                                    if (!spinnerMonth.getSelectedItem().toString().equals(monthNameList.get(j))) {
                                        monthNameList2.add(monthNameList.get(j));
                                        feesList2.add(feesList.get(j));
                                        totalfeesList2.add(totalfeesList.get(j));
                                        // The id is taken by the same index j from monthName. If j
                                        // runs past monthName's end, the exception is caught below
                                        // and the loop ends there.
                                        monthIdList.add(monthName.get(j).getId());

                                    } else if (spinnerMonth.getSelectedItem().toString().equalsIgnoreCase(monthNameList.get(j))) {
                                        monthNameList2.add(monthNameList.get(j));
                                        feesList2.add(feesList.get(j));
                                        totalfeesList2.add(totalfeesList.get(j));
                                        monthIdList.add(monthName.get(j).getId());
                                        break;
                                    }
                                }
                            } catch (IndexOutOfBoundsException e) {
                                e.printStackTrace();

                            }

                            // Example: totals of 1000, 1200 and 800 give a feesAmount of 3000, and
                            // with dueAmount 500 the total shown is 3500.
                            for (int j = 0; j < totalfeesList2.size(); j++) {
                                feesAmount += totalfeesList2.get(j);

                            }

                            tvfeesAmount.setText(String.valueOf(feesAmount));
                            tvDueAmount.setText(String.valueOf(dueAmount));
                            // Both payment steps read this text view back as the amount to charge.
                            int totalAmount = dueAmount + feesAmount;
                            tvTotalAmount.setText(String.valueOf(totalAmount));

                            if (monthNameList2.size() != 0) {

                                LinearLayoutManager layoutManager = new LinearLayoutManager(FeesActivity.this);
                                recyclerviewDuefees.setLayoutManager(layoutManager);
                                recyclerviewDuefees.setItemAnimator(new DefaultItemAnimator());

                                // feesTypeList is passed whole, while each month's fee group comes
                                // from feesList2 at the same index.
                                DueFeesParentAdapter parentAdapter = new DueFeesParentAdapter(FeesActivity.this, monthNameList2, feesList2, feesTypeList);
                                recyclerviewDuefees.setAdapter(parentAdapter);
                                tvNodata.setVisibility(View.GONE);
                                recyclerviewDuefees.setVisibility(View.VISIBLE);

                            } else {
                                tvNodata.setVisibility(View.VISIBLE);
                                recyclerviewDuefees.setVisibility(View.GONE);
                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                        }
                    });

                } else {
                    // With no months at all the spinner is hidden as well, so no selection
                    // listener is attached and no totals are computed.
                    tvNodata.setText("No Dues");
                    tvNodata.setVisibility(View.VISIBLE);
                    recyclerviewDuefees.setVisibility(View.GONE);
                    spinnerMonth.setVisibility(View.GONE);
                }

            } else {
                tvNodata.setVisibility(View.VISIBLE);
                recyclerviewDuefees.setVisibility(View.GONE);
                Toast.makeText(this, feesMonthModel.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else if (service.equals("studentPaidFees")) {

            FeeReceiptModel feeReceiptModel = (FeeReceiptModel) response;
            // Here response is compared as an int, unlike the string "1" checks in the other
            // branches.
            if (feeReceiptModel.getResponse() == 1) {
                receiptFilteredList = new ArrayList<>();
                studentFessList = feeReceiptModel.getData().getFee_data();
                if (studentFessList.size() != 0) {
                    for (int i = 0; i < studentFessList.size(); i++) {
                        // Keeps only receipts whose cancel_amount is a number of zero or less;
                        // null or empty values are dropped. Example: "0" is kept and "250" is
                        // dropped.
                        if (studentFessList.get(i).getCancel_amount() != null && !studentFessList.get(i).getCancel_amount().isEmpty()) {
                            if ((Integer.parseInt(studentFessList.get(i).getCancel_amount())) <= 0) {
                                receiptFilteredList.add(studentFessList.get(i));
                            }
                        }
                    }

                }
                if (receiptFilteredList.size() != 0) {

                    LinearLayoutManager layoutManager = new LinearLayoutManager(FeesActivity.this);
                    recyclerviewFees.setLayoutManager(layoutManager);
                    recyclerviewFees.setItemAnimator(new DefaultItemAnimator());

                    // This activity is passed as the click listener, so taps land in onItemClick.
                    FeesAdapter feesAdapter = new FeesAdapter(FeesActivity.this, receiptFilteredList, this);
                    recyclerviewFees.setAdapter(feesAdapter);
                    txtNoDataFees.setVisibility(View.GONE);
                    recyclerviewFees.setVisibility(View.VISIBLE);

                } else {
                    txtNoDataFees.setVisibility(View.VISIBLE);
                    txtNoDataFees.setText("No Receipt Found");
                    recyclerviewFees.setVisibility(View.GONE);
                }
            } else {
                Toast.makeText(this, feeReceiptModel.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Runs on the main thread with the order built by RazorPayment. A null order makes order.get
     * throw, and the outer catch turns that into the generic error toast.
     */
    public void startPayment(Order order) {
        try {
            String id = order.get("id").toString();

            /**
             * Instantiate Checkout
             */
            Checkout checkout = new Checkout();

            // apiKey is null if the key response never succeeded.
            checkout.setKeyID(apiKey);

            // Read again from the displayed total, the same source RazorPayment used. Multiplying
            // by 100 turns rupees into paise, so 3500 becomes 350000.
            int total = Integer.parseInt(tvTotalAmount.getText().toString().trim());
            total = total * 100;

            /**
             * Pass your payment options to the Razorpay Checkout as a JSONObject
             */
            try {
                JSONObject options = new JSONObject();

                options.put("name", prefs.getSchoolName());
                options.put("description", "Payment Detail");
                options.put("image", "https://s3.amazonaws.com/rzp-mobile/images/rzp.png");
                options.put("currency", "INR");

                String payment = String.valueOf(total);

                options.put("amount", payment);
                options.put("order_id", id);

                JSONObject preFill = new JSONObject();
                preFill.put("email", prefs.getGmail());
                preFill.put("contact", prefs.getPhone());

                options.put("prefill", preFill);
                // Checkout reports back through onPaymentSuccess or onPaymentError on this
                // activity, which implements its result listener.
                checkout.open(FeesActivity.this, options);

            } catch (Exception e) {
                Toast.makeText(this, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.somthing_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPaymentSuccess(String txnId, PaymentData paymentData) {

        String razorpayPaymentID = paymentData.getPaymentId();
        String razorpayOrderID = paymentData.getOrderId();
        String signature = paymentData.getSignature();

        try {
            String receipt_signature = Signature.calculateRFC2104HMAC(razorpayOrderID + "|" + razorpayPaymentID, secretKey);

            if (receipt_signature.equals(signature)) {

                Toast.makeText(this, "payment is successful", Toast.LENGTH_SHORT).show();
                // txnId is the first value Checkout hands to this callback, and it is what the
                // server receives as the transaction id.
                paymentResponseAPI(txnId);

            } else {
                Toast.makeText(this, " Transaction failed", Toast.LENGTH_SHORT).show();
            }
        } catch (SignatureException e) {
            e.printStackTrace();
            Toast.makeText(this, " Transaction failed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPaymentError(int errCode, String response, PaymentData paymentData) {

        Toast.makeText(this, " Transaction failed", Toast.LENGTH_SHORT).show();
    }

    /**
     * Creates the order over the network on a background thread and hands it to startPayment on
     * the main thread. It is instantiated from the Pay click, so its field initializer reads the
     * text view on the main thread.
     */
    public class RazorPayment extends AsyncTask<Void, Void, Order> {

        /**
         * The field initializer runs before the constructor body, so total already holds the
         * displayed rupee value when the constructor multiplies it by 100.
         */
        int total = Integer.parseInt(tvTotalAmount.getText().toString().trim());

        public RazorPayment() {
            total = total * 100;
        }

        @Override
        protected Order doInBackground(Void... params) {

            Order order = null;
            String receipt = "";


            try {
                // If createTransactionID throws, receipt stays empty.
                receipt = createTransactionID();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                RazorpayClient razorpay = new RazorpayClient(apiKey, secretKey);
                JSONObject orderRequest = new JSONObject();
                orderRequest.put("amount", String.valueOf(total)); // amount in the smallest currency unit
                orderRequest.put("currency", "INR");
                orderRequest.put("receipt", receipt);
                // Asks for the payment to be captured automatically once it is authorized.
                orderRequest.put("payment_capture", true);

                // On a Razorpay or JSON error the order stays null, and onPostExecute still
                // receives that null.
                order = razorpay.Orders.create(orderRequest);
            } catch (RazorpayException | JSONException e) {
                e.printStackTrace();

            }

            return order;
        }

        @Override
        public void onPostExecute(Order order) {

            startPayment(order);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Up arrow: when this is the only activity in its task, a fresh MainActivity is started in
        // a cleared task so that leaving doesn't close the app. This activity finishes either way.
        if (item.getItemId() == android.R.id.home) {
            if (isTaskRoot()) {
                Intent intent = new Intent(FeesActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Follows the same return path as the up arrow, after the default back handling.
        super.onBackPressed();
        if (isTaskRoot()) {
            Intent intent = new Intent(FeesActivity.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing so it isn't left attached to the destroyed
        // activity's window.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }


}
