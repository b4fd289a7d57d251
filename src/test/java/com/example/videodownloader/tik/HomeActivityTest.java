/*
 * Robolectric tests of the home screen: what a fresh start shows, logs and requests, where the
 * bottom bar and the open-app button lead, how back behaves, and which dialog a denied storage
 * permission brings up. Each test starts its own activity through TestSupport.home().
 */
package com.example.videodownloader.tik;

import static com.example.videodownloader.tik.TestSupport.home;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.TextView;

import com.example.videodownloader.tik.activity.HomeActivity;
import com.example.videodownloader.tik.activity.MyCreationActivity;
import com.example.videodownloader.tik.activity.SettingActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.ads.dialog.DownloadFragment;
import tikstar.tiktokvideodownloader.nowatermark.savetiktokvideo.R;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void startShowsHomeScreen() {
        HomeActivity activity = home().get();
        assertEquals("Video Downloader", ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
        assertTrue(activity.findViewById(R.id.btn_openApp) instanceof ImageButton);
        BottomNavigationView nav = activity.findViewById(R.id.navBottomMenu);
        assertEquals(3, nav.getMenu().size());
        // The download screen is the first fragment shown in fragmentHomeContain.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragmentHomeContain) instanceof DownloadFragment);
        // Start-up also writes to the log under the FirebaseMessaging and Update tags; these
        // checks read the first line of each.
        assertTrue(ShadowLog.getLogsForTag("FirebaseMessaging").get(0).msg.endsWith("topic All"));
        assertTrue(ShadowLog.getLogsForTag("Update").get(0).msg.contains("Play Store"));
        // The last permission request made at start-up asks for write access to external storage
        // only.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void bottomBarOpensDownloadsAndSettings() {
        HomeActivity activity = home().get();
        BottomNavigationView nav = activity.findViewById(R.id.navBottomMenu);
        // Selecting a bar item starts another activity rather than swapping the fragment; the
        // started intents are read in order.
        nav.setSelectedItemId(R.id.navigation_dashboard);
        assertEquals(MyCreationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        nav.setSelectedItemId(R.id.navigationSetting);
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void openAppToastsWhenMissingAndLaunchesWhenInstalled() {
        HomeActivity activity = home().get();
        // With no launchable activity for the package, the button only shows a toast.
        activity.findViewById(R.id.btn_openApp).performClick();
        assertEquals("Tiktok Tiktok is not installed.", ShadowToast.getTextOfLatestToast());

        ComponentName main = new ComponentName("com.zhiliaoapp.musically", "com.zhiliaoapp.musically.Main");
        // Registering an activity with a MAIN and LAUNCHER filter makes the package launchable,
        // and the next click starts exactly that component.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(main, launcher);
        activity.findViewById(R.id.btn_openApp).performClick();
        assertEquals(main, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void backWithoutAdFinishes() {
        HomeActivity activity = home().get();
        // On a fresh start, back finishes the activity at once.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedStorageShowsRationaleOrSettingsDialog() {
        HomeActivity activity = home().get();
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // When the system says a rationale should be shown, a denial brings up the explanation
        // dialog.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(perms[0], true);
        // -1 is PackageManager.PERMISSION_DENIED.
        activity.onRequestPermissionsResult(1240, perms, new int[]{-1});
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("This app needs Storage"));

        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(perms[0], false);
        // Without a rationale, the same denial brings up a different dialog whose positive button
        // leads to the app's system settings.
        activity.onRequestPermissionsResult(1240, perms, new int[]{-1});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("You have denied some permissions"));
        while (shadowOf(activity).getNextStartedActivity() != null) ; // the permission requests
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click left on the main looper before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The settings screen is started for a result, so it is read from the for-result queue.
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
    }
}
