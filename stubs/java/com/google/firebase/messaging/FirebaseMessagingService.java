// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), which no registry here
// serves; the push server is not rebuilt. A host delivers a push by starting the service: the
// Intent's string extras become the message ("from" the sender, "gcm.notification.title" and
// "gcm.notification.body" the notification, the rest its data).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
            // Runs onMessageReceived on the main thread, unlike Firebase, which calls it off the
            // main thread.
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
