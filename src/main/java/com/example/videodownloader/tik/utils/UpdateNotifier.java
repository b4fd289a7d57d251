package com.example.videodownloader.tik.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import tikstar.tiktokvideodownloader.nowatermark.savetiktokvideo.R;

public class UpdateNotifier {

    private Context context;

    public UpdateNotifier(Context context)
    {
        this.context = context;
    }

    public void showUpdateNotification(String message) {

        String channelId =context.getString(R.string.default_notification_channel_id);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context,channelId);

        notificationBuilder.setSmallIcon(R.drawable.ic_stat_ic_notification);


        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent notificationIntent = new Intent(Intent.ACTION_VIEW, uri);
        // Flags 0 with request code 0 reuses an existing matching PendingIntent as it is. This
        // intent carries no extras, so reusing it changes nothing.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                notificationIntent, 0);
        notificationBuilder.setContentIntent(contentIntent);

        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        notificationBuilder.setLargeIcon(bm);
        notificationBuilder.setContentTitle(context.getString(R.string.app_name));
        notificationBuilder.setContentText(message);
        notificationBuilder.setAutoCancel(true);

        // Because the ID is fixed at 100, a new update message replaces any update notice already
        // on screen.
        int id = 100;
        NotificationManager nm =(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(id, notificationBuilder.build());
    }
}
