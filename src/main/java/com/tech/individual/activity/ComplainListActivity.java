/*
 * Lists the child's complaints and lets the user read each complaint or its reply, or open a
 * screen to file a new one. getComplainList requests the list with the tag "complain" in
 * onCreate and again in onRestart, so returning from the filing screen reloads it. getResponse
 * takes the returned list and rebuilds the RecyclerView adapter, or shows "No Complain" when the
 * list is empty. Row taps come back through ClickListenerInterface as positions into that same
 * list, and the matching text is shown in the detail dialog.
 */
package com.tech.individual.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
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
import com.tech.individual.adapter.ComplainAdapter;
import com.tech.individual.interfaces.ApiResponse;
import com.tech.individual.interfaces.ClickListenerInterface;
import com.tech.individual.model.ComplainListModel;
import com.tech.individual.util.CommonAsyncTask;
import com.tech.individual.util.ConnectionDetector;
import com.tech.individual.util.SharePreferenceClass;
import com.tech.individual.util.ShowDetailDialog;

import java.util.ArrayList;

public class ComplainListActivity extends AppCompatActivity implements ApiResponse, ClickListenerInterface {

    @BindView(R.id.recyclerviewCommon)
    RecyclerView recyclerviewCommon;
    @BindView(R.id.tvNodata)
    TextView tvNodata;

    SharePreferenceClass prefs;
    /**
     * Replaced wholesale by each successful reply; the adapter and both click handlers index into
     * it, so positions always refer to the latest list.
     */
    private ArrayList<ComplainListModel.Data> complainList;
    /**
     * One dialog helper reused for every detail view and dismissed in onDestroy.
     */
    private ShowDetailDialog showDetailDialog;
    private CommonAsyncTask commonAsync;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comman_recycle);
        ButterKnife.bind(this);
        prefs = new SharePreferenceClass(ComplainListActivity.this);
        complainList = new ArrayList<>();
        showDetailDialog = new ShowDetailDialog(ComplainListActivity.this);
        commonAsync = new CommonAsyncTask(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Complain");

        getComplainList();
    }

    /**
     * Fetches the complaint list for the stored child id; when offline no request is made and a
     * toast is shown instead.
     */
    private void getComplainList() {
        if (ConnectionDetector.isConnectingToInternet(ComplainListActivity.this)) {
            commonAsync.getComplainList(prefs.getChildId(), "complain");
        } else {
            Toast.makeText(ComplainListActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_complaint, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_settings:
                // The complaint form opens on top of this list; onRestart reloads the list when
                // the user comes back.
                startActivity(new Intent(ComplainListActivity.this, ComplaintActivity.class));
                return true;

            case android.R.id.home:
                finish();
                return true;


            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void getResponse(Object response, Object serviceName) {
        ComplainListModel model = (ComplainListModel) response;
        if (model.getResponse().equalsIgnoreCase("1")) {
            complainList = model.getData();
            if (complainList.size() != 0) {
                // A fresh layout manager, animator and adapter are set on every successful reply,
                // including each reload after a restart.
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(ComplainListActivity.this);
                recyclerviewCommon.setLayoutManager(mLayoutManager);
                recyclerviewCommon.setItemAnimator(new DefaultItemAnimator());
                ComplainAdapter mAdapter = new ComplainAdapter(ComplainListActivity.this, complainList, this);
                recyclerviewCommon.setAdapter(mAdapter);
                tvNodata.setVisibility(View.GONE);
                recyclerviewCommon.setVisibility(View.VISIBLE);

            } else {
                // The empty case hides the list and reuses the shared no-data view with
                // complaint-specific text.
                tvNodata.setVisibility(View.VISIBLE);
                tvNodata.setText("No Complain");
                recyclerviewCommon.setVisibility(View.GONE);
            }

        } else {
            // A non-success reply keeps whatever list was already on screen and only shows the
            // server's message.
            Toast.makeText(ComplainListActivity.this, model.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemClick(int position) {
        // Shows the complaint text titled with its type; a null or empty description gives a toast
        // instead of an empty dialog.
        if (complainList.get(position).getDescription() != null && !complainList.get(position).getDescription().isEmpty()) {
            showDetailDialog.descriptionDialog(complainList.get(position).getComplaint_type(), complainList.get(position).getDescription());
        } else {
            Toast.makeText(ComplainListActivity.this, "No Complain Found", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemClickReply(int position) {
        // Same pattern as onItemClick but for action_taken, which holds the reply; a missing reply
        // shows "No Reply Found".
        if (complainList.get(position).getAction_taken() != null && !complainList.get(position).getAction_taken().isEmpty()) {
            showDetailDialog.descriptionDialog(complainList.get(position).getComplaint_type(), complainList.get(position).getAction_taken());
        } else {
            Toast.makeText(ComplainListActivity.this, "No Reply Found", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        getComplainList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog helper is null-checked while commonAsync is not; both are created in
        // onCreate.
        if (showDetailDialog != null) showDetailDialog.dismissDialog();
        commonAsync.dismissProgressDialog();
    }
}
