/*
 * Lists the subjects of the child stored in preferences, with no tap handling on the rows.
 * onCreate sets up the toolbar and sends a single "subject" request through CommonAsyncTask. The
 * result comes back to getResponse, which either shows the list or shows the no-data text in place
 * of the RecyclerView.
 */
package com.tech.individual.activity;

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
import com.tech.individual.adapter.SubjectAdapter;
import com.tech.individual.interfaces.ApiResponse;
import com.tech.individual.model.SubjectModel;
import com.tech.individual.util.CommonAsyncTask;
import com.tech.individual.util.ConnectionDetector;
import com.tech.individual.util.SharePreferenceClass;

import java.util.ArrayList;

public class SubjectActivity extends AppCompatActivity implements ApiResponse {
    @BindView(R.id.recyclerviewCommon)
    RecyclerView recyclerviewCommon;
    /**
     * Starts empty, so a success response with null data shows "No Subject Available" and nothing
     * else.
     */
    ArrayList<SubjectModel.Data> subjectList;
    @BindView(R.id.tvNodata)
    TextView tvNodata;
    SharePreferenceClass prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comman_recycle);
        ButterKnife.bind(this);
        prefs = new SharePreferenceClass(this);
        subjectList = new ArrayList<>();


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Subject");
        getSubjects();
    }

    private void getSubjects() {
        if (ConnectionDetector.isConnectingToInternet(this)) {
            // Unlike the material screens, the child id is turned into a String with
            // String.valueOf before it is sent.
            new CommonAsyncTask(this).getSubject(String.valueOf(prefs.getChildId()), "subject");
        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The cast assumes the result is a SubjectModel. Only a response equal to "1", ignoring case,
     * fills the list; any other value just shows the server's msg in a toast.
     */
    @Override
    public void getResponse(Object response, Object serviceName) {
        SubjectModel subjectModel = (SubjectModel) response;
        if (subjectModel.getResponse().equalsIgnoreCase("1")) {
            if (subjectModel.getData() != null) {
                subjectList = subjectModel.getData();
            }
            if (subjectList.size() != 0) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                recyclerviewCommon.setLayoutManager(layoutManager);
                recyclerviewCommon.setItemAnimator(new DefaultItemAnimator());
                // The adapter gets no click listener, so tapping a subject does nothing here.
                SubjectAdapter adapter = new SubjectAdapter(this, subjectList);
                recyclerviewCommon.setAdapter(adapter);
                tvNodata.setVisibility(View.GONE);
                recyclerviewCommon.setVisibility(View.VISIBLE);
            } else {
                tvNodata.setText("No Subject Available");
                tvNodata.setVisibility(View.VISIBLE);
                recyclerviewCommon.setVisibility(View.GONE);
            }
        } else {
            Toast.makeText(this, subjectModel.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
