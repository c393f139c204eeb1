/*
 * Shows the child's syllabus entries with the same row model and adapter as the study material
 * screen. Tapping a row shows its note, and the row's second action downloads its file. The
 * request goes out once from onCreate under the "syllabus" tag, and getResponse swaps the shared
 * list field for the server data. The click callbacks then index that same list. Storage
 * permission is requested before a download, and a denial is handled in
 * onRequestPermissionsResult.
 */
package com.tech.individual.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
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
import com.tech.individual.util.DownloadFile;
import com.tech.individual.util.RequestPermission;
import com.tech.individual.util.SharePreferenceClass;
import com.tech.individual.util.ShowDetailDialog;

import java.util.ArrayList;

public class SyllabusActivity extends AppCompatActivity implements ApiResponse, ClickListenerInterface {
    @BindView(R.id.recyclerviewCommon)
    RecyclerView recyclerviewCommon;
    @BindView(R.id.tvNodata)
    TextView tvNodata;
    /**
     * Starts empty and is replaced, not merged, by each successful response. Both click callbacks
     * index it, so it must stay the list the adapter was built with.
     */
    private ArrayList<StudyMaterialModel.Data> list;
    private SharePreferenceClass prefs;
    /**
     * Created in onCreate and closed in onDestroy, so a description dialog never stays open after
     * the activity.
     */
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
        getSupportActionBar().setTitle("Syllabus");
        getSyllabus();
    }

    private void getSyllabus() {
        if (ConnectionDetector.isConnectingToInternet(this)) {
            // Reuses StudyMaterialModel for the result, so getResponse casts to that type even
            // though the call is getSyllabus.
            new CommonAsyncTask(this).getSyllabus(prefs.getChildId(), "syllabus");
        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getResponse(Object object, Object serviceName) {
        StudyMaterialModel model = (StudyMaterialModel) object;
        // Only a response of "1", ignoring case, counts as success. Otherwise the server's msg is
        // shown in a toast and the list and views are left as they were.
        if (model.getResponse().equalsIgnoreCase("1")) {
            // A null data field keeps the list from onCreate, which is empty, so the screen falls
            // to "No Syllabus".
            if (model.getData() != null) {
                list = model.getData();
            }
            if (list.size() != 0) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                recyclerviewCommon.setLayoutManager(layoutManager);
                recyclerviewCommon.setItemAnimator(new DefaultItemAnimator());
                // Passing this activity as the listener routes row taps to onItemClick and the
                // download action to onItemClickReply.
                StudyMaterialAdapter adapter = new StudyMaterialAdapter(this, list, this);
                recyclerviewCommon.setAdapter(adapter);
                tvNodata.setVisibility(View.GONE);
                recyclerviewCommon.setVisibility(View.VISIBLE);
            } else {
                tvNodata.setVisibility(View.VISIBLE);
                tvNodata.setText("No Syllabus");
                recyclerviewCommon.setVisibility(View.GONE);
            }
        } else {
            Toast.makeText(this, model.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemClick(int position) {
        // A note that is null or empty gives a toast instead of the description dialog.
        if (list.get(position).getNote() != null && !list.get(position).getNote().isEmpty()) {
            showDetailDialog.descriptionDialog(list.get(position).getTitle(), list.get(position).getNote());
        } else {
            Toast.makeText(this, "No Description Available", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onItemClickReply(int position) {
        String url = list.get(position).getFile();
        // The "syl_" prefix separates syllabus downloads from "sm_" study material files in the
        // same download folder.
        String fileName = "syl_" + list.get(position).getId();

        // The download begins only when RequestPermission.request reports true. After the user
        // answers the prompt, this row's download is not started again automatically.
        if (RequestPermission.request(this)) {
            try {
                String modTitle = list.get(position).getTitle();
                try {
                    // File name: id, first 8 title chars and the base name of the remote file
                    fileName = fileName + "_" + DownloadFile.shortTitle(modTitle);
                    // Example: id 7, title "Maths" and a file path ending in /up/term1.pdf give
                    // syl_7_Maths_term1. A title shorter than 8 characters is used whole. If the
                    // last dot comes before the last slash, the substring throws and is caught,
                    // and the name stops after the title.
                    if (url.contains("/") && url.contains(".")) {
                        String fUrl = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
                        fUrl = fUrl.replace("/", "_");
                        fileName += "_" + fUrl;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Any exception from creating the DownloadFile falls to the outer catch, which
                // logs it and shows the generic error toast.
                new DownloadFile(url, this, "Download Material/" + fileName, true);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, getString(R.string.somthing_wrong), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Request code 201 is matched with write external storage and 202 with read external storage.
     * The prompt to grant again appears only on API 23 or later, only when the first result was a
     * denial, and only when the permission is still not held.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 201) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        RequestPermission.showMessageOKCancel((dialog, which) -> RequestPermission.request(this), this);
                        return;
                    }
            }
        } else if (requestCode == 202) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        RequestPermission.showMessageOKCancel((dialog, which) -> RequestPermission.request(this), this);
                        return;
                    }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Home finishes the activity but still lets the superclass see the event.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (showDetailDialog != null) {
            showDetailDialog.dismissDialog();
        }

    }
}
