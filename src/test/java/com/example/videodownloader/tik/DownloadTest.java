/*
 * Robolectric tests that drive the download screen through TestSupport's helpers and check what
 * the app leaves behind: database rows, the saved file, row texts, toasts, the cleared field and
 * the remembered link. The saved clip is compared with the copy in the directory named by the
 * stub.dir system property. Where a result arrives later, the tests wait with idleUntil.
 */
package com.example.videodownloader.tik;

import static com.example.videodownloader.tik.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.example.videodownloader.tik.activity.HomeActivity;
import com.example.videodownloader.tik.activity.MyCreationActivity;
import com.example.videodownloader.tik.database.AppDatabase;
import com.example.videodownloader.tik.database.entity.MediaFile;
import com.example.videodownloader.tik.database.relation.PostWithMedia;
import com.example.videodownloader.tik.utils.BaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import tikstar.tiktokvideodownloader.nowatermark.savetiktokvideo.R;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    @Test
    public void downloadSavesVideoRecordAndRow() throws Exception {
        HomeActivity activity = home().get();
        View screen = downloadScreen(activity);
        download(screen, LINK);
        RecyclerView list = screen.findViewById(R.id.downloadList);
        // The row turns Downloaded only once the download ends, so the checks below wait for it.
        idleUntil(() -> texts(list).contains("Downloaded"));

        // get(0) is the newest post, the one just saved.
        PostWithMedia post = AppDatabase.getInstance(activity).postDao().getAllPostWithMedia().get(0);
        assertEquals("Dancer One", post.post.nickName);
        assertEquals("dancer.one", post.post.uniqueId);
        assertEquals(LINK, post.post.url);
        MediaFile media = post.mediaList.get(0);
        assertEquals(1, media.type);
        // A video is saved under Video Downloader/Media with a VIDEO_ prefix, and its bytes must
        // equal the reference clip's exactly.
        assertTrue(media.path.contains("/Video Downloader/Media/VIDEO_"));
        assertArrayEquals(Files.readAllBytes(new File(System.getProperty("stub.dir"), "media/clip1.mp4").toPath()),
                Files.readAllBytes(new File(media.path).toPath()));
        // The row's texts in order: nickname, description, status.
        assertEquals("[Dancer One, Evening dance on the pier #dance, Downloaded]", texts(list).toString());
        assertEquals(100, ((ProgressBar) list.getChildAt(0).findViewById(R.id.progressDownload)).getProgress());
        // A finished download clears the link field and remembers the link in the preferences.
        assertEquals("", ((EditText) screen.findViewById(R.id.etVideoLink)).getText().toString());
        assertEquals(LINK, BaseApp.getInstance().getPrefs().getLink());
    }

    @Test
    public void failedDownloadShowsFailedRow() throws Exception {
        View screen = downloadScreen(home().get());
        // This link yields a post with no saved file, so its row fails.
        download(screen, BASE + "/tiktok/ZSgone45");
        RecyclerView list = screen.findViewById(R.id.downloadList);
        idleUntil(() -> texts(list).contains("Failed"));
        assertEquals("[Dancer Two, Removed clip, Failed]", texts(list).toString());

        // The saved-downloads screen, built from the database, must show the same failed row, so
        // the failed post must have been stored too.
        Activity downloads = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        idleUntil(() -> true);
        RecyclerView saved = (RecyclerView) ((ViewGroup) downloads.findViewById(R.id.fragmentHomeContain)).getChildAt(0);
        assertEquals("[Dancer Two, Removed clip, Failed]", texts(saved.getChildAt(0)).toString());
    }

    @Test
    public void checksRefuseBadInput() throws Exception {
        View screen = downloadScreen(home().get());
        // The checks run in this order: empty text, then a link the app does not accept, then an
        // accepted link the server does not know. The first two toasts appear at once; the third
        // needs a response, so it is awaited.
        download(screen, "");
        assertEquals("Please Insert link", ShadowToast.getTextOfLatestToast());
        download(screen, "https://example.com/video/1");
        assertEquals("Please Insert Valid Link", ShadowToast.getTextOfLatestToast());
        download(screen, BASE + "/tiktok/unknown");
        idleUntil(() -> "Something went wrong, Try again!".equals(ShadowToast.getTextOfLatestToast()));

        ConnectivityManager cm = (ConnectivityManager) screen.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the active network comes last because it stays for the rest of the test; the
        // connectivity toast then appears without waiting.
        shadowOf(cm).setActiveNetworkInfo(null);
        download(screen, LINK);
        assertEquals("Please, Check Your Internet Connection!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pastePutsCopiedLinkButResumeSkipsLastDownloaded() throws Exception {
        ActivityController<HomeActivity> controller = home();
        View screen = downloadScreen(controller.get());
        EditText field = screen.findViewById(R.id.etVideoLink);
        ClipboardManager clipboard = (ClipboardManager) controller.get().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text surrounds the link with words, and paste must put only the link into the
        // field.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "Watch this " + LINK + " now"));
        screen.findViewById(R.id.btnPaste).performClick();
        assertEquals(LINK, field.getText().toString());

        field.setText("");
        BaseApp.getInstance().getPrefs().setLink(LINK);
        // With the remembered link equal to the copied one, resuming must leave the field empty; a
        // second is idled so that any delayed fill would already have happened.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("", field.getText().toString());
        BaseApp.getInstance().getPrefs().setLink("");
        // Once the remembered link is cleared, resuming fills the field from the clipboard.
        controller.pause().resume();
        idleUntil(() -> field.getText().toString().equals(LINK));
    }
}
