/*
 * Lists the child's video entries and opens a chosen entry's link in whatever app handles it.
 * onCreate sends one request through CommonAsyncTask with the "material" service tag, and
 * getResponse replaces the list field with the StudyMaterialModel data. A row tap shows the note
 * in the description dialog. The row's second action reads the entry's url and hands it to the
 * system with an ACTION_VIEW intent.
 */
package com.tech.individual.activity;

import android.content.Intent;
import android.net.Uri;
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
import com.tech.individual.adapter.StudyMaterialAdapter;
import com.tech.individual.interfaces.ApiResponse;
import com.tech.individual.interfaces.ClickListenerInterface;
import com.tech.individual.model.StudyMaterialModel;
import com.tech.individual.util.CommonAsyncTask;
import com.tech.individual.util.ConnectionDetector;
import com.tech.individual.util.SharePreferenceClass;
import com.tech.individual.util.ShowDetailDialog;

import java.util.ArrayList;

public class VideoMaterialActivity extends AppCompatActivity implements ApiResponse, ClickListenerInterface {
    @BindView(R.id.recyclerviewCommon)
    RecyclerView recyclerviewCommon;
    @BindView(R.id.tvNodata)
    TextView tvNodata;
    SharePreferenceClass prefs;
    /**
     * Shared by the adapter and both click callbacks; it is empty until a successful response with
     * data replaces it.
     */
    private ArrayList<StudyMaterialModel.Data> list;
    private ShowDetailDialog showDetailDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comman_recycle);
        ButterKnife.bind(this);
        prefs = new SharePreferenceClass(this);
        list = new ArrayList<>();
        showDetailDialog = new ShowDetailDialog(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Video");
        getVideoList();
    }

    private void getVideoList() {
        if (ConnectionDetector.isConnectingToInternet(this))
        {
            // Uses the same "material" tag as the study material screen but calls getVideoList,
            // and the result is still read as a StudyMaterialModel.
            new CommonAsyncTask(this).getVideoList(prefs.getChildId(), "material");
        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getResponse(Object object, Object serviceName) {
        StudyMaterialModel model = (StudyMaterialModel) object;
        // Success means a response of "1", ignoring case; any other response only shows the
        // server's msg in a toast.
        if (model.getResponse().equalsIgnoreCase("1")) {
            // Null data leaves the empty list from onCreate in place, which leads to the "No
            // Material Available" text.
            if (model.getData() != null) {
                list = model.getData();
            }
            if (list.size() != 0) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                recyclerviewCommon.setLayoutManager(layoutManager);
                recyclerviewCommon.setItemAnimator(new DefaultItemAnimator());
                // The adapter is the study material one. Its second action arrives in
                // onItemClickReply, which opens a link here instead of downloading a file.
                StudyMaterialAdapter adapter = new StudyMaterialAdapter(this, list, this);
                recyclerviewCommon.setAdapter(adapter);
                tvNodata.setVisibility(View.GONE);
                recyclerviewCommon.setVisibility(View.VISIBLE);
            } else {
                tvNodata.setVisibility(View.VISIBLE);
                recyclerviewCommon.setVisibility(View.GONE);
                tvNodata.setText("No Material Available");
            }
        } else {
            Toast.makeText(this, model.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemClick(int position) {
        // Shows the title and note in the dialog when the note has text, and a toast otherwise.
        if (list.get(position).getNote() != null && !list.get(position).getNote().isEmpty()) {
            showDetailDialog.descriptionDialog(list.get(position).getTitle(), list.get(position).getNote());
        } else {
            Toast.makeText(this, "No Description Available", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onItemClickReply(int position) {
        try {
            String url = list.get(position).getUrl().trim();
            if (url.contains("http")) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(i);
            } else {
                Toast.makeText(this, "Invalid Url", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.somthing_wrong), Toast.LENGTH_SHORT).show();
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
     * Closes any open description dialog with the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (showDetailDialog != null) {
            showDetailDialog.dismissDialog();
        }

    }
}
