/*
 * A started foreground service that watches the clipboard for copied links and offers to download
 * them. onCreate stores the context, posts the ongoing notification and then registers the
 * listener. From then on, each clipboard change is reduced to one candidate link and, if the link
 * passes a simple test, it is shown as a notification. Tapping that notification sends the link to
 * HomeActivity as a text/plain ACTION_SEND. A "Stop" command, or the notification's Stop action
 * routed through NotificationReceiver, ends the service, and onDestroy unregisters the listener.
 */
package com.example.videodownloader.tik.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.example.videodownloader.tik.activity.HomeActivity;
import com.example.videodownloader.tik.utils.LinkExtractor;

import java.util.ArrayList;

import tikstar.tiktokvideodownloader.nowatermark.savetiktokvideo.R;

public class Clipboard extends Service {

    /**
     * The context is assigned in onCreate. showLinkNotification and startForegroundNotification
     * both read it, so neither may run before onCreate.
     */
    private Context context;

    public ClipboardManager clipboardManager;
    /**
     * The listener object is created with the service, but it is registered only in onCreate,
     * after clipboardManager has been assigned.
     */
    ClipboardManager.OnPrimaryClipChangedListener clipListener = new ClipboardListener();


    // Shows a download notification when the copied text looks like a link
    class ClipboardListener implements ClipboardManager.OnPrimaryClipChangedListener
    {
        @Override
        public void onPrimaryClipChanged() {

            try {
                // The listener returns early when there is no clip, when the clip has no items, or
                // when the first item has no text. Only the first item is ever examined.
                ClipData clip = clipboardManager.getPrimaryClip();
                if (clip == null || clip.getItemCount() <= 0
                        || clip.getItemAt(0).getText() == null)
                    return;

                String itemData = clip.getItemAt(0).getText().toString();
                itemData = "" + itemData;
                // If the extractor returns any entries, the first one replaces the copied text.
                // Otherwise the whole text is tested as it is. For example, "hello tiktok fans"
                // contains no link but passes the test below, so that text becomes the
                // notification's link.
                ArrayList<String> list = LinkExtractor.extractLinks(itemData);
                if (list.size() > 0) {
                    itemData = list.get(0);
                }
                if (itemData.startsWith("http") || itemData.contains("tiktok")) {
                    String url = itemData;
                    showLinkNotification(url);
                }

            }
            catch (Exception e)
            {
                // A failure is logged and dropped, so one bad clip does not stop later clipboard
                // changes from being handled.
                Log.e("Clipboard", "link notification failed", e);
            }

        }
    }

    /**
     * Posts the "link copied" notification under the fixed ID 111, so a newer link replaces the
     * one already shown. The link travels in the "EXTRA-SHARE-URL" extra of a text/plain
     * ACTION_SEND intent, so HomeActivity receives it the same way as a shared link.
     */
    private void showLinkNotification(String link)
    {
        String channelId = context.getString(R.string.default_notification_channel_id);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context,channelId);

        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);

        Intent notificationIntent = new Intent(this, HomeActivity.class);
        notificationIntent.setAction(Intent.ACTION_SEND);
        notificationIntent.setType("text/plain");
        notificationIntent.putExtra("EXTRA-SHARE-URL", link);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0. A matching PendingIntent that already exists takes this link.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(contentIntent);

        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        notificationBuilder.setLargeIcon(bm);
        notificationBuilder.setContentTitle("Tiktok Link Copied");
        notificationBuilder.setContentText("Tap to Download");
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        notificationBuilder.setSound(alarmSound);
        // The vibration pattern means: wait 1000 ms, then vibrate for 1000 ms. The light blinks
        // red, 3000 ms on and 3000 ms off.
        notificationBuilder.setVibrate(new long[]{1000, 1000});
        notificationBuilder.setLights(Color.RED, 3000, 3000);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        notificationBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
        // The tap intent is also used as a full-screen intent with high priority, to make the
        // notification more prominent.
        notificationBuilder.setFullScreenIntent(contentIntent, true);

        int id = 111;
        NotificationManager nm =(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(id, notificationBuilder.build());
    }

    /**
     * The service is only started, never bound, so it returns no binder.
     */
    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }
    /**
     * On API 26 and later this removes the foreground state and its notification. On older
     * versions it stops the service itself.
     */
    private void stopSelfCompat() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);

        } else {
            stopSelf();
        }

        Log.d("Clipboard", "stop: ");

    }

    /**
     * Builds and posts the ongoing notification. Tapping it opens HomeActivity. Its Stop action,
     * on API 26 and later, is an explicit broadcast to NotificationReceiver, which stops this
     * service and clears the "Auto" flag. On older versions the Stop action is an implicit "Stop"
     * broadcast.
     */
    public void startForegroundNotification(String title,String description) {

        Intent notificationIntent = new Intent(this, HomeActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Intent stopSelf = new Intent(this,Service.class);
        stopSelf.setAction("Stop");
        PendingIntent pStopSelf = PendingIntent.getService(this, 0, stopSelf,
                PendingIntent.FLAG_UPDATE_CURRENT);


        PendingIntent pendingStop;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent notificationIntent2 = new Intent(this, NotificationReceiver.class);
            notificationIntent2.setAction("Stop");
            pendingStop = PendingIntent.getBroadcast(getApplicationContext(), 0, notificationIntent2, PendingIntent.FLAG_UPDATE_CURRENT);

        } else {
            Intent stopIntent = new Intent();
            stopIntent.setAction("Stop");
            pendingStop = PendingIntent.getBroadcast(this, 0, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        String CHANNEL_ID = getString(R.string.default_notification_channel_id);
        String channelName = getString(R.string.default_notification_channel_name);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this,  CHANNEL_ID)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(title)
                        .setContentText(description)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                        .addAction(android.R.drawable.ic_media_pause, "Stop", pendingStop);

       Notification notification = notificationBuilder.build();

        // The ID 11 differs from the link notification's 111, so the two notifications never
        // replace each other.
        startForeground(11, notification);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This assignment must come first, because startForegroundNotification on the next line
        // calls context.getResources().
        context = this;

        startForegroundNotification("Tiktok Downloader - On","Copy Link to Instant Download");

        clipboardManager = (ClipboardManager)
                getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.addPrimaryClipChangedListener(clipListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the listener keeps the clipboard manager from calling back into a destroyed
        // service.
        if (clipListener != null)
            clipboardManager.removePrimaryClipChangedListener(clipListener);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Because START_STICKY lets the system restart the service with a null intent, the intent
        // is checked before its action is read.
        if (intent != null) {
            String action = intent.getAction();

            if ("Stop".equals(action))
            {
                stopSelfCompat();
            }

        }

        return START_STICKY;
    }
}
