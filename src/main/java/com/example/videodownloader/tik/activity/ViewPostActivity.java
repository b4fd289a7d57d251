/*
 * Reads the post and its files from the Intent that DownloadsFragment fills, shows the post's
 * nickname and description, then adds one view per file to mediaContainer in list order. Every
 * media view is created in code; the layout supplies only the text fields and the container.
 */
package com.example.videodownloader.tik.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.videodownloader.tik.database.entity.DownloadRecord;
import com.example.videodownloader.tik.database.entity.MediaFile;

import java.io.File;
import java.util.ArrayList;

import tikstar.tiktokvideodownloader.nowatermark.savetiktokvideo.R;

/**
 * Shows a post ("post") with its files ("mediaList") from position "pos" on: videos in a player,
 * images as pictures.
 */
public class ViewPostActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_post);
        // The record arrives as a Serializable and the files as Parcelables, matching how they
        // were put.
        DownloadRecord post = (DownloadRecord) getIntent().getSerializableExtra("post");
        ArrayList<MediaFile> mediaList = getIntent().getParcelableArrayListExtra("mediaList");
        ((TextView) findViewById(R.id.txtNickName)).setText(post.nickName);
        ((TextView) findViewById(R.id.txtDescription)).setText(post.description);
        LinearLayout container = findViewById(R.id.mediaContainer);
        // pos is the first file shown: with three files, 0 shows all three, 2 only the last, and 3
        // or more shows none.
        for (int i = getIntent().getIntExtra("pos", 0); i < mediaList.size(); i++) {
            MediaFile media = mediaList.get(i);
            if (media.type == 1) {
                VideoView video = new VideoView(this);
                // Videos get only a path here; nothing starts them.
                video.setVideoPath(media.path);
                container.addView(video);
            } else {
                ImageView image = new ImageView(this);
                image.setImageURI(Uri.fromFile(new File(media.path)));
                container.addView(image);
            }
        }
    }
}
