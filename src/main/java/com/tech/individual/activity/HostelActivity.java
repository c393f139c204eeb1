/*
 * Requests the hostel list and shows it in a vertical RecyclerView through a HostelAdapter, or
 * shows an empty-state text. onCreate binds the views, creates the helpers and starts the request,
 * but only when a connection is present. getResponse treats a response value of "1" as success and
 * otherwise shows the server's message in a toast. The up arrow closes the screen, and onDestroy
 * closes the helper's progress dialog.
 */
package com.tech.individual.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tech.individual.R;
import com.tech.individual.adapter.HostelAdapter;
import com.tech.individual.interfaces.ApiResponse;
import com.tech.individual.model.HotelModel;
import com.tech.individual.util.CommonAsyncTask;
import com.tech.individual.util.ConnectionDetector;
import com.tech.individual.util.SharePreferenceClass;

import java.util.ArrayList;

public class HostelActivity extends AppCompatActivity implements ApiResponse {

    private CommonAsyncTask asyncTask;
    SharePreferenceClass prefs;
    @BindView(R.id.recyclerviewCommon)
    RecyclerView recyclerviewCommon;

    @BindView(R.id.tvNodata)
    TextView tvNodata;

    /**
     * Starts empty and is replaced by the reply's list on success.
     */
    private ArrayList<HotelModel.Data> hostelList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comman_recycle);

        // Must follow setContentView so the bound ids exist in the layout.
        ButterKnife.bind(this);
        prefs = new SharePreferenceClass(this);
        asyncTask = new CommonAsyncTask(this);
        hostelList = new ArrayList<>();
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Hostel");
        getHostelList();
    }

    private void getHostelList() {
        if (ConnectionDetector.isConnectingToInternet(this)) {
            // getResponse casts every reply to HotelModel and does not check this "hotel" tag.
            asyncTask.getHostel("hotel");
        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getResponse(Object response, Object serviceName) {
        HotelModel hotelModel = (HotelModel) response;
        if (hotelModel.getResponse().equalsIgnoreCase("1")) {
            hostelList = hotelModel.getData();
            // A non-empty list shows the RecyclerView; an empty one hides it and shows "No Hostel
            // Found".
            if (hostelList.size() != 0) {
                LinearLayoutManager layoutManager =
                        new LinearLayoutManager(this);
                recyclerviewCommon.setLayoutManager(layoutManager);
                recyclerviewCommon.setItemAnimator(new DefaultItemAnimator());
                // Unlike the folder and gallery screens, this adapter is given no click listener.
                HostelAdapter hostelAdapter = new HostelAdapter(this, hostelList);
                recyclerviewCommon.setAdapter(hostelAdapter);
                tvNodata.setVisibility(View.GONE);
                recyclerviewCommon.setVisibility(View.VISIBLE);
            } else {
                tvNodata.setVisibility(View.VISIBLE);
                tvNodata.setText("No Hostel Found");
                recyclerviewCommon.setVisibility(View.GONE);
            }
        } else {
            Toast.makeText(this, hotelModel.getMsg(), Toast.LENGTH_SHORT).show();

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
        // Closes any progress dialog still showing so it does not outlive the activity.
        asyncTask.dismissProgressDialog();
    }
}
