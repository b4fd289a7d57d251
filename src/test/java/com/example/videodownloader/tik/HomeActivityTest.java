package com.example.videodownloader.tik;

import static org.junit.Assert.*;

import android.widget.TextView;


import com.example.videodownloader.tik.activity.HomeActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.ads.dialog.DownloadFragment;
import tikstar.tiktokvideodownloader.nowatermark.savetiktokvideo.R;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Test
    public void startShowsHomeScreen() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("Video Downloader", ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
        BottomNavigationView nav = activity.findViewById(R.id.navBottomMenu);
        assertEquals(3, nav.getMenu().size());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragmentHomeContain) instanceof DownloadFragment);
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) System.out.println(item.tag + ": " + item.msg);
    }
}
