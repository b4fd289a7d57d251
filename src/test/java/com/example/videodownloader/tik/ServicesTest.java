package com.example.videodownloader.tik;

import static com.example.videodownloader.tik.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import com.example.videodownloader.tik.activity.HomeActivity;
import com.example.videodownloader.tik.fcm.MyFirebaseMessagingService;
import com.example.videodownloader.tik.service.Clipboard;
import com.example.videodownloader.tik.service.NotificationReceiver;
import com.example.videodownloader.tik.utils.BaseApp;
import com.example.videodownloader.tik.utils.UpdateChecker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import tikstar.tiktokvideodownloader.nowatermark.savetiktokvideo.R;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * storeVersion is static and lasts across tests in the same JVM; without this reset, a newer
     * version set by one test would make update notices appear in later tests.
     */
    @After
    public void storeHasNoNewerVersion() {
        b.d.b.a.a_2.storeVersion = null;
    }

    /**
     * This throws if the notification has no text.
     */
    private static String text(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void clipboardServiceOffersCopiedLinkToDownloadScreen() {
        Clipboard service = Robolectric.buildService(Clipboard.class).create().get();
        // The service's foreground notice uses id 11, and the copied-link notice uses 111.
        assertEquals(11, shadowOf(service).getLastForegroundNotificationId());
        assertNotNull(notifications.getNotificationChannel(app.getString(R.string.default_notification_channel_id)));

        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", "See " + LINK));
        // The clipboard change listener runs on the main looper, so nothing is posted until the
        // looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        Notification copied = shadowOf(notifications).getNotification(111);
        assertEquals("Tap to Download", text(copied));
        Intent share = shadowOf(copied.contentIntent).getSavedIntent();
        // The clip was "See " plus the link, and the extra holds only the link, so the link was
        // taken out of the surrounding words.
        assertEquals(LINK, share.getStringExtra("EXTRA-SHARE-URL"));

        ActivityController<HomeActivity> home = home();
        // newIntent hands the share intent to the home screen that is already running, which puts
        // the link into the download field.
        home.newIntent(share);
        assertEquals(LINK, ((EditText) downloadScreen(home.get()).findViewById(R.id.etVideoLink)).getText().toString());

        String next = BASE + "/tiktok/ZSgone45";
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", next));
        shadowOf(Looper.getMainLooper()).idle();
        // A second copy reuses id 111, so its notice replaces the first one and carries the new
        // link.
        assertEquals(next, shadowOf(shadowOf(notifications).getNotification(111).contentIntent).getSavedIntent().getStringExtra("EXTRA-SHARE-URL"));
    }

    @Test
    public void autoSaveSwitchRefusesOnAndroid10AndUp() {
        // The runner's SDK is Android 10 or newer, as the toast shows, so turning the switch on is
        // refused and the switch goes back to off.
        SwitchCompat autoSave = downloadScreen(home().get()).findViewById(R.id.switchAutoSave);
        autoSave.setChecked(true);
        assertEquals("This feature is not support after android 10", ShadowToast.getTextOfLatestToast());
        assertFalse(autoSave.isChecked());
    }

    @Test
    public void stopClearsAutoStopsServiceAndUnchecksSwitch() {
        SwitchCompat autoSave = downloadScreen(home().get()).findViewById(R.id.switchAutoSave);
        // With the listener removed, setChecked(true) is not refused, so the switch starts out on
        // for the Stop broadcast to clear.
        autoSave.setOnCheckedChangeListener(null);
        autoSave.setChecked(true);
        BaseApp.getInstance().getPrefs().setFlag("Auto", true);
        // Only a cached process of another package is listed, so none of this app's processes show
        // up as running when Stop is handled.
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo("com.other.app", 4242, new String[]{"com.other.app"});
        other.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        ShadowActivityManager manager = shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));
        manager.setProcesses(Collections.singletonList(other));
        // An explicit intent with action "Stop" reaches NotificationReceiver directly.
        app.sendBroadcast(new Intent(app, NotificationReceiver.class).setAction("Stop"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(BaseApp.getInstance().getPrefs().getFlag("Auto"));
        // Stop clears the "Auto" flag, stops the Clipboard service and unchecks the switch on the
        // home screen.
        assertEquals(Clipboard.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(autoSave.isChecked());
        assertNull(manager.getBackgroundPackage());
    }

    /**
     * The extras come as key and value pairs; an odd count throws on extras[i + 1]. startCommand
     * delivers the intent to the service as a start command.
     */
    private void push(String... extras) {
        Intent intent = new Intent(app, MyFirebaseMessagingService.class);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pushPostsItsNoticeRunsUpdateLookupOrDoesNothing() {
        // An action of CONFIG posts nothing, even when a title is given.
        push("action", "CONFIG", "title", "Ignored");
        assertEquals(0, shadowOf(notifications).size());

        // With no action, the title and body become a plain notice.
        push("title", "New filters", "body", "Try them today");
        Notification notice = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("New filters", notice.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Try them today", text(notice));

        // With the store listing 1.1.0, which is newer than the installed 1.0.9, the versionupdate
        // action runs a lookup. That adds the update notice as id 100, next to the earlier notice,
        // for two notifications in all.
        b.d.b.a.a_2.storeVersion = "1.1.0";
        push("action", "URL", "subaction", "versionupdate", "url", "market://details?id=x", "title", "Update");
        assertEquals(2, shadowOf(notifications).size());
        assertEquals("Update 1.1.0 is Available.", text(shadowOf(notifications).getNotification(100)));
    }

    @Test
    public void updateCheckerNotifiesOnlyNewerStoreVersion() {
        // With storeVersion null, the store gives back the installed version, which is not newer,
        // so no notice is posted.
        UpdateChecker.checkForUpdate(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(notifications).size());

        // The versions are compared part by part as numbers: 1.0.10 against 1.0.9 ends with 10 >
        // 9, so 1.0.10 counts as newer, even though it sorts lower as a string.
        b.d.b.a.a_2.storeVersion = "1.0.10";
        UpdateChecker.checkForUpdate(app);
        shadowOf(Looper.getMainLooper()).idle();
        Notification update = shadowOf(notifications).getNotification(100);
        assertEquals("Update 1.0.10 is Available.", text(update));
        // The notice opens the store page for the app's own package.
        assertEquals("market://details?id=" + app.getPackageName(),
                shadowOf(update.contentIntent).getSavedIntent().getDataString());
    }
}
