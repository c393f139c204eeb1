/*
 * Shows the consent letters for the student whose class, section and session ids are read from
 * SharePreferenceClass. onCreate and every onRestart send a request through CommonAsyncTask, and
 * the parsed ConsentListModel comes back in getResponse, which fills consentList and builds the
 * RecyclerView or shows the empty-state text. Row taps arrive through ClickListenerInterface and
 * use positions in that same consentList. onItemClick opens ConsentAcceptActivity for letters not
 * yet accepted. onItemClickReply downloads the letter's file once storage permission is in place.
 */
package com.tech.individual.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.tech.individual.R;
import com.tech.individual.adapter.ConsentListAdapter;
import com.tech.individual.interfaces.ApiResponse;
import com.tech.individual.interfaces.ClickListenerInterface;
import com.tech.individual.model.ConsentListModel;
import com.tech.individual.util.CommonAsyncTask;
import com.tech.individual.util.ConnectionDetector;
import com.tech.individual.util.DownloadFile;
import com.tech.individual.util.RequestPermission;
import com.tech.individual.util.SharePreferenceClass;

import java.util.ArrayList;

public class ConsentListActivity extends AppCompatActivity implements ApiResponse, ClickListenerInterface {
    @BindView(R.id.recyclerviewCommon)
    RecyclerView recyclerviewCommon;
    @BindView(R.id.tvNodata)
    TextView tvNodata;
    /**
     * Positions from the adapter callbacks index into this list. It starts empty, so a first
     * response with null data still reaches the "No Consent Letter" branch instead of failing on
     * size().
     */
    private ArrayList<ConsentListModel.Data> consentList;
    SharePreferenceClass prefs;
    private CommonAsyncTask asyncTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comman_recycle);
        ButterKnife.bind(this);

        prefs = new SharePreferenceClass(this);
        asyncTask = new CommonAsyncTask(this);
        consentList = new ArrayList<>();
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Consent Letter");

        getConsentList();
    }

    /**
     * The request is tagged "consent". When offline, nothing is sent, the current list and views
     * stay as they are, and only a toast appears.
     */
    private void getConsentList() {
        if (ConnectionDetector.isConnectingToInternet(this)) {
            asyncTask.getConsentList(prefs.getClassId(), prefs.getSectionId(), prefs.getStudentSessionId(), "consent");
        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The response is cast to ConsentListModel without a check. Only a response code of "1",
     * compared ignoring case, updates the screen.
     */
    @Override
    public void getResponse(Object response, Object serviceName) {
        ConsentListModel model = (ConsentListModel) response;
        if (model.getResponse().equalsIgnoreCase("1")) {
            // Null data keeps the previous list, so after a reload the earlier rows stay on screen
            // instead of clearing.
            if(model.getData()!=null) {
                consentList = model.getData();
            }
            // Every non-empty response builds a new layout manager, animator and adapter; the divider
            // is added once. The adapter receives this activity as its click listener.
            if(consentList.size()!=0) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
                recyclerviewCommon.setLayoutManager(layoutManager);
                if (recyclerviewCommon.getItemDecorationCount() == 0)
                    recyclerviewCommon.addItemDecoration(new DividerItemDecoration(recyclerviewCommon.getContext(), layoutManager.getOrientation()));
                recyclerviewCommon.setItemAnimator(new DefaultItemAnimator());
                recyclerviewCommon.setBackgroundColor(ContextCompat.getColor(this, R.color.whiteColor));
                ConsentListAdapter adapter = new ConsentListAdapter(this, consentList, this);
                recyclerviewCommon.setAdapter(adapter);
                tvNodata.setVisibility(View.GONE);
                recyclerviewCommon.setVisibility(View.VISIBLE);
            }else {
                tvNodata.setVisibility(View.VISIBLE);
                recyclerviewCommon.setVisibility(View.GONE);
                tvNodata.setText("No Consent Letter");
            }
        } else {
            Toast.makeText(this, model.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemClick(int position) {
        // A status of "1" means the letter is already accepted, so only a snackbar appears. A null
        // or any other status opens the accept screen.
        if(consentList.get(position).getStatus()!=null&&consentList.get(position).getStatus().equalsIgnoreCase("1")){
            Snackbar.make(this, findViewById(android.R.id.content), "Already Accepted...", Snackbar.LENGTH_SHORT).show();
        }else {
            // The position is sent as a String extra under "concernPosition", not as an int.
            startActivity(new Intent(this, ConsentAcceptActivity.class).putExtra("title", consentList.get(position).getTitle()).putExtra("concernPosition", "" + position));
        }
    }

    @Override
    public void onItemClickReply(int position) {
        String filePath = consentList.get(position).getLink_download();
        // The name keeps two characters before the last slash and turns slashes into underscores.
        // For example, "a/bc/f.pdf" has its last slash at 4, so the substring starts at 2, giving
        // "c/f.pdf" and then "c_f.pdf". The path must be non-null with its last slash at index 2
        // or later.
        String file_name = filePath.substring(filePath.lastIndexOf('/')-2).replace("/","_");
        // The download starts only when RequestPermission.request returns true. The permission
        // callback below never starts it, so the user taps again after granting.
        if (RequestPermission.request(this)) {
            try {
                new DownloadFile(filePath, this, file_name,false);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, getString(R.string.somthing_wrong), Toast.LENGTH_SHORT).show();
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 201 checks write storage and code 202 checks read storage. On a denial that is
        // still in force, an OK/Cancel dialog offers to request again.
        switch (requestCode) {
            case 201:
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            RequestPermission.showMessageOKCancel((dialog, which) -> RequestPermission.request(this),this);
                            return;
                        }
                    }
                } break;
            case 202:
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            RequestPermission.showMessageOKCancel((dialog, which) -> RequestPermission.request(this),this);
                        }
                    }
                } break;
        }
    }
    /**
     * Re-fetching when the activity comes back lets a letter accepted in ConsentAcceptActivity
     * show its new status.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getConsentList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Dismissing the progress dialog here keeps it from staying tied to a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        asyncTask.dismissProgressDialog();
    }
}
