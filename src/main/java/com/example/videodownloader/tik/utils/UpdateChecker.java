/*
 * Creates a b.d.b.a.a_2 for the context, registers a callback, then calls d(). When the callback's
 * b method receives true, it posts an update notification whose text contains updateApp.a(). The a
 * callback is left empty.
 */
package com.example.videodownloader.tik.utils;

import android.content.Context;

public class UpdateChecker {

    public static void checkForUpdate(final Context context)
    {
        b.d.b.a.a_2 appUpdateManager = new b.d.b.a.a_2(context);
        appUpdateManager.e(new b.d.b.a.a_2.c_2() {
            @Override
            public void b(b.d.b.a.j.b_2 updateApp, Boolean isUpdateAvailable) {

               if(isUpdateAvailable){
                   new UpdateNotifier(context).showUpdateNotification("Update " + updateApp.a() + " is Available.");
               }

            }

            @Override
            public void a(b.d.b.a.h.a_2 e) {

            }
        });
        appUpdateManager.d();
    }
}
