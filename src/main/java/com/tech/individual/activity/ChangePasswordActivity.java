/*
 * Lets the signed-in user change their password and then signs them out. A tap on Save runs
 * Validation, and only if every check passes does changePassword send the user id plus the trimmed
 * old and new values through CommonAsyncTask under the tag "password". Replies arrive in
 * getResponse keyed by that tag: success sends a logout request tagged "logout", and a successful
 * logout wipes the stored user and student data and restarts at LoginActivity in a fresh task.
 * Each request checks connectivity first and shows a toast when offline.
 */
package com.tech.individual.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tech.individual.R;
import com.tech.individual.interfaces.ApiResponse;
import com.tech.individual.model.ChangePasswordModule;
import com.tech.individual.model.LogoutModel;
import com.tech.individual.util.CommonAsyncTask;
import com.tech.individual.util.ConnectionDetector;
import com.tech.individual.util.SharePreferenceClass;

public class ChangePasswordActivity extends AppCompatActivity implements ApiResponse {

    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.oldPinEdt)
    EditText oldPinEdt;
    @BindView(R.id.newPinEdt)
    EditText newPinEdt;
    @BindView(R.id.confirmPinEdt)
    EditText confirmPinEdt;
    @BindView(R.id.btnSave)
    Button btnSave;

    /**
     * Shared by both requests so the progress dialog it manages can be closed in onDestroy.
     */
    private CommonAsyncTask commonAsyncTask;
    private SharePreferenceClass pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        pref = new SharePreferenceClass(this);
        commonAsyncTask = new CommonAsyncTask(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Change Password");

        // Nothing is sent unless Validation returns true; Validation shows its own toast for the
        // first failing check.
        btnSave.setOnClickListener(view -> {
            if (Validation()){
                changePassword();
            }
        });
    }

    private void changePassword(){
        if (ConnectionDetector.isConnectingToInternet(ChangePasswordActivity.this)) {
            // The last argument is the tag that getResponse compares against to tell this reply
            // from the logout reply.
            commonAsyncTask.changePassword(
                    String.valueOf(pref.getUserId()),
                    oldPinEdt.getText().toString().trim(),
                    newPinEdt.getText().toString().trim(),
                    "password");
        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Checks in order and stops at the first failure: old, new and confirm must be non-empty after
     * trimming, then new must equal confirm. Example: new "abc " and confirm "abc" pass, since
     * both sides are trimmed before comparing.
     */
    public boolean Validation(){
        if (oldPinEdt.getText().toString().trim().length() == 0) {
            Toast.makeText(this, "Old Password Required", Toast.LENGTH_SHORT).show();
            return false;
        }else if (newPinEdt.getText().toString().trim().length() == 0) {
            Toast.makeText(this, "New Password Required", Toast.LENGTH_SHORT).show();
            return false;
        } else if (confirmPinEdt.getText().toString().trim().length() == 0) {
            Toast.makeText(this, "Confirm Password Required", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!newPinEdt.getText().toString().trim().equals(confirmPinEdt.getText().toString().trim())) {
            Toast.makeText(this, "Password not match", Toast.LENGTH_SHORT).show();
            return false;
        } else
            return true;
    }

    @Override
    public void getResponse(Object response, Object serviceName) {
        // Replies are routed by tag; a tag other than "password" or "logout" is ignored.
        if (serviceName.equals("password")) {
            ChangePasswordModule model = (ChangePasswordModule) response;
            // Only an integer response of 1 counts as success; any other value shows the server's
            // message and leaves the user signed in.
            if (model.getResponse() == 1) {
                if (ConnectionDetector.isConnectingToInternet(ChangePasswordActivity.this)) {
                    commonAsyncTask.getLogout(String.valueOf(pref.getUserId()), "logout");
                } else {
                    Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, model.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else if (serviceName.equals("logout")){
            LogoutModel logoutModel = (LogoutModel) response;
            // The logout reply carries its response as a string, unlike the password reply, so it
            // is compared with "1".
            if (logoutModel.getResponse().equalsIgnoreCase("1")) {
                // Every stored user and student value is reset before leaving, so LoginActivity
                // starts with no user id, names, ids or tokens in preferences.
                pref.setUserId(0);
                pref.setUserName("");
                pref.setChildId("");
                pref.setUserImage(null);
                pref.setStudentImage(null);
                pref.setStudentName("");
                pref.setStudentSessionId("");
                pref.setSectionId("");
                pref.setClassId("");
                pref.setPhone("");
                pref.setFatherName("");
                pref.setCurrencySign("");
                pref.setIsStudentLogin(false);
                pref.setFcmToken("");
                pref.setSessionId("");
                Intent intent = new Intent(ChangePasswordActivity.this, LoginActivity.class);
                // CLEAR_TASK together with NEW_TASK removes all activities in the current task, so
                // Back cannot return to signed-in screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            } else {
                Toast.makeText(this, logoutModel.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any progress dialog the shared task may still be showing when the activity goes
        // away.
        commonAsyncTask.dismissProgressDialog();
    }
}
