/*
 * Builds a complaint form. onCreate prefills name, contact and e-mail from stored preferences and
 * requests the complaint types, and the reply tagged complainType fills the spinner from typeList.
 * Tapping submit runs addComplain, which checks the selection and fields, turns a picked file into
 * a multipart part and sends everything tagged addComplain. getResponse tells the two replies
 * apart by that tag, so each request's tag must match its branch there.
 */
package com.tech.individual.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tech.individual.R;
import com.tech.individual.interfaces.ApiResponse;
import com.tech.individual.model.BaseModel;
import com.tech.individual.model.ComplainTypeModel;
import com.tech.individual.util.CommonAsyncTask;
import com.tech.individual.util.ConnectionDetector;
import com.tech.individual.util.FilePart;
import com.tech.individual.util.SharePreferenceClass;

import java.util.ArrayList;

import okhttp3.MultipartBody;
import util.Constant;

/**
 * Complaint form: a type from the server's list, name, contact, e-mail, description, an optional
 * note and file; a successful reply closes the form and the list reloads.
 */
public class ComplaintActivity extends AppCompatActivity implements ApiResponse {
    /**
     * Request code passed when starting the file picker and checked in onActivityResult, so other
     * results are ignored.
     */
    private static final int PICK_FILE = 1;

    private Spinner spinnerType;
    private EditText edtName, edtContact, edtEmail, edtDescription, edtNote;
    private TextView btnSelectFile;
    /**
     * Holds the server's types in spinner order, so a spinner position indexes it directly. It
     * stays empty until the type reply succeeds.
     */
    private ArrayList<ComplainTypeModel.Data> typeList;
    private CommonAsyncTask asyncTask;
    SharePreferenceClass prefs;
    /**
     * Set only when the picker returns a file. While it is null, no file part is sent.
     */
    private Uri fileUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        spinnerType = findViewById(R.id.spinnerType);
        edtName = findViewById(R.id.edtName);
        edtContact = findViewById(R.id.edtContact);
        edtEmail = findViewById(R.id.edtEmail);
        edtDescription = findViewById(R.id.edtDescription);
        edtNote = findViewById(R.id.edtNote);
        btnSelectFile = findViewById(R.id.btnSelectFile);
        prefs = new SharePreferenceClass(this);
        asyncTask = new CommonAsyncTask(this);
        typeList = new ArrayList<>();

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("New Complaint");

        edtName.setText(prefs.getUserName());
        edtContact.setText(prefs.getPhone());
        edtEmail.setText(prefs.getGmail());
        btnSelectFile.setOnClickListener(view -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE), PICK_FILE));
        findViewById(R.id.txtSubmit).setOnClickListener(view -> addComplain());

        if (ConnectionDetector.isConnectingToInternet(this)) {
            asyncTask.getComplainType("complainType");
        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result leaves any earlier choice in place.
        if (requestCode == PICK_FILE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            fileUri = data.getData();
            btnSelectFile.setText(FilePart.name(this, fileUri));
        }
    }

    /**
     * Returns true and marks the field with the required-field error when its trimmed text is
     * empty, so input of only spaces counts as empty.
     */
    private boolean isEmpty(EditText editText) {
        if (editText.getText().toString().trim().isEmpty()) {
            editText.setError(Constant.REQUIRED_FIELD);
            return true;
        }
        return false;
    }

    private void addComplain() {
        // Before the type reply arrives, typeList is empty and the spinner has no adapter, so it
        // reports -1 as its selection. Either case stops here, before the list lookup below.
        if (typeList.isEmpty() || spinnerType.getSelectedItemPosition() < 0) {
            Toast.makeText(this, "Complaint Type: " + Constant.REQUIRED_FIELD, Toast.LENGTH_SHORT).show();
            return;
        }
        // The single | runs every isEmpty call, so all empty fields show their error at once
        // instead of only the first.
        if (isEmpty(edtName) | isEmpty(edtContact) | isEmpty(edtEmail) | isEmpty(edtDescription)) {
            return;
        }
        String email = edtEmail.getText().toString().trim();
        // Only the trimmed e-mail is checked against the platform e-mail pattern; name, contact
        // and description just need to be non-blank.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            edtEmail.setError(Constant.INVALID_EMAIL);
            return;
        }
        if (!ConnectionDetector.isConnectingToInternet(this)) {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
            return;
        }
        MultipartBody.Part file = null;
        // If building the file part throws, a generic error is shown and the complaint is not
        // sent, rather than being sent without the file.
        try {
            if (fileUri != null) file = FilePart.create(this, fileUri, "file");
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.somthing_wrong), Toast.LENGTH_SHORT).show();
            return;
        }
        ComplainTypeModel.Data type = typeList.get(spinnerType.getSelectedItemPosition());
        // Positional: id, complaint, name, contact, email, description, note on the wire.
        asyncTask.addComplain(Integer.parseInt(type.getId()), type.getComplaint_type(), edtName.getText().toString().trim(),
                edtContact.getText().toString().trim(), email, edtDescription.getText().toString().trim(),
                edtNote.getText().toString().trim(), file, "addComplain");
    }

    @Override
    public void getResponse(Object response, Object serviceName) {
        if (serviceName.equals("complainType")) {
            ComplainTypeModel model = (ComplainTypeModel) response;
            // Success requires response "1" and a non-null list. The names are added in list
            // order, so the spinner's positions line up with typeList.
            if ("1".equals(model.getResponse()) && model.getData() != null) {
                typeList = model.getData();
                ArrayList<String> names = new ArrayList<>();
                for (ComplainTypeModel.Data type : typeList) {
                    names.add(type.getComplaint_type());
                }
                spinnerType.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
            } else {
                Toast.makeText(this, model.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else if (serviceName.equals("addComplain")) {
            BaseModel model = (BaseModel) response;
            // On success the form closes with the server message, or with a fixed text when the
            // message is null.
            if ("1".equals(model.getResponse())) {
                Toast.makeText(this, model.getMsg() != null ? model.getMsg() : "Complaint sent", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(this, model.getMsg(), Toast.LENGTH_SHORT).show();
            }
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
