/*
 * Builds its whole screen in code: a VideoView with system playback controls is set as the content
 * and starts playing the file at the extra's path during onCreate.
 */
package com.example.videodownloader.tik.activity;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.videodownloader.tik.database.entity.MediaFile;

import tikstar.tiktokvideodownloader.nowatermark.savetiktokvideo.R;

/**
 * Plays the saved file of the MediaFile extra (key R.string.vid_data) full screen.
 */
public class PlayVideoFullscreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DownloadsFragment puts the MediaFile under this same key; only its path is used here.
        MediaFile media = getIntent().getParcelableExtra(getString(R.string.vid_data));
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(media.path);
        videoView.start();
    }
}
