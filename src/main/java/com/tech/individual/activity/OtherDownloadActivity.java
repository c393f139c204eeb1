/*
 * Lists downloadable material for the child stored in preferences, shows a material's note and
 * downloads its file. onCreate requests the list through CommonAsyncTask. getResponse fills list
 * and gives it to StudyMaterialAdapter, whose taps come back as positions in that same list:
 * onItemClick for the note and onItemClickReply for the file. Downloads first go through
 * RequestPermission.request, and when the system reports a denied storage permission,
 * onRequestPermissionsResult offers the request again. showDetailDialog lives as long as the
 * activity and is dismissed in onDestroy.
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

public class OtherDownloadActivity extends AppCompatActivity implements ApiResponse, ClickListenerInterface {
    SharePreferenceClass prefs;
    @BindView(R.id.recyclerviewCommon)
    RecyclerView recyclerviewCommon;
    @BindView(R.id.tvNodata)
    TextView tvNodata;
    /**
     * Starts empty and is replaced by the server list; adapter positions index it directly.
     */
    private ArrayList<StudyMaterialModel.Data> list;
    private ShowDetailDialog showDetailDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comman_recycle);
        ButterKnife.bind(this);
        prefs=new SharePreferenceClass(this);
        list=new ArrayList<>();
        showDetailDialog=new ShowDetailDialog(this);
        Toolbar toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Other Download");
        getOtherDownload();
    }

    private void getOtherDownload(){
        if (ConnectionDetector.isConnectingToInternet(this)){
            // The other tag comes back as serviceName; getResponse does not check it.
            new CommonAsyncTask(this).getOtherDownload(prefs.getChildId(),"other");
        }else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getResponse(Object response, Object serviceName) {
        StudyMaterialModel studyMaterialModel=(StudyMaterialModel) response;
        // A code other than 1 shows the server's message. A code of 1 with null data keeps the
        // empty list and shows the no-download text.
        if (studyMaterialModel.getResponse().equalsIgnoreCase("1")){
            if (studyMaterialModel.getData()!=null){
                list=studyMaterialModel.getData();
            }
            if (list.size()!=0){
                LinearLayoutManager manager=new LinearLayoutManager(this);
                recyclerviewCommon.setLayoutManager(manager);
                recyclerviewCommon.setItemAnimator(new DefaultItemAnimator());
                StudyMaterialAdapter adapter=new StudyMaterialAdapter(this,list,this);
                recyclerviewCommon.setAdapter(adapter);
                tvNodata.setVisibility(View.GONE);
                recyclerviewCommon.setVisibility(View.VISIBLE);
            }else {
                tvNodata.setVisibility(View.VISIBLE);
                recyclerviewCommon.setVisibility(View.GONE);
                tvNodata.setText("No Download Available");
            }
        }else {
            Toast.makeText(this, studyMaterialModel.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemClick(int pos) {
        // A null or empty note shows a toast instead of an empty dialog.
        if (list.get(pos).getNote()!=null && !list.get(pos).getNote().isEmpty()){
            showDetailDialog.descriptionDialog(list.get(pos).getTitle(),list.get(pos).getNote());
        }else {
            Toast.makeText(this, "No Description Available", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemClickReply(int pos) {
        String downloadUrl=list.get(pos).getFile();
        String docName="od_"+list.get(pos).getId();
        // When request returns false, nothing downloads on this tap, and a later grant does not
        // start the download either, so the user must tap again.
        if (RequestPermission.request(this)){
            try {
                String title=list.get(pos).getTitle();
                try{
                    // Appends up to the first eight characters of the title, or nothing for a null
                    // title. Example: id 12, title Homework Set and a file path ending in /ch3.pdf
                    // give od_12_Homework_ch3; a null title gives od_12__ch3.
                    docName =docName+"_"+DownloadFile.shortTitle(title);
                    if (downloadUrl.contains("/") && downloadUrl.contains(".")){
                        docName = docName+"_"+downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1, downloadUrl.lastIndexOf('.')).replace("/","_");
                    }

                }catch (Exception e){
                    // Reached when the URL is null or its last dot comes before its last slash;
                    // the download below still runs with the name built so far.
                    e.printStackTrace();
                }
                // Saved under the Download Material folder with docName as its name.
                new DownloadFile(downloadUrl,this,"Download Material/"+docName,true);
            }catch (Exception e){
                e.printStackTrace();
                Toast.makeText(this, getString(R.string.somthing_wrong), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 201 goes with the write-storage check and 202 with the read-storage check.
        // An empty grantResults, as when the request is cancelled, is ignored, and a grant
        // triggers nothing further here.
        if (requestCode==201 && grantResults.length>0){
            if (grantResults[0]!= PackageManager.PERMISSION_GRANTED){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // The permission is checked once more before asking, and the dialog's
                        // listener calls RequestPermission.request again.
                        RequestPermission.showMessageOKCancel(
                                (dialog, which) -> RequestPermission.request(this), this);
                    }
                }
            }
        }else if (requestCode==202 && grantResults.length>0){
            if (grantResults[0]!= PackageManager.PERMISSION_GRANTED){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(this,Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        RequestPermission.showMessageOKCancel(
                                (dialog, which) -> RequestPermission.request(this), this);
                    }
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if(item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a still-open note dialog from outliving the activity's window.
        if (showDetailDialog!=null) showDetailDialog.dismissDialog();
    }
}
