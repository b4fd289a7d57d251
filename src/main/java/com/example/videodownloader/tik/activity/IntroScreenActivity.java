/*
 * Supplies the content of a seven-step intro sequence by overriding methods of d_2. j builds seven
 * entries with e_2.h, each from a title and a description in white, a step drawable and a
 * background color resolved from resources, passes each to i, then calls six more setters with
 * true or white. k and m both finish the activity, and l does nothing.
 */
package com.example.videodownloader.tik.activity;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.miz.introactivity.d_2;
import com.miz.introactivity.e_2;

import tikstar.tiktokvideodownloader.nowatermark.savetiktokvideo.R;

public class IntroScreenActivity extends d_2 {

    /**
     * Steps are added in display order; steps one and three share the indigo background.
     */
    @Override
    protected void j() {

        i(e_2.h("Copy Post Method 1",
                Color.WHITE, "Open Tiktok and Copy Post Link", Color.WHITE, R.drawable.into_step1
                , 1), ContextCompat.getColor(this,R.color.material_indigo));
        i(e_2.h("Open Tiktok downloader",
                Color.WHITE, "Paste Link and Click Download", Color.WHITE, R.drawable.into_step2
                , 1), ContextCompat.getColor(this,R.color.material_blue));
        i(e_2.h("Share Post Method 2",
                Color.WHITE, "Open Tiktok and Click on Share", Color.WHITE, R.drawable.into_step3
                , 1), ContextCompat.getColor(this,R.color.material_indigo));

        i(e_2.h("Click Tiktok Downloader",
                Color.WHITE, "Paste Link and Click Download", Color.WHITE, R.drawable.into_step4
                , 1), ContextCompat.getColor(this,R.color.material_deep_purple));

        i(e_2.h("View Download",
                Color.WHITE, "Click on My Download to View Downloaded Post", Color.WHITE, R.drawable.into_step5
                , 1), ContextCompat.getColor(this,R.color.material_orange));

        i(e_2.h("Open Post",
                Color.WHITE, "Click on Post to View Media", Color.WHITE, R.drawable.into_step6
                , 1), ContextCompat.getColor(this,R.color.material_green));

        i(e_2.h("Share Post",
                Color.WHITE, "Click on Post Option menu to Share Post", Color.WHITE, R.drawable.into_step7
                , 1), ContextCompat.getColor(this,R.color.material_blue_grey));

        s(true);
        r(true);
        t(Color.WHITE);
        n(Color.WHITE);
        o(Color.WHITE);
        p(Color.WHITE);
    }

    /**
     * k and m both call finish, so either path closes the intro the same way.
     */
    @Override
    protected void k() {
        finish();
    }

    @Override
    protected void m() {
        finish();
    }

    /**
     * Receives a position and does nothing with it.
     */
    @Override
    protected void l(int position) {

    }
}
