/*
 * Shows the current child's study material as a list and lets the user read an item's note or
 * download its file. onCreate sets up the toolbar and sends one request through CommonAsyncTask,
 * with this activity as the receiver of the result in getResponse. getResponse replaces the list
 * field with the server data and builds the adapter over that same list. Because the adapter and
 * both click callbacks read the one list, a clicked position maps to the row that was drawn.
 * Downloads go through RequestPermission first, and a denied storage grant is handled in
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

public class StudyMaterialActivity extends AppCompatActivity implements ApiResponse, ClickListenerInterface {
    @BindView(R.id.recyclerviewCommon)
    RecyclerView recyclerviewCommon;
    @BindView(R.id.tvNodata)
    TextView tvNodata;
    SharePreferenceClass prefs;
    /**
     * Starts empty so getResponse can fall through to the no-data text when the server sends no
     * data; on success it is replaced, never appended to.
     */
    private ArrayList<StudyMaterialModel.Data> list;
    /**
     * Created once in onCreate and dismissed in onDestroy, so an open description dialog is closed
     * together with the activity.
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
        getSupportActionBar().setTitle("Study Material");
        // The list is loaded only once per onCreate; nothing in this class reloads it later.
        getStudyMaterial();
    }

    private void getStudyMaterial() {
        if (ConnectionDetector.isConnectingToInternet(this))
        {
            // Passes the child id read from saved preferences, with "material" as the service tag;
            // the result arrives later in getResponse.
            new CommonAsyncTask(this).getStudyMaterial(prefs.getChildId(), "material");
        } else {
            // With no connection no request is sent, so the list and the no-data text stay as the
            // layout first drew them.
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The cast assumes CommonAsyncTask hands back a StudyMaterialModel. A response of "1",
     * compared without case, counts as success; any other value shows the server's msg in a toast
     * and leaves the views unchanged.
     */
    @Override
    public void getResponse(Object object, Object serviceName) {
        StudyMaterialModel model = (StudyMaterialModel) object;
        if (model.getResponse().equalsIgnoreCase("1")) {
            // A null data field keeps the previous list. On the first response that is the empty
            // list from onCreate, so the no-data branch runs.
            if (model.getData() != null) {
                list = model.getData();
            }
            if (list.size() != 0) {
                // A new vertical layout manager and adapter are attached on every successful
                // response, with this activity passed as the click listener for the rows.
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                recyclerviewCommon.setLayoutManager(layoutManager);
                recyclerviewCommon.setItemAnimator(new DefaultItemAnimator());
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

    /**
     * On a row tap, shows the item's title and note in the dialog. A null or empty note shows a
     * toast instead.
     */
    @Override
    public void onItemClick(int position) {
        if (list.get(position).getNote() != null && !list.get(position).getNote().isEmpty()) {
            showDetailDialog.descriptionDialog(list.get(position).getTitle(), list.get(position).getNote());
        } else {
            Toast.makeText(this, "No Description Available", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The download only starts if RequestPermission.request returns true. When it returns false,
     * nothing here resumes the download after the user answers the permission prompt, so the row
     * must be tapped again.
     */
    @Override
    public void onItemClickReply(int position) {
        String url = list.get(position).getFile();
        // The "sm_" prefix keeps these names apart from the "syl_" names that the syllabus screen
        // saves under the same "Download Material/" folder.
        String fileName = "sm_"+list.get(position).getId();

        if (RequestPermission.request(StudyMaterialActivity.this)) {
            try {
                String modTitle = list.get(position).getTitle();
                try {
                    // File name: id, first 8 title chars (a slash made "_") and the base name of the remote file
                    fileName = fileName + "_" + DownloadFile.shortTitle(modTitle);
                    // Example: id 12, title "Chapter One" and a file path ending in /docs/ch1.pdf
                    // give sm_12_Chapter _ch1, where the eighth title character is the space. If
                    // the last dot comes before the last slash, substring throws, the inner catch
                    // logs the error, and the name keeps only the id and title part.
                    if (url.contains("/") && url.contains(".")) {
                        String fUrl = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
                        fUrl = fUrl.replace("/", "_");
                        fileName += "_" + fUrl;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new DownloadFile(url, StudyMaterialActivity.this, "Download Material/" + fileName, true);
            } catch (Exception e) {
                // A failure while creating the DownloadFile is only logged and reported with the
                // generic something-wrong toast.
                e.printStackTrace();
                Toast.makeText(this, getString(R.string.somthing_wrong), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Acts only on request codes 201 and 202, which are checked against write and read external
     * storage. When the first result is a denial on API 23 or later and the permission is still
     * missing, it shows an OK/Cancel message whose listener calls RequestPermission.request again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 201) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        RequestPermission.showMessageOKCancel((dialog, which) -> RequestPermission.request(StudyMaterialActivity.this), StudyMaterialActivity.this);
                        return;
                    }
            }
        } else if (requestCode == 202) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        RequestPermission.showMessageOKCancel((dialog, which) -> RequestPermission.request(StudyMaterialActivity.this), StudyMaterialActivity.this);
                        return;
                    }
            }
        }
    }

    /**
     * The toolbar's up arrow closes the screen, and the event is still passed on to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where onCreate never reached the line that creates the
        // dialog.
        if (showDetailDialog != null) {
            showDetailDialog.dismissDialog();
        }

    }
}
