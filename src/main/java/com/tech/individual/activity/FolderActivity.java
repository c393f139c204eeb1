/*
 * Shows the image folders returned by the server and opens the gallery for the tapped folder.
 * onCreate binds the views and creates the request helper, then starts the "folder" request, but
 * only when a connection is present. The reply reaches getResponse, which either fills the
 * RecyclerView with a FolderGalleryAdapter or shows an empty-state text. The adapter reports taps
 * to onItemClick, which reads the id from folderNameList, the list the adapter was given.
 * onDestroy closes the helper's progress dialog.
 */
package com.tech.individual.activity;

import android.content.Intent;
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

import com.tech.individual.R;
import com.tech.individual.adapter.FolderGalleryAdapter;
import com.tech.individual.interfaces.ApiResponse;
import com.tech.individual.interfaces.ClickListenerInterface;
import com.tech.individual.model.FolderNameModule;
import com.tech.individual.util.CommonAsyncTask;
import com.tech.individual.util.ConnectionDetector;
import com.tech.individual.util.SharePreferenceClass;

import java.util.ArrayList;

public class FolderActivity extends AppCompatActivity implements ApiResponse, ClickListenerInterface {

    /**
     * Created once in onCreate; it sends the request and owns the progress dialog closed in
     * onDestroy.
     */
    private CommonAsyncTask asyncTask;
    SharePreferenceClass prefs;
    @BindView(R.id.recyclerviewCommon)
    RecyclerView recyclerviewCommon;

    @BindView(R.id.tvNodata)
    TextView tvNodata;

    /**
     * Replaced by the server's folder list on a successful reply; positions passed to onItemClick
     * index into this list.
     */
    ArrayList<FolderNameModule.FolderDetail> folderNameList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comman_recycle);
        // Must follow setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);
        asyncTask = new CommonAsyncTask(this);
        prefs = new SharePreferenceClass(this);
        folderNameList = new ArrayList<>();
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Folder");
        getFolderName();
    }

    private void getFolderName() {
        if (ConnectionDetector.isConnectingToInternet(this)) {
            // "folder" is the service name that getResponse checks before it handles a reply.
            asyncTask.getImageFolders("folder");
        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void getResponse(Object response, Object serviceName) {
        // Handles only replies tagged "folder" and ignores any others.
        if (serviceName.equals("folder")) {
            FolderNameModule folderNameModule = (FolderNameModule) response;
            // A response value of "1", in any letter case, counts as success; any other value
            // shows the server's message in a toast.
            if (folderNameModule.getResponse().equalsIgnoreCase("1")) {
                folderNameList = folderNameModule.getFolderDetail();
                // An empty list hides the RecyclerView and shows "No Folder Found" in its place.
                if (folderNameList.size() != 0) {
                    recyclerviewCommon.setBackgroundColor(ContextCompat.getColor(this, R.color.whiteColor));
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                    recyclerviewCommon.setLayoutManager(linearLayoutManager);
                    recyclerviewCommon.setItemAnimator(new DefaultItemAnimator());
                    recyclerviewCommon.addItemDecoration(new DividerItemDecoration(recyclerviewCommon.getContext(),
                            linearLayoutManager.getOrientation()));
                    // The activity is passed as the click listener, so taps in the adapter call
                    // onItemClick with the item's position.
                    FolderGalleryAdapter folderGalleryAdapter = new FolderGalleryAdapter(this, folderNameList, this);
                    recyclerviewCommon.setAdapter(folderGalleryAdapter);
                    tvNodata.setVisibility(View.GONE);
                    recyclerviewCommon.setVisibility(View.VISIBLE);
                } else {
                    tvNodata.setText("No Folder Found");
                    tvNodata.setVisibility(View.VISIBLE);
                    recyclerviewCommon.setVisibility(View.GONE);
                }
            } else {
                Toast.makeText(this, folderNameModule.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen and returns to the previous one.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(int position) {
        // Sends the folder's id under the key "folderId", which GalleryActivity reads to choose
        // which images to show.
        startActivity(new Intent(this, GalleryActivity.class).putExtra("folderId", folderNameList.get(position).getId()));
    }

    @Override
    public void onItemClickReply(int position) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any progress dialog still showing so it is not left attached to a destroyed
        // activity.
        asyncTask.dismissProgressDialog();
    }
}
