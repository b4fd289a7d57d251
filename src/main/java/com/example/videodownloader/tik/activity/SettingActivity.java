/*
 * Wires the two clicks of activity_setting and holds no state of its own.
 */
package com.example.videodownloader.tik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import tikstar.tiktokvideodownloader.nowatermark.savetiktokvideo.R;

/**
 * Settings: back closes the screen, "How to use" opens the intro slides.
 */
public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns to the screen that opened settings, such as the home screen
                // through its bottom bar.
                finish();
            }
        });
        findViewById(R.id.txtHowToUse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The slides open on top of settings, so leaving them comes back here.
                startActivity(new Intent(SettingActivity.this, IntroScreenActivity.class));
            }
        });
    }
}
