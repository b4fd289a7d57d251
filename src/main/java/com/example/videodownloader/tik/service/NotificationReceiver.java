/*
 * Handles the "Stop" broadcast sent by the Clipboard service's notification. It turns off the
 * "Auto" preference, stops the Clipboard service, and, when DownloadFragment has published a
 * handler, sends that handler a message with what = 200. Any other action is ignored.
 */
package com.example.videodownloader.tik.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import app.ads.dialog.DownloadFragment;

import com.example.videodownloader.tik.utils.BaseApp;

public class NotificationReceiver extends BroadcastReceiver {

    String stopAction = "Stop";
    String autoSettingKey = "Auto";
    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        if(stopAction.equals(action)) {

            // The flag is cleared before the service stops, so the stored setting already reads
            // off by the time anything reacts to the stop.
            BaseApp.getInstance().getPrefs().setFlag(autoSettingKey,false);
            Intent stopSelf = new Intent(context, Clipboard.class);
            context.stopService(stopSelf);

            if(DownloadFragment.handler != null) {
                try {
                    Message msg = new Message();
                    msg.what = 200;
                    DownloadFragment.handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
