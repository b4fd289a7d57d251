package com.example.videodownloader.tik;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.videodownloader.tik.activity.HomeActivity;
import com.example.videodownloader.tik.database.AppDatabase;
import com.example.videodownloader.tik.database.relation.PostWithMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import standin.StandInServer;
import tikstar.tiktokvideodownloader.nowatermark.savetiktokvideo.R;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    @Test
    public void downloadsLinkToMediaFolder() throws Exception {
        String base = StandInServer.start();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View root = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentHomeContain).getView();
        ((EditText) root.findViewById(R.id.etVideoLink)).setText(base + "/tiktok/ZSabc123");
        root.findViewById(R.id.btnVideoDownload).performClick();
        RecyclerView list = root.findViewById(R.id.downloadList);
        long end = System.currentTimeMillis() + 20000;
        List<PostWithMedia> posts = null;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            posts = AppDatabase.getInstance(activity).postDao().getAllPostWithMedia();
            if (!posts.isEmpty() && !posts.get(0).mediaList.isEmpty()) break;
            Thread.sleep(50);
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) System.out.println(item.tag + ": " + item.msg + " " + item.throwable);
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        assertEquals("Dancer One", posts.get(0).post.nickName);
        assertTrue(new File(posts.get(0).mediaList.get(0).path).isFile());
    }
}
