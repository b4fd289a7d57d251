package com.example.videodownloader.tik;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.videodownloader.tik.activity.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;
import tikstar.tiktokvideodownloader.nowatermark.savetiktokvideo.R;

/** What the tests share: the running app and the stand-in server's short links. */
public final class TestSupport {
    /**
     * Set with -Dstub.port; defaults to 18765.
     */
    public static final String BASE = "http://127.0.0.1:" + Integer.getInteger("stub.port", 18765);
    public static final String LINK = BASE + "/tiktok/ZSabc123";

    /**
     * setup() runs create, start, resume and makes the activity visible.
     */
    public static ActivityController<HomeActivity> home() {
        return Robolectric.buildActivity(HomeActivity.class).setup();
    }

    /** The download screen shown in the home screen. */
    public static View downloadScreen(HomeActivity activity) {
        // Throws NullPointerException if no fragment is in fragmentHomeContain.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentHomeContain).getView();
    }

    /** Runs the main thread, its clock going on, until the condition holds while background work goes on. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // A 20 s wall-clock limit. Each round advances the looper clock 20 ms, then sleeps 20 ms
        // so background threads can progress.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Types the link into the download screen and taps Download. */
    public static void download(View screen, String link) throws IOException {
        StandInServer.start();
        ((EditText) screen.findViewById(R.id.etVideoLink)).setText(link);
        screen.findViewById(R.id.btnVideoDownload).performClick();
    }

    /** The texts shown under the view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Visibility is checked only on the text view itself, so a visible TextView inside a
        // hidden group is still listed. EditTexts and Buttons count as TextViews.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
