/*
 * Turns push data messages from Firebase Cloud Messaging into local notifications, and logs the
 * sender, any notification-payload body and each new registration token. The data map's "action"
 * decides the outcome: "URL" builds a view intent on the map's "url" entry, "CONFIG" stops with
 * nothing posted, and anything else gets an empty intent. A "URL" push whose "subaction" is
 * "VersionUpdate" is handed to UpdateChecker instead of being shown. Every posted notification
 * uses the channel id that BaseApp creates, and an ID drawn by randomInt.
 */
package com.example.videodownloader.tik.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.example.videodownloader.tik.utils.UpdateChecker;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Random;

import tikstar.tiktokvideodownloader.nowatermark.savetiktokvideo.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            handleDataMessage(remoteMessage.getData());
            logTaskDone();
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            remoteMessage.getNotification().getTitle();
            remoteMessage.getNotification().getBody();
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.d("NEW_TOKEN",token);
    }

    private void logTaskDone() {
        Log.d(TAG, "Short lived task is done.");
    }

    private void handleDataMessage(Map<String,String> data) {
        // Any exception thrown while reading the map, building the intent or posting ends the
        // method with no notification and nothing logged.
        try {
            String title=data.get("title");
            String body=data.get("body");
            String action=data.get("action");
            String subAction="";
            // A missing "action" or "subaction" becomes "", because a switch on a null String
            // throws, and equalsIgnoreCase below needs a non-null receiver.
            if(action==null)
                action="";
            String tmpSubaction= data.get("subaction");
            if (tmpSubaction!= null)
                subAction = tmpSubaction;
            Intent intent = null;
            // Example: action "URL" with subaction "versionupdate" still matches, since the test
            // ignores case, so it returns after the update check and posts nothing.
            switch (action) {
                case "URL":
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.get("url")));
                    if(subAction.equalsIgnoreCase("VersionUpdate")){
                        UpdateChecker.checkForUpdate(getApplicationContext());
                        return;
                    }
                    break;
                case "CONFIG":
                    return;

                default:
                    intent = new Intent();
            }
            // Each branch that reaches this line has assigned a non-null intent, because the two
            // paths that leave it null return first.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // With a fixed request code of 0, pushes with the same intent share one PendingIntent,
            // which stays usable after a tap so each of their notifications still opens it.
            int requestCode = 0;
            PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            // This is the same channel id that BaseApp.createNotificationChannel registers on API
            // 26 and later.
            String channelId = getString(R.string.default_notification_channel_id);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this,  channelId)
                            .setSmallIcon(R.drawable.ic_stat_ic_notification)
                            .setContentTitle(title)
                            .setContentText(body)
                            .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                            .setAutoCancel(true)
                            .setSound(defaultSoundUri)
                            .setContentIntent(pendingIntent);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Each push draws its own ID, so several pushes can stay on screen together. When two
            // draws happen to match, the later notification replaces the earlier one.
            int randomNum = randomInt(1, 9999);
            notificationManager.notify(randomNum /* ID of notification */, notificationBuilder.build());
        } catch (Exception ex) {
        }
    }

    /**
     * Both bounds are inclusive: for (1, 9999), nextInt(9999) returns 0..9998, and adding 1 gives
     * 1..9999. A new Random is created on every call.
     */
    public int randomInt(int min, int max) {
        Random rand = new Random();
        int randomNum = rand.nextInt((max - min) + 1) + min;
        return randomNum;
    }
}
