package com.example.videodownloader.tik;

import static com.example.videodownloader.tik.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.videodownloader.tik.activity.HomeActivity;
import com.example.videodownloader.tik.activity.IntroScreenActivity;
import com.example.videodownloader.tik.activity.MyCreationActivity;
import com.example.videodownloader.tik.activity.PlayVideoFullscreenActivity;
import com.example.videodownloader.tik.activity.SettingActivity;
import com.example.videodownloader.tik.activity.ViewPostActivity;
import com.example.videodownloader.tik.database.AppDatabase;
import com.example.videodownloader.tik.database.entity.DownloadRecord;
import com.example.videodownloader.tik.database.entity.MediaFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import tikstar.tiktokvideodownloader.nowatermark.savetiktokvideo.R;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * The player's content view is expected to have the VideoView as its first child; if the
     * layout changes, this cast fails.
     */
    private static String playedPath(Intent intent) {
        Activity player = Robolectric.buildActivity(PlayVideoFullscreenActivity.class, intent).setup().get();
        VideoView video = (VideoView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        return shadowOf(video).getVideoPath();
    }

    /**
     * In viewPostShowsMediaFromPos, type 1 gives a VideoView and type 0 gives an ImageView.
     */
    private static MediaFile media(int type, String path) {
        MediaFile media = new MediaFile();
        media.setType(type);
        media.setPath(path);
        return media;
    }

    @Test
    public void finishedRowOpensPlayer() throws Exception {
        Activity activity = home().get();
        View screen = downloadScreen((HomeActivity) activity);
        download(screen, LINK);
        RecyclerView list = screen.findViewById(R.id.downloadList);
        idleUntil(() -> texts(list).contains("Downloaded"));
        list.getChildAt(0).performClick();
        // The expected path is read from the database that the download filled, so the test does
        // not depend on where the app chose to save the file.
        String path = AppDatabase.getInstance(activity).postDao().getAllPostWithMedia().get(0).mediaList.get(0).path;
        assertEquals(path, playedPath(shadowOf(activity).getNextStartedActivity()));
    }

    @Test
    public void myDownloadsListsSavedPosts() throws Exception {
        AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        DownloadRecord record = new DownloadRecord();
        record.setNickName("Saved Author");
        record.setDescription("Saved clip");
        MediaFile media = media(1, "/sdcard/saved.mp4");
        // insert returns the new post's id, which links the media row to its post, so the post has
        // to be inserted first.
        media.setPostId(db.postDao().insert(record));
        db.mediaDao().insert(media);

        Activity activity = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        // One pass of the main looper lets the list's posted load finish before the rows are read.
        idleUntil(() -> true);
        RecyclerView list = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.fragmentHomeContain)).getChildAt(0);
        // A row shows the author, then the description, then the status.
        assertEquals("[Saved Author, Saved clip, Downloaded]", texts(list.getChildAt(0)).toString());
        // The progress layout is hidden once the load has finished.
        assertEquals(View.GONE, activity.findViewById(R.id.layProgress).getVisibility());
        list.getChildAt(0).performClick();
        assertEquals("/sdcard/saved.mp4", playedPath(shadowOf(activity).getNextStartedActivity()));
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void viewPostShowsMediaFromPos() {
        DownloadRecord post = new DownloadRecord();
        post.setNickName("Poster");
        post.setDescription("Three files");
        ArrayList<MediaFile> files = new ArrayList<>();
        files.add(media(0, "/sdcard/a.jpg"));
        files.add(media(1, "/sdcard/b.mp4"));
        files.add(media(0, "/sdcard/c.jpg"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewPostActivity.class)
                .putParcelableArrayListExtra("mediaList", files).putExtra("pos", 1).putExtra("post", post);
        Activity activity = Robolectric.buildActivity(ViewPostActivity.class, intent).setup().get();
        ViewGroup container = activity.findViewById(R.id.mediaContainer);
        assertEquals("[Poster, Three files]", texts(container).toString());
        // There are four children for three files: child 2 is files[1] and child 3 is files[2], so
        // the file before pos gets no view.
        assertEquals(4, container.getChildCount());
        assertEquals("/sdcard/b.mp4", shadowOf((VideoView) container.getChildAt(2)).getVideoPath());
        assertTrue(container.getChildAt(3) instanceof ImageView);
    }

    @Test
    public void settingsHowToUseOpensIntroThatSkipAndDoneClose() {
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.txtHowToUse).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(IntroScreenActivity.class.getName(), intent.getComponent().getClassName());

        Activity intro = Robolectric.buildActivity(IntroScreenActivity.class, intent).setup().get();
        View page = intro.findViewById(android.R.id.content);
        // The intro opens on page 1 of 7, and Skip closes it from there.
        assertEquals("[Copy Post Method 1, Open Tiktok and Copy Post Link, Skip, 1 / 7, Next]", texts(page).toString());
        clickText(page, "Skip");
        assertTrue(intro.isFinishing());

        intro = Robolectric.buildActivity(IntroScreenActivity.class, intent).setup().get();
        page = intro.findViewById(android.R.id.content);
        // Six taps on Next move from 1 / 7 to 7 / 7, where the button reads Done.
        for (int i = 0; i < 6; i++) clickText(page, "Next");
        assertEquals("[Share Post, Click on Post Option menu to Share Post, Skip, 7 / 7, Done]", texts(page).toString());
        clickText(page, "Done");
        assertTrue(intro.isFinishing());

        settings.findViewById(R.id.btn_back).performClick();
        assertTrue(settings.isFinishing());
    }

    /**
     * FIND_VIEWS_WITH_TEXT matches any view whose text contains the given text, ignoring case, and
     * the first match in view order is tapped. If nothing matches, get(0) throws.
     */
    private static void clickText(View view, String text) {
        ArrayList<View> found = new ArrayList<>();
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }
}
