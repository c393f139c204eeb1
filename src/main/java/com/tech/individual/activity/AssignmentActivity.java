/*
 * Shows the current child's assignments in a list and lets the user read an item's note or
 * download its file. onCreate binds the views, sets up the toolbar and asks CommonAsyncTask for
 * the child's assignments under the name "assignment". The reply comes back through getResponse,
 * which fills studentAssignmentList and hands it to a StudyMaterialAdapter with this activity as
 * the click listener. Row taps then come back as positions into that same list: onItemClick opens
 * the note in ShowDetailDialog, and onItemClickReply builds a name and starts a DownloadFile with
 * the path "Download Material/" plus that name.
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

public class AssignmentActivity extends AppCompatActivity implements ApiResponse, ClickListenerInterface {
    SharePreferenceClass prefs;
    @BindView(R.id.tvNodata)
    TextView tvNodata;
    @BindView(R.id.recyclerviewCommon)
    RecyclerView recyclerviewCommon;
    /**
     * Starts empty so getResponse and the click handlers can read it before any reply. It is
     * replaced whole by the server's list, and it is the same list the adapter was built with, so
     * adapter positions index it directly.
     */
    private ArrayList<StudyMaterialModel.Data> studentAssignmentList;
    private ShowDetailDialog showDetailDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comman_recycle);
        ButterKnife.bind(this);
        prefs = new SharePreferenceClass(this);
        studentAssignmentList = new ArrayList<>();
        showDetailDialog = new ShowDetailDialog(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);// show back button
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Assignment");
        // Runs last, after prefs is built, since the request needs the stored child id.
        getAssignment();

    }

    private void getAssignment(){
        // Offline, only a toast is shown and the request is not retried.
        if(ConnectionDetector.isConnectingToInternet(this)) {
            new CommonAsyncTask(this).getAssignmentDetail(String.valueOf(prefs.getChildId()),"assignment");
        }
        else {
            Toast.makeText(this,"No Internet Connection",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getResponse(Object response, Object serviceName) {
        // Only one request is made here, so serviceName is not checked and every reply is cast to
        // StudyMaterialModel.
        StudyMaterialModel studyMaterialModel=(StudyMaterialModel)response;
            // A response of "1" marks success; anything else shows the server's msg and leaves the
            // screen as it was.
            if (studyMaterialModel.getResponse().equalsIgnoreCase("1")){
                // A null data list keeps the previous list, which on the first reply is the empty
                // one from onCreate, so the no-data message is shown.
                if (studyMaterialModel.getData()!=null){
                    studentAssignmentList=studyMaterialModel.getData();
                }
                if (studentAssignmentList.size()!=0) {
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
                    recyclerviewCommon.setLayoutManager(mLayoutManager);
                    recyclerviewCommon.setItemAnimator(new DefaultItemAnimator());
                    // Passing this as the listener routes row taps to onItemClick and
                    // onItemClickReply.
                    StudyMaterialAdapter mAdapter = new StudyMaterialAdapter(this, studentAssignmentList,this);
                    recyclerviewCommon.setAdapter(mAdapter);
                    tvNodata.setVisibility(View.GONE);
                    recyclerviewCommon.setVisibility(View.VISIBLE);
                }
                else {
                    tvNodata.setText("No Assignment Available");
                    tvNodata.setVisibility(View.VISIBLE);
                    recyclerviewCommon.setVisibility(View.GONE);
                }


            }
            else {
                Toast.makeText(this,studyMaterialModel.getMsg(),Toast.LENGTH_SHORT).show();
            }
    }

    @Override
    public void onItemClick(int position) {
        // A null or empty note shows a toast instead of an empty dialog.
        if(studentAssignmentList.get(position).getNote()!=null && !studentAssignmentList.get(position).getNote().isEmpty())
            showDetailDialog.descriptionDialog(studentAssignmentList.get(position).getTitle(),studentAssignmentList.get(position).getNote());
        else
            Toast.makeText(this,"No Description Found",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemClickReply(int position) {

        String downloadUrl = studentAssignmentList.get(position).getFile();
        // docName starts as "ass_" plus the item id; the short title and the URL's file name are
        // appended below.
        String docName = "ass_" + studentAssignmentList.get(position).getId();
        // Nothing happens unless RequestPermission.request returns true;
        // onRequestPermissionsResult never starts the download, so the user must tap again once
        // permission is granted.
        if (RequestPermission.request(this)) {
            String fileName = "";
            try {
                String title = studentAssignmentList.get(position).getTitle();
                try {
                    // at most the first 8 characters of the title go into the file name
                    title = DownloadFile.shortTitle(title);
                    docName = docName + "_" + title;
                    // Example: id 7, short title Essay and URL ".../files/notes.pdf" give fileName
                    // "notes", the text between the last '/' and the last '.', and docName
                    // "ass_7_Essay_notes". If the last '.' comes before the last '/', substring
                    // throws, and the inner catch keeps the name built so far, so the download
                    // still starts.
                    if (downloadUrl.contains("/") && downloadUrl.contains(".")) {
                        fileName = downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1, downloadUrl.lastIndexOf('.')).replace("/", "_");
                        docName = docName + "_" + fileName;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new DownloadFile(downloadUrl, this, "Download Material/" + docName, true);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, getString(R.string.somthing_wrong), Toast.LENGTH_SHORT).show();
            }

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For code 201 (write storage) or 202 (read storage), a denial on API 23 and above with
        // the permission still missing shows a dialog whose OK asks again through
        // RequestPermission.request; a grant does nothing further.
        switch (requestCode) {
            case 201: {
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            RequestPermission.showMessageOKCancel(
                                    (dialog, which) -> RequestPermission.request(this), this);
                            return;
                        }
                    }
                }
                break;
            }
            case 202: {
                if (grantResults.length > 0
                        && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            RequestPermission.showMessageOKCancel(
                                    (dialog, which) -> RequestPermission.request(this), this);
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar back arrow just closes this activity.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The detail dialog is dismissed first, then a new CommonAsyncTask bound to this activity
        // is asked to dismiss its progress dialog.
        if(showDetailDialog!=null)
            showDetailDialog.dismissDialog();
        new CommonAsyncTask(this).dismissProgressDialog();
    }
}
