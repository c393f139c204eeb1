/*
 * Collects a leave request. Tapping either date field opens a date picker that writes the chosen
 * day through the shared formatter, and the file button starts a picker whose result sets fileUri
 * and a preview. The apply button validates the form and sends it all with the stored student
 * session id. ButterKnife.bind must run after setContentView and before any bound field is used.
 * The server's reply comes back to getResponse.
 */
package com.tech.individual.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tech.individual.R;
import com.tech.individual.interfaces.ApiResponse;
import com.tech.individual.model.BaseModel;
import com.tech.individual.util.CommonAsyncTask;
import com.tech.individual.util.ConnectionDetector;
import com.tech.individual.util.FilePart;
import com.tech.individual.util.SharePreferenceClass;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import okhttp3.MultipartBody;
import util.Constant;

/**
 * Leave form: from and to dates (yyyy-MM-dd, as the leave list reads them), a description and an
 * optional file; a successful reply closes the form.
 */
public class LeaveApplyActivity extends AppCompatActivity implements ApiResponse {
    /**
     * Request code for the file picker, matched in onActivityResult.
     */
    private static final int PICK_FILE = 1;

    @BindView(R.id.edtFrom)
    EditText edtFrom;
    @BindView(R.id.edtTo)
    EditText edtTo;
    @BindView(R.id.edtApplyDate)
    EditText edtApplyDate;
    @BindView(R.id.edtDescription)
    EditText edtDescription;
    @BindView(R.id.btnSelectFile)
    TextView btnSelectFile;
    @BindView(R.id.txtApply)
    TextView txtApply;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.cardImage)
    CardView cardImage;

    /**
     * Locale.US keeps the digits and pattern fixed whatever the device language, so the text sent
     * in applyLeave has the yyyy-MM-dd shape.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private CommonAsyncTask asyncTask;
    SharePreferenceClass prefs;
    private Uri fileUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_apply);
        ButterKnife.bind(this);
        prefs = new SharePreferenceClass(this);
        asyncTask = new CommonAsyncTask(this);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Apply Leave");

        edtApplyDate.setText(dateFormat.format(Calendar.getInstance().getTime()));
        edtFrom.setOnClickListener(view -> pickDate(edtFrom));
        edtTo.setOnClickListener(view -> pickDate(edtTo));
        btnSelectFile.setOnClickListener(view -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE), PICK_FILE));
        txtApply.setOnClickListener(view -> applyLeave());
    }

    /**
     * Opens the picker on today's date. On confirmation it writes the chosen day into the given
     * field and clears any required-field error left by a failed apply. The picker's month is
     * zero-based like Calendar's, so it goes straight into set; month index 2 then prints as 03.
     */
    private void pickDate(EditText editText) {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, (picker, year, month, day) -> {
            calendar.set(year, month, day);
            editText.setText(dateFormat.format(calendar.getTime()));
            editText.setError(null);
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result keeps any earlier choice.
        if (requestCode == PICK_FILE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            fileUri = data.getData();
            btnSelectFile.setText(FilePart.name(this, fileUri));
            // The resolver's MIME type decides the preview: image types are shown directly, and
            // any other or unknown type gets the placeholder drawable. Either way the card becomes
            // visible.
            String type = getContentResolver().getType(fileUri);
            if (type != null && type.startsWith("image/")) {
                imageView.setImageURI(fileUri);
            } else {
                imageView.setImageResource(R.drawable.ic_no_image);
            }
            cardImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empty means blank after trimming; the field then gets the required-field error and true is
     * returned.
     */
    private boolean isEmpty(EditText editText) {
        if (editText.getText().toString().trim().isEmpty()) {
            editText.setError(Constant.REQUIRED_FIELD);
            return true;
        }
        return false;
    }

    private void applyLeave() {
        // The single | runs all three checks, so every empty field is flagged in one tap.
        if (isEmpty(edtFrom) | isEmpty(edtTo) | isEmpty(edtDescription)) {
            return;
        }
        if (!ConnectionDetector.isConnectingToInternet(this)) {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
            return;
        }
        MultipartBody.Part file = null;
        try {
            // When building the file part throws, a generic error is shown and nothing is sent.
            if (fileUri != null) file = FilePart.create(this, fileUri, "file");
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.somthing_wrong), Toast.LENGTH_SHORT).show();
            return;
        }
        asyncTask.applyLeave(prefs.getStudentSessionId(), edtFrom.getText().toString(), edtTo.getText().toString(),
                edtDescription.getText().toString().trim(), file, "applyLeave");
    }

    @Override
    public void getResponse(Object response, Object serviceName) {
        // This screen sends only the apply request, so the reply is cast to BaseModel without
        // checking serviceName.
        BaseModel model = (BaseModel) response;
        if ("1".equals(model.getResponse())) {
            // A null server message on success is replaced by a fixed text before the screen
            // closes.
            Toast.makeText(this, model.getMsg() != null ? model.getMsg() : "Leave applied", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(this, model.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        asyncTask.dismissProgressDialog();
    }
}
