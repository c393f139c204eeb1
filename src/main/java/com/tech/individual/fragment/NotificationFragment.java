/*
 * Fetches and shows the notifications for the logged-in student or parent. onCreateView binds the
 * views, reads preferences, builds the Retrofit service and calls getNotifications. That method
 * checks connectivity, picks the id and role, shows the spinner and enqueues the request. A
 * successful HTTP answer goes to getResponse, which fills the RecyclerView, shows "No
 * Notification", or toasts the server's message.
 */
package com.tech.individual.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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

public class NotificationFragment extends Fragment {

    @BindView(R.id.linearRecycler)
  LinearLayout linearRecycler;
    @BindView(R.id.recyclerviewCommon)
    RecyclerView recyclerviewCommon;
    @BindView(R.id.tvNodata)
    TextView tvNodata;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Replaced by the server's list in getResponse.
     */
    ArrayList<NotificationBoardModel.Data> notificationList;
    private GetDataService mService;

    SharePreferenceClass prefs;
    View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view =inflater.inflate(R.layout.fragment_notification,container,false);
        ButterKnife.bind(this, view);
        prefs = new SharePreferenceClass(getActivity());
        notificationList = new ArrayList<>();
        // Must be created before getNotifications, which builds its call from it.
        mService = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);
        getNotifications();
        return view;
    }
    private void getNotifications() {
        if (ConnectionDetector.isConnectingToInternet(getActivity())) {
            Call<NotificationBoardModel> listCall;
            // A student login sends the child id with role "student"; otherwise the user id is
            // sent with role "parent".
            if (prefs.getIsStudentLogin()) {
                listCall = mService.getNotification(String.valueOf(prefs.getChildId()),"student");
            } else {
                listCall = mService.getNotification(String.valueOf(prefs.getUserId()),"parent");
            }
            // Shown just before enqueue; both callbacks hide it again once the fragment is still
            // added.
            progressBar.setVisibility(View.VISIBLE);

            listCall.enqueue(new Callback<NotificationBoardModel>() {
                @Override
                public void onResponse(Call<NotificationBoardModel> call, Response<NotificationBoardModel> response) {
                    // The callback runs after the request completes; a fragment the user has left
                    // has no activity for the toast or the adapter, so the answer is dropped.
                    if (!isAdded()) return;
                    progressBar.setVisibility(View.GONE);

                    // A non-2xx response hides the progress bar and tells the user.
                    if (response.isSuccessful()) {
                        linearRecycler.setVisibility(View.VISIBLE);
                        // Only a 2xx response reaches here; the body is handed on for the
                        // application-level check.
                        getResponse(response.body(),"notification");
                    } else {
                        Toast.makeText(getActivity(), R.string.somthing_wrong, Toast.LENGTH_SHORT).show();
                    }
                }

                // On failure the spinner is hidden and the user is told.
                @Override
                public void onFailure(Call<NotificationBoardModel> call, Throwable t) {
                    if (!isAdded()) return;
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), R.string.somthing_wrong, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // No request is made offline, so the spinner is never shown and only this text
            // changes.
            tvNodata.setText("No Internet Connection");
        }
    }

    /**
     * Takes the body as a plain Object and casts it to NotificationBoardModel. The server's
     * response field "1", compared ignoring case, marks success; any other value shows the
     * server's msg as a toast.
     */
    public void getResponse(Object model, Object serviceName) {

          NotificationBoardModel notificationModel = (NotificationBoardModel) model;
        if (notificationModel.getResponse().equalsIgnoreCase("1")) {
            notificationList = notificationModel.getData();
            // An empty list hides the RecyclerView and shows "No Notification" instead.
            if (notificationList.size()!=0) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                recyclerviewCommon.setLayoutManager(layoutManager);
                recyclerviewCommon.setItemAnimator(new DefaultItemAnimator());
                NotificationBoardAdapter adapter = new NotificationBoardAdapter(getActivity(), notificationList);
                recyclerviewCommon.setAdapter(adapter);

                tvNodata.setVisibility(View.GONE);
                recyclerviewCommon.setVisibility(View.VISIBLE);
            } else {
                tvNodata.setText("No Notification");
                tvNodata.setVisibility(View.VISIBLE);
                recyclerviewCommon.setVisibility(View.GONE);
            }
        } else {
            Toast.makeText(getActivity(), notificationModel.getMsg(),Toast.LENGTH_SHORT).show();
        }
    }
}
