/*
 * Checks both fields when the button is pressed, then calls getAllLoginDetail through a Retrofit
 * GetDataService. On a reply code of "1", saveUser writes the account into SharePreferenceClass,
 * fetches the Firebase messaging token, stores it and sends it with setUserToken. Either outcome
 * of that last call leads to openHome. One ProgressDialog, pd, is shared by all of these steps:
 * getLogin shows it, and every later ending (error toast, network failure or openHome) dismisses
 * it, with onDestroy as a final guard.
 */
package com.tech.individual.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.messaging.FirebaseMessaging;
import com.tech.individual.R;
import com.tech.individual.appcontroller.RetrofitClientInstance;
import com.tech.individual.interfaces.GetDataService;
import com.tech.individual.model.BaseModel;
import com.tech.individual.model.LoginModel;
import com.tech.individual.util.ConnectionDetector;
import com.tech.individual.util.SharePreferenceClass;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import util.Constant;

/**
 * Signs the user in, stores the account for the other screens, registers this device's push token
 * with the server and opens the main screen for a student or child selection for a parent.
 */
public class LoginActivity extends AppCompatActivity {

    private EditText edtUserName, edtPassword;
    private GetDataService mService;
    private ProgressDialog pd;
    private SharePreferenceClass pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        pref = new SharePreferenceClass(this);
        // One service instance serves both the login call and the token call.
        mService = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);
        pd = new ProgressDialog(this);
        pd.setTitle("Loading!");
        pd.setMessage("Please wait ... ");
        // Non-cancelable, so the user cannot tap Login again while a request is in flight. It
        // stays up until a callback dismisses it.
        pd.setCancelable(false);
        edtUserName = findViewById(R.id.edtUserName);
        edtPassword = findViewById(R.id.edtPassword);
        // Prefills the name saved by the last successful login (setEditTextUserName in saveUser).
        // The password is never restored.
        edtUserName.setText(pref.getEditTextUserName());
        findViewById(R.id.btnLogin).setOnClickListener(view -> {
            if (Validation()) {
                getLogin();
            }
        });
    }

    /**
     * Checks the user name first and stops at the first empty field, so only one error shows at a
     * time. Because of trim, whitespace-only input counts as empty.
     */
    public boolean Validation() {
        if (edtUserName.getText().toString().trim().length() == 0) {
            edtUserName.setError(Constant.REQUIRED_FIELD);
            return false;
        } else if (edtPassword.getText().toString().trim().length() == 0) {
            edtPassword.setError(Constant.REQUIRED_FIELD);
            return false;
        } else
            return true;
    }

    private void getLogin() {
        if (ConnectionDetector.isConnectingToInternet(this)) {
            // The trimmed name is captured here so that saveUser stores exactly what was sent, not
            // any later edit to the field.
            String userName = edtUserName.getText().toString().trim();
            pd.show();
            mService.getAllLoginDetail(userName, edtPassword.getText().toString().trim()).enqueue(new Callback<LoginModel>() {
                @Override
                public void onResponse(@NonNull Call<LoginModel> call, @NonNull Response<LoginModel> response) {
                    LoginModel model = response.body();
                    // An HTTP error or a missing body gets the generic toast. A parsed body with
                    // any code other than "1" shows the server's own message instead.
                    if (response.isSuccessful() && model != null) {
                        if ("1".equals(model.getResponse())) {
                            saveUser(model, userName);
                            // Returns without dismissing pd: the dialog stays up through the token
                            // step, and openHome closes it.
                            return;
                        }
                        Toast.makeText(LoginActivity.this, model.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(LoginActivity.this, R.string.somthing_wrong, Toast.LENGTH_SHORT).show();
                    }
                    pd.dismiss();
                }

                @Override
                public void onFailure(@NonNull Call<LoginModel> call, @NonNull Throwable t) {
                    pd.dismiss();
                    Toast.makeText(LoginActivity.this, R.string.somthing_wrong, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void saveUser(LoginModel model, String userName) {
        // A "1" reply must carry user_data whose user_id is a decimal integer string, because it
        // is stored as an int via parseInt.
        LoginModel.Data data = model.getUser_data();
        // Case is ignored, so "Student" or "STUDENT" both match. Any other role, including null,
        // takes the parent path.
        boolean isStudent = "student".equalsIgnoreCase(model.getRole());
        pref.setUserId(Integer.parseInt(data.getUser_id()));
        pref.setIsStudentLogin(isStudent);
        pref.setUserName(data.getName());
        pref.setUserImage(data.getImage());
        pref.setSchoolName(data.getSch_name());
        pref.setSessionId(data.getSession_id());
        pref.setCurrencySign(data.getCurrency_symbol());
        pref.setEditTextUserName(userName);
        // Only a student fills the child fields, with their own id, name and image. For a parent
        // these keys are left as they were.
        if (isStudent) {
            pref.setChildId(data.getStudent_id());
            pref.setStudentName(data.getName());
            pref.setStudentImage(data.getImage());
        }
        // Without Play services there is no token; "" is stored and sent alike, so the session
        // check in MainActivity still finds both sides equal.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            String token = task.isSuccessful() && task.getResult() != null ? task.getResult() : "";
            pref.setFcmToken(token);
            // Sends user_id as the string received, not the parsed int.
            mService.setUserToken(data.getUser_id(), token).enqueue(new Callback<BaseModel>() {
                @Override
                public void onResponse(@NonNull Call<BaseModel> call, @NonNull Response<BaseModel> response) {
                    // Navigation does not depend on the registration result: a server reply of any
                    // kind and a network failure both continue the same way.
                    openHome(isStudent);
                }

                @Override
                public void onFailure(@NonNull Call<BaseModel> call, @NonNull Throwable t) {
                    openHome(isStudent);
                }
            });
        });
    }

    private void openHome(boolean isStudent) {
        pd.dismiss();
        // A student goes to MainActivity and a parent to SelectChildrenActivity. finish removes
        // the login screen, so Back does not return to it.
        startActivity(new Intent(this, isStudent ? MainActivity.class : SelectChildrenActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Prevents a leaked window when the activity is destroyed while a request still shows the
        // dialog.
        if (pd != null && pd.isShowing())
            pd.dismiss();
    }
}
