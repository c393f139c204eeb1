/*
 * Submits one homework: a required remark and an optional picked file (an image shows a preview),
 * sent as one multipart "uploadHomeWork" request. On a reply of "1" the screen closes, and the
 * homework list reloads in its onRestart.
 */
package com.tech.individual.activity;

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

import okhttp3.MultipartBody;
import util.Constant;

public class StudentUploadHomework extends AppCompatActivity implements ApiResponse {

    /**
     * Request code checked in onActivityResult to recognise the file chooser's result. Results for
     * any other request code are ignored.
     */
    private static final int PICK_FILE = 301;

    @BindView(R.id.edtRemark)
    EditText edtRemark;
    @BindView(R.id.txtUploadPicture)
    TextView txtUploadPicture;
    @BindView(R.id.txtNoFile)
    TextView txtNoFile;
    @BindView(R.id.txtUploadHomework)
    TextView txtUploadHomework;
    @BindView(R.id.cardImageView)
    CardView cardImageView;
    @BindView(R.id.imageView)
    ImageView imageView;

    SharePreferenceClass prefs;
    /**
     * Taken from the launching intent. When the extra is absent, an empty string is sent in its
     * place.
     */
    private String homeworkId;
    /**
     * Stays null until a file is picked, and null means the upload has no file part. A later pick
     * replaces the earlier one.
     */
    private Uri fileUri;
    private CommonAsyncTask asyncTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_upload_homework);
        ButterKnife.bind(this);
        prefs = new SharePreferenceClass(this);
        asyncTask = new CommonAsyncTask(this);
        homeworkId = getIntent().getStringExtra("homeworkId");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("subjectName") != null ? getIntent().getStringExtra("subjectName") : "Submit Homework");

        txtUploadPicture.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(Intent.createChooser(intent, "Select File"), PICK_FILE);
        });
        txtUploadHomework.setOnClickListener(view -> uploadHomework());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a Uri, leaves any earlier choice and its preview
        // untouched.
        if (requestCode == PICK_FILE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            fileUri = data.getData();
            txtNoFile.setText(FilePart.name(this, fileUri));
            // The MIME type comes from the ContentResolver, not from the file name. It can be
            // null, in which case no preview is shown.
            String type = getContentResolver().getType(fileUri);
            if (type != null && type.startsWith("image/")) {
                imageView.setImageURI(fileUri);
                cardImageView.setVisibility(View.VISIBLE);
            } else {
                // Hiding the card on a non-image pick clears any preview left from an earlier
                // image pick.
                cardImageView.setVisibility(View.GONE);
            }
        }
    }

    private void uploadHomework() {
        // The remark is checked before connectivity, so an empty remark is flagged even when
        // offline. A whitespace-only remark counts as empty.
        String remark = edtRemark.getText().toString().trim();
        if (remark.isEmpty()) {
            edtRemark.setError(Constant.REQUIRED_FIELD);
            edtRemark.requestFocus();
            return;
        }
        if (!ConnectionDetector.isConnectingToInternet(this)) {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
            return;
        }
        // Stays null when no file was picked, so the request goes out without a file part.
        MultipartBody.Part part = null;
        // Any exception while building the part from the Uri aborts the whole upload with a
        // generic toast, rather than sending the homework without the file.
        try {
            if (fileUri != null) part = FilePart.create(this, fileUri, "file");
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.somthing_wrong), Toast.LENGTH_SHORT).show();
            return;
        }
        // Sends the remark, the homework id ("" when the extra was absent), the stored child id
        // and the optional part under the service name "uploadHomeWork".
        asyncTask.uploadHomeWork(remark, homeworkId != null ? homeworkId : "", prefs.getChildId(), part, "uploadHomeWork");
    }

    @Override
    public void getResponse(Object object, Object serviceName) {
        // The server message is always shown, success or not. Only a "1" code, compared without
        // case, closes the screen; any other code keeps the form open for another try.
        BaseModel model = (BaseModel) object;
        Toast.makeText(this, model.getMsg(), Toast.LENGTH_SHORT).show();
        if ("1".equalsIgnoreCase(model.getResponse())) {
            finish();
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
        // Keeps the task's progress dialog from outliving this window if the activity is destroyed
        // mid-upload.
        asyncTask.dismissProgressDialog();
    }
}
