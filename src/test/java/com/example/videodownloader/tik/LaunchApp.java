package com.example.videodownloader.tik;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

import standin.StandInServer;

/**
 * Starts the app as the README says: the stand-in server, then HomeActivity (the launcher) under
 * Robolectric; prints the texts on screen and saves a screenshot to target/home-screen.png.
 * Not one of the tests: run it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        System.out.println("Stand-in server at " + StandInServer.start());
        Activity activity = TestSupport.home().get();
        // An always-true condition runs the main looper for exactly one 20 ms step before the
        // snapshot.
        TestSupport.idleUntil(() -> true);
        View screen = activity.getWindow().getDecorView();
        System.out.println("On screen: " + TestSupport.texts(screen));
        // createBitmap throws if the decor view has a zero width or height, so the view must
        // already be laid out.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // Relative to the working directory; FileOutputStream throws if target does not exist.
        try (FileOutputStream out = new FileOutputStream("target/home-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/home-screen.png");
    }
}
