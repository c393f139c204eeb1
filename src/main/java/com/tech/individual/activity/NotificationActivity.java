/*
 * Fetches the notification board for the signed-in student or parent and lists it in a
 * RecyclerView, with a blocking progress dialog while the request runs. getNotifications picks the
 * id and role from preferences, enqueues the call and passes a successful body to getResponse.
 * getResponse then fills the list, shows a No Notification message, or toasts the server message.
 * Up and back both start MainActivity in a cleared new task when this activity is the task root,
 * then finish.
 */
package com.tech.individual.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tech.individual.R;
import com.tech.individual.adapter.NotificationBoardAdapter;
import com.tech.individual.appcontroller.RetrofitClientInstance;
import com.tech.individual.interfaces.GetDataService;
import com.tech.individual.model.NotificationBoardModel;
import com.tech.individual.util.ConnectionDetector;
import com.tech.individual.util.SharePreferenceClass;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationActivity extends AppCompatActivity {

    @BindView(R.id.tvNodata)
    TextView tvNodata;
    @BindView(R.id.recyclerviewCommon)
    RecyclerView recyclerviewCommon;
    private GetDataService mService;
    /**
     * Not cancelable, so back cannot dismiss it mid-request; both callbacks and onDestroy dismiss
     * it instead.
     */
    private ProgressDialog pd;
    SharePreferenceClass prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comman_recycle);
        ButterKnife.bind(this);
        prefs = new SharePreferenceClass(this);//create the object of SharePreferenceClass
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Notification");
        ButterKnife.bind(this);
        prefs = new SharePreferenceClass(this);
        notificationList = new ArrayList<>();
        mService = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);
        pd = new ProgressDialog(this);
        pd.setTitle("Loading!");
        pd.setMessage("Please wait ... ");
        pd.setCancelable(false);
        getNotifications();
    }

    /**
     * Replaced wholesale by the server list in getResponse; the empty list from onCreate only
     * covers the time before a response.
     */
    ArrayList<NotificationBoardModel.Data> notificationList;


    /**
     * Student logins query by child id with role student, and all others by user id with role
     * parent. Offline shows a toast and sends nothing.
     */
    private void getNotifications() {
        if (ConnectionDetector.isConnectingToInternet(this)) {
            Call<NotificationBoardModel> call;
            if (prefs.getIsStudentLogin()) {
                call = mService.getNotification(prefs.getChildId(), "student");
            } else {
                call = mService.getNotification(String.valueOf(prefs.getUserId()), "parent");
            }
            pd.show();
            call.enqueue(new Callback<NotificationBoardModel>() {
                @Override
                public void onResponse(@NonNull Call<NotificationBoardModel> call, @NonNull Response<NotificationBoardModel> response) {
                    pd.dismiss();
                    if (response.isSuccessful()) {
                        getResponse(response.body(), "notification");
                    } else {
                        Toast.makeText(NotificationActivity.this, R.string.somthing_wrong, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<NotificationBoardModel> call, @NonNull Throwable t) {

                    pd.dismiss();
                    Toast.makeText(NotificationActivity.this, R.string.somthing_wrong, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Expects a NotificationBoardModel; a response code other than 1 (case ignored) shows the
     * server message. An empty list shows the No Notification text and hides the list.
     */
    public void getResponse(@NonNull Object response, Object serviceName) {


        NotificationBoardModel model = (NotificationBoardModel) response;
        if (model.getResponse().equalsIgnoreCase("1")) {
            notificationList = model.getData();
            if (notificationList.size() != 0) {
                // Layout manager, animator and a new adapter over the returned list are set on
                // every successful load.
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(NotificationActivity.this);
                recyclerviewCommon.setLayoutManager(layoutManager);
                recyclerviewCommon.setItemAnimator(new DefaultItemAnimator());
                NotificationBoardAdapter adapter = new NotificationBoardAdapter(NotificationActivity.this, notificationList);
                recyclerviewCommon.setAdapter(adapter);

                tvNodata.setVisibility(View.GONE);
                recyclerviewCommon.setVisibility(View.VISIBLE);
            } else {
                tvNodata.setVisibility(View.VISIBLE);
                tvNodata.setText("No Notification");
                recyclerviewCommon.setVisibility(View.GONE);
            }
        } else {
            Toast.makeText(this, model.getMsg(), Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (isTaskRoot()) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Same rule as the up arrow: the default back handling finishes the activity, then the
        // task-root check relaunches MainActivity when nothing is beneath this screen.
        super.onBackPressed();
        if (isTaskRoot()) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog if it is still visible, so destroying the activity mid-request does
        // not leave it attached to a destroyed window.
        super.onDestroy();
        if (pd != null && pd.isShowing())
            pd.dismiss();

    }
}
