/*
 * Lists a student's PTM entries and lets the user open or download each one. onCreate binds the
 * views and sets up the toolbar. When online, it then requests the entries for the stored student
 * session id through CommonAsyncTask. getResponse reverses the returned list in place and shows it
 * through PtmAdapter, or shows the no-data text when the list is empty. The adapter reports taps
 * through ClickListenerInterface: onItemClick opens a title and description dialog, and
 * onItemClickReply downloads the entry's document once RequestPermission.request succeeds.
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
import com.tech.individual.adapter.PtmAdapter;
import com.tech.individual.interfaces.ApiResponse;
import com.tech.individual.interfaces.ClickListenerInterface;
import com.tech.individual.model.PtmModel;
import com.tech.individual.util.CommonAsyncTask;
import com.tech.individual.util.ConnectionDetector;
import com.tech.individual.util.DownloadFile;
import com.tech.individual.util.RequestPermission;
import com.tech.individual.util.SharePreferenceClass;
import com.tech.individual.util.ShowDetailDialog;

import java.util.ArrayList;
import java.util.Collections;

public class PtmActivity extends AppCompatActivity implements ApiResponse, ClickListenerInterface {
  @BindView(R.id.recyclerviewCommon)
  RecyclerView recyclerviewCommon;
  @BindView(R.id.tvNodata)
  TextView tvNodata;
  SharePreferenceClass prefs;
  /**
   * Created once in onCreate and shared by every item tap; closed in onDestroy.
   */
  private ShowDetailDialog showDetailDialog;

  /**
   * getResponse replaces this with the server's list. The same list object goes to the adapter, so
   * adapter positions index it directly.
   */
  private ArrayList<PtmModel.Data.TimelineData> studentPtmList;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_comman_recycle);
    ButterKnife.bind(this);
    prefs = new SharePreferenceClass(this);
    studentPtmList = new ArrayList<>();
    showDetailDialog = new ShowDetailDialog(PtmActivity.this);

    setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    getSupportActionBar().setTitle("PTM");
    getPtm();
  }

  private void getPtm() {

    if (ConnectionDetector.isConnectingToInternet(this)) {
      CommonAsyncTask task = new CommonAsyncTask(this);
      // The tag is passed along, but getResponse does not check it.
      task.getPtm(prefs.getStudentSessionId(), "nav_ptm");
    } else {
      Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void getResponse(Object response, Object serviceName) {
    // Every reply is cast to PtmModel without a tag check, so this screen expects only this one
    // request.
    PtmModel ptmModel = (PtmModel) response;
    if (ptmModel.getResponse().equalsIgnoreCase("1")) {
      studentPtmList = ptmModel.getData().getTimelineList();
      if (studentPtmList.size() != 0) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerviewCommon.setLayoutManager(layoutManager);
        recyclerviewCommon.setItemAnimator(new DefaultItemAnimator());
        // Reversed in place before the adapter gets it, so the server's last entry shows first.
        // For example, entries A, B, C appear as C, B, A, and position 0 is C in both the list and
        // the view.
        Collections.reverse(studentPtmList);
        PtmAdapter adapter = new PtmAdapter(this, studentPtmList, this);
        recyclerviewCommon.setAdapter(adapter);
        tvNodata.setVisibility(View.GONE);
        recyclerviewCommon.setVisibility(View.VISIBLE);
      } else {
        tvNodata.setVisibility(View.VISIBLE);
        recyclerviewCommon.setVisibility(View.GONE);
      }

    } else {
      Toast.makeText(this, ptmModel.getMsg(), Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void onItemClick(int position) {
    // The adapter's position matches this list because both share the same reversed list.
    showDetailDialog.descriptionDialog(studentPtmList.get(position).getTitle(), studentPtmList.get(position).getDescription());
  }

  @Override
  public void onItemClickReply(int position) {
    String document = studentPtmList.get(position).getDocument();
    String fileName = "ptm_" + studentPtmList.get(position).getStudent_id();

    // When this returns false, nothing is downloaded and no retry is stored, so the user must tap
    // again after answering the permission prompt.
    if (RequestPermission.request(PtmActivity.this)) {
      try {

        String title = studentPtmList.get(position).getTitle();

        // The name becomes "ptm_", the student id, "_" and a shortened title. For example, student
        // id 42 gives "ptm_42_" followed by DownloadFile.shortTitle of the title.
        fileName = fileName + "_" + DownloadFile.shortTitle(title);
        new DownloadFile(document, this, fileName, true);
      } catch (Exception e) {
        e.printStackTrace();
        Toast.makeText(this, getString(R.string.somthing_wrong), Toast.LENGTH_SHORT).show();
      }
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // Code 201 pairs with a write-storage check and 202 with a read-storage check. If a refused
    // permission still reads as not granted, an OK/cancel message appears whose listener calls
    // RequestPermission.request again.
    if (requestCode == 201 && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
          RequestPermission.showMessageOKCancel((dialog, which) -> RequestPermission.request(PtmActivity.this), PtmActivity.this);
        }
      }
    } else {
      if (requestCode == 202 && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            RequestPermission.showMessageOKCancel((dialog, which) -> RequestPermission.request(PtmActivity.this), PtmActivity.this);
          }
        }
      }
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Closes a dialog that may still be open, since it was created with this activity.
    if (showDetailDialog != null) {
      showDetailDialog.dismissDialog();
    }
  }
}
