/*
 * Full-screen player for one file path. launch passes the path as an extra, and onCreate loads it
 * into the instance from VideoPlayerManager and attaches that instance's ExoPlayer to the view.
 * onDestroy releases the same instance.
 */
package us.zoom.contactscenter.photopicker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Player;

import lanvalor.ActivityMediaPlayerBinding;
import us.zoom.contactscenter.app.ZMActivity;
import us.zoom.contactscenter.video.videoPlayer.VideoPlayerManager;

/**
 * Plays one audio or video file full screen with the player's own controls.
 */
public class ZMMediaPlayerActivity extends ZMActivity {

    public static final String EXTRA_PATH = "path";

    public static void launch(@Nullable Context context, String path) {
        // With a missing context or an empty path, nothing is started.
        if (context == null || path == null || path.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, ZMMediaPlayerActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        // The flag lets the call work from any context, not only an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMediaPlayerBinding binding = ActivityMediaPlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btnBack.setOnClickListener(v -> finish());
        VideoPlayerManager player = VideoPlayerManager.Companion.getInstance();
        // Repeat mode off plays the file once.
        player.load(getIntent().getStringExtra(EXTRA_PATH), true, Player.REPEAT_MODE_OFF);
        binding.playerView.setPlayer(player.getExoPlayer());
    }

    @Override
    public void onDestroy() {
        // Releases the instance that onCreate loaded, so playback ends with the screen.
        VideoPlayerManager.Companion.getInstance().release();
        super.onDestroy();
    }
}
