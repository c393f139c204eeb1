/*
 * Plays a single YouTube video full screen in landscape, using the video id passed in the intent
 * extras. onCreate registers the player view as a lifecycle observer, enters full screen, and adds
 * a listener. When the player is ready, that listener stores it in mPlayer, loads the video from
 * the start and plays it. onPause and onRestart pause and resume through mPlayer, and onDestroy
 * releases the view.
 */
package com.tech.individual.activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.tech.individual.R;

public class YoutubeActivity extends AppCompatActivity {

    private String youtubeVideoId;
    private YouTubePlayerView youTubePlayerView;
    /**
     * Stays null until onReady runs, so the pause and resume calls check it before use.
     */
    private YouTubePlayer mPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube);
        youTubePlayerView = findViewById(R.id.youtube_player_view);

        // The toast appears 800 ms after onCreate, posted on the current thread's looper.
        new Handler(Looper.myLooper()).postDelayed(() -> Toast.makeText(this, "Video will automatically start in few seconds!!!", Toast.LENGTH_LONG).show(), 800);

        if (getIntent().getExtras() != null) {
            // Without extras the id stays null, and that null is what loadVideo receives.
            youtubeVideoId = getIntent().getExtras().getString("videoId");
        }

        // Registering the view as an observer lets it follow this activity's lifecycle events.
        getLifecycle().addObserver(youTubePlayerView);
        youTubePlayerView.enterFullScreen();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                mPlayer = youTubePlayer;
                // Starts at second 0; play is then called on the same player.
                youTubePlayer.loadVideo(youtubeVideoId, 0);
                youTubePlayer.play();
            }
        });

        youTubePlayerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                // API 30 and later hide the status bar through the insets controller. Older
                // versions set the full-screen window flag instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowInsetsController controller = getWindow().getInsetsController();
                    if (controller != null) {
                        controller.hide(WindowInsets.Type.statusBars());
                    }
                } else {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }

            @Override
            public void onYouTubePlayerExitFullScreen() {
                exitFromFullScreen();
                // Shows the status bar again the way entering full screen hid it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && getWindow().getInsetsController() != null) {
                    getWindow().getInsetsController().show(WindowInsets.Type.statusBars());
                }
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        });
    }

    /**
     * Makes system bars immersive sticky, leaves the player's full-screen mode, and gives the
     * orientation back to the system instead of forcing landscape.
     */
    private void exitFromFullScreen() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        youTubePlayerView.exitFullScreen();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    /**
     * Playback resumes in onRestart, so it restarts only after the activity was stopped. A pause
     * that is not followed by a stop leaves the video paused.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (mPlayer != null) {
            mPlayer.play();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player view. It runs after super.onDestroy, and nothing here uses the view
        // afterwards.
        youTubePlayerView.release();
    }
}
