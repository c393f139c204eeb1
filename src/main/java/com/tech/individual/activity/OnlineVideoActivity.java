/*
 * Shows the online class videos for the class and section stored in preferences and opens the
 * chosen one. onCreate sets up the toolbar and asks CommonAsyncTask for the list. The reply
 * arrives in getResponse, which keeps only entries that have a video URL, reverses them into
 * videoList and hands that list to OnlineVideoAdapter. Taps come back through
 * ClickListenerInterface as adapter positions, so videoList must keep the order the adapter
 * shows. onItemClick plays the entry, in YoutubeActivity when a YouTube id is found or else in an
 * outside viewer, and onItemClickReply downloads the entry's document.
 */
package com.tech.individual.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tech.individual.R;
import com.tech.individual.adapter.OnlineVideoAdapter;
import com.tech.individual.interfaces.ApiResponse;
import com.tech.individual.interfaces.ClickListenerInterface;
import com.tech.individual.model.OnlineClassModel;
import com.tech.individual.util.CommonAsyncTask;
import com.tech.individual.util.ConnectionDetector;
import com.tech.individual.util.DownloadFile;
import com.tech.individual.util.SharePreferenceClass;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OnlineVideoActivity extends AppCompatActivity implements ApiResponse, ClickListenerInterface {
    @BindView(R.id.recyclerviewCommon)
    RecyclerView recyclerviewCommon;
    @BindView(R.id.tvNodata)
    TextView tvNodata;
    SharePreferenceClass prefs;
    /**
     * classList holds the raw server list; videoList holds the filtered, reversed list that the
     * adapter shows and that click positions index into.
     */
    ArrayList<OnlineClassModel.ExamData> classList,videoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comman_recycle);
        ButterKnife.bind(this);
        prefs=new SharePreferenceClass(this);
        classList=new ArrayList<>();
        videoList=new ArrayList<>();
        Toolbar toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Online Video");
        getOnlineClass();
    }

    /**
     * Without a connection only a toast is shown and the list stays empty with no retry; the
     * onlineClass tag comes back as serviceName but getResponse does not check it.
     */
    private void getOnlineClass(){
        if (ConnectionDetector.isConnectingToInternet(this)){
            new CommonAsyncTask(this).getOnlineClass(prefs.getClassId(),prefs.getSectionId(),"onlineClass");
        }else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getResponse(Object response, Object serviceName) {
        OnlineClassModel classModel=(OnlineClassModel)response;
        // Any response code other than 1 is ignored silently. When getExam_data is null, classList
        // keeps the empty list from onCreate, so the loop adds nothing and the no-data text is
        // shown.
        if (classModel.getResponse().equalsIgnoreCase("1")){
            if (classModel.getExam_data()!=null){
                classList=classModel.getExam_data();
            }

            for (int i=0;i<classList.size();i++){
                // Entries with a null or empty video URL are dropped. Example: server items A, B,
                // C where B has no URL give videoList [A, C], which the reverse below turns into
                // [C, A].
                if (classList.get(i).getVideo_url()!=null && !classList.get(i).getVideo_url().isEmpty()){
                    videoList.add(classList.get(i));
                }
            }

            if (videoList.size()!=0){
                Collections.reverse(videoList);
                LinearLayoutManager manager=new LinearLayoutManager(this);
                recyclerviewCommon.setLayoutManager(manager);
                recyclerviewCommon.setItemAnimator(new DefaultItemAnimator());
                recyclerviewCommon.setBackgroundColor(Color.WHITE);
                OnlineVideoAdapter adapter=new OnlineVideoAdapter(videoList,this);
                recyclerviewCommon.setAdapter(adapter);
                tvNodata.setVisibility(View.GONE);
                recyclerviewCommon.setVisibility(View.VISIBLE);

            }else {
                tvNodata.setVisibility(View.VISIBLE);
                tvNodata.setText("No class schedule");
                recyclerviewCommon.setVisibility(View.GONE);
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
    public void onItemClick(int pos) {
        // pos indexes videoList, the same list the adapter was given.
        String video_url=videoList.get(pos).getVideo_url();
        if (video_url!=null && !video_url.isEmpty()){
            // A YouTube id wins over the plain link; a link that is neither YouTube nor contains
            // http does nothing.
            String videoId=getYouTubeId(video_url);
            if (videoId!=null) {
                startActivity(new Intent(this, YoutubeActivity.class).putExtra("videoId",videoId));
            } else if(video_url.contains("http")){
                try{
                    // The catch keeps a link that no installed app can open from crashing the
                    // screen.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(video_url)));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }else {
            Toast.makeText(this, "Invalid url...", Toast.LENGTH_SHORT).show();
        }
    }

    // Extracts the video id from the usual YouTube URL forms, or null if none matches
    private String getYouTubeId (String youTubeUrl) {
        // The lookbehind accepts text after youtu.be/, watch?v=, /videos/ or embed/, and the match
        // stops at the first #, & or ?. Example: text ending in watch?v=abc12&t=30 gives abc12. A
        // marker followed directly by & yields an empty string, not null.
        String pattern = "(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";
        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(youTubeUrl);
        if(matcher.find()){
            return matcher.group();
        } else {
            return null;
        }
    }

    @Override
    public void onItemClickReply(int pos) {
        String file_name=videoList.get(pos).getDoc();
        // Example: subject id 7 and a file path ending in /notes/ch1.pdf give doc_7_ch1.
        String downloadId="doc_"+videoList.get(pos).getSubject_id();
        try {
            // If the last dot comes before the last slash, substring throws, and the catch leaves
            // the id as doc_ plus the subject id.
            if (file_name.contains("/") && file_name.contains(".")){
                downloadId = downloadId+"_"+file_name.substring(file_name.lastIndexOf('/') + 1, file_name.lastIndexOf('.')).replace("/","_");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            // The file is stored under the Online Video folder with downloadId as its name.
            new DownloadFile(file_name,this,"Online Video/"+downloadId,false);
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.somthing_wrong), Toast.LENGTH_SHORT).show();
        }
    }
}
