/*
 * The Application subclass that starts up the app-wide pieces. attachBaseContext installs
 * MultiDex. onCreate initializes the Audience Network ads library, passes a built configuration to
 * b.b.g.c, publishes the singleton and its AppPreferences, and registers the notification channel
 * that the services post to.
 */
package com.example.videodownloader.tik.utils;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.multidex.MultiDex;

import com.facebook.ads.AudienceNetworkAds;

import tikstar.tiktokvideodownloader.nowatermark.savetiktokvideo.R;

public class BaseApp extends Application {

    /**
     * Set only in onCreate, so getInstance() returns null before the application has been created.
     */
    public static BaseApp instance;
    AppPreferences prefs;

    public static BaseApp getInstance() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This runs in attachBaseContext, before onCreate, so classes from secondary dex files can
        // load during startup.
        MultiDex.install(this);
    }

    public AppPreferences getPrefs() {
        return prefs;
    }

    public void createNotificationChannel() {


        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = getString(R.string.default_notification_channel_id);
            String channelName = getString(R.string.default_notification_channel_name);

            // IMPORTANCE_HIGH lets notifications on this channel appear as heads-up alerts.
            // Creating a channel that already exists does not duplicate it, so this can run on
            // every launch.
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }
    @Override
    public void onCreate() {
        super.onCreate();

        AudienceNetworkAds.initialize(getApplicationContext());

        b.b.h.b_2 configBuilder = b.b.h.f();
        configBuilder.b(true);
        b.b.h config = configBuilder.a();
        b.b.g.c(getApplicationContext(), config);

        // The prefs are created after instance is set and before the channel is registered. Code
        // that calls getInstance().getPrefs() gets null until this line has run.
        instance = this;
        prefs = new AppPreferences(this);

        createNotificationChannel();
    }
}
