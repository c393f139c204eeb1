/*
 * Shows the selected child's classwork as a list, with a detail dialog for each row and a download
 * of its attached document. onCreate binds the views, sets up the toolbar and sends one request
 * for the stored child id when online. CommonAsyncTask hands the parsed StudentClassworkModule
 * back through getResponse, which replaces studentClassworkList and builds a new adapter over it.
 * The adapter reports taps by position into that same list: a row tap shows the description, and a
 * reply tap downloads the document under a derived file name. Back and Up rebuild MainActivity
 * when this screen is the only one in its task.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tech.individual.R;
import com.tech.individual.adapter.StudentClassworkAdapter;
import com.tech.individual.interfaces.ApiResponse;
import com.tech.individual.interfaces.ClickListenerInterface;
import com.tech.individual.model.StudentClassworkModule;
import com.tech.individual.util.CommonAsyncTask;
import com.tech.individual.util.ConnectionDetector;
import com.tech.individual.util.DownloadFile;
import com.tech.individual.util.RequestPermission;
import com.tech.individual.util.SharePreferenceClass;
import com.tech.individual.util.ShowDetailDialog;

import java.util.ArrayList;

public class StudentClassWorkActivity extends AppCompatActivity implements ApiResponse, ClickListenerInterface {


    @BindView(R.id.tvNodata)
    TextView tvNodata;

    @BindView(R.id.recyclerviewCommon)
    RecyclerView recyclerviewCommon;

    SharePreferenceClass prefs;
    /**
     * Replaced wholesale on each response. Adapter positions index into this exact list, so it
     * must be the same list the adapter was given.
     */
    private ArrayList<StudentClassworkModule.Data.StudentClassWork> studentClassworkList;
    private CommonAsyncTask asyncTask;
    private ShowDetailDialog showDetailDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comman_recycle);
        ButterKnife.bind(this);
        prefs = new SharePreferenceClass(this);
        studentClassworkList = new ArrayList<>();
        asyncTask = new CommonAsyncTask(this);
        showDetailDialog = new ShowDetailDialog(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Classwork");

        getStudentClasswork();
    }

    private void getStudentClasswork() {
        if (ConnectionDetector.isConnectingToInternet(StudentClassWorkActivity.this)) {
            // The second argument is a tag for the call. getResponse here ignores serviceName,
            // because this screen makes only this one request.
            asyncTask.getStudentClassWork(prefs.getChildId(), "nav_classwork");
        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getResponse(Object body, Object serviceName) {
        StudentClassworkModule object = (StudentClassworkModule) body;
        // A response of "1", in any case, means success. Any other value shows the server's msg as
        // a toast and leaves the screen unchanged.
        if (object.getResponse().equalsIgnoreCase("1")) {
            studentClassworkList = object.getData().getClassworklist();
            // An empty list hides the RecyclerView and shows the no-data text in its place.
            if (studentClassworkList.size() != 0) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                recyclerviewCommon.setLayoutManager(layoutManager);
                recyclerviewCommon.setItemAnimator(new DefaultItemAnimator());
                // A new adapter is built for every response, and this activity is passed as its
                // click listener.
                StudentClassworkAdapter adapter = new StudentClassworkAdapter(this, studentClassworkList, this);
                recyclerviewCommon.setAdapter(adapter);
                tvNodata.setVisibility(View.GONE);
                recyclerviewCommon.setVisibility(View.VISIBLE);
            } else {
                tvNodata.setVisibility(View.VISIBLE);
                tvNodata.setText("No Classwork Found");
                recyclerviewCommon.setVisibility(View.GONE);
            }
        } else {
            Toast.makeText(this, object.getMsg(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onItemClick(int position) {
        // Both a null and an empty description lead to the toast instead of the dialog.
        if (studentClassworkList.get(position).getDescription() != null && !studentClassworkList.get(position).getDescription().isEmpty())
            showDetailDialog.descriptionDialog(studentClassworkList.get(position).getName(),
                    studentClassworkList.get(position).getDescription());
        else
            Toast.makeText(this, "No Description Found", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemClickReply(int position) {
        String url = studentClassworkList.get(position).getDocument();
        String prefix = "cw_";
        String classworkId = "";
        String fileName = "";

        classworkId = "" + studentClassworkList.get(position).getId();

        // The download runs only when request reports true. The permission callback below does not
        // restart it, so the user taps again after granting.
        if (RequestPermission.request(StudentClassWorkActivity.this)) {
            try {
                String subjectName = studentClassworkList.get(position).getName();
                try {
                    // Example: id 42, name "Mathematics" and url ".../files/sheet1.pdf" give
                    // "cw_42_Mathemat_sheet1". A name shorter than 8 characters is used whole, and
                    // a null name leaves "cw_42_". Spaces in the name are kept here.
                    fileName = prefix + classworkId + "_" + DownloadFile.shortTitle(subjectName);
                    // If the last '.' comes before the last '/', the substring throws. The inner
                    // catch then keeps the name built so far, without the url part.
                    if (url.contains("/") && url.contains(".")) {
                        fileName += "_" + url.substring(url.lastIndexOf('/') + 1, url.lastIndexOf('.'))
                                .replace("/", "_");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The file is saved under the "Classwork/" folder, so classwork and homework files
                // stay apart.
                new DownloadFile(url, StudentClassWorkActivity.this, "Classwork/" + fileName, true);

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, getString(R.string.somthing_wrong), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 201 is handled as the write-storage request and 202 as the read-storage one,
        // matching the permission each branch rechecks. When access is still missing after a
        // denial, a dialog explains why, and its OK asks again.
        if (requestCode == 201) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                //Ask again if permission is not granted
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(StudentClassWorkActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    RequestPermission.showMessageOKCancel((dialog, which) -> RequestPermission.request(this), this);
                }
            }
        } else if (requestCode == 202) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                //Ask again if permission is not granted
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(StudentClassWorkActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    RequestPermission.showMessageOKCancel((dialog, which) -> RequestPermission.request(this), this);
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == android.R.id.home) {
            // The task root means this screen was opened directly, as from a notification. In that
            // case MainActivity is started in a cleared task so Up lands somewhere.
            if (isTaskRoot()) {
                Intent intent = new Intent(StudentClassWorkActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // MainActivity is started after the default back handling, so leaving a
        // notification-launched screen still shows the main screen.
        super.onBackPressed();
        if (isTaskRoot()) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dialogs still showing when the activity is destroyed would leak their window, so both
        // are dismissed here.
        if (showDetailDialog != null) {
            showDetailDialog.dismissDialog();
        }
        asyncTask.dismissProgressDialog();
    }
}
