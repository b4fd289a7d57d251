/*
 * Stores app settings in the private SharedPreferences file "MyPrefs": boolean flags by key, one
 * saved link under "LINK", and an "isDownloaded" marker that markDownloaded only ever sets to
 * true. Each call reopens the file through the stored context. Reads fall back to false or "" when
 * a key is absent.
 */
package com.example.videodownloader.tik.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

    Context context;

    public AppPreferences(Context context)
    {
        this.context = context;
    }


    public boolean getFlag(String key)
    {
        SharedPreferences prefs = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        return prefs.getBoolean(key, false);
    }

    public String getLink()
    {
        SharedPreferences prefs = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        return prefs.getString("LINK", "");
    }

    public boolean isDownloaded()
    {
        SharedPreferences prefs = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        return prefs.getBoolean("isDownloaded", false);
    }

    public void setFlag(String key,boolean value)
    {
        SharedPreferences prefs = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        // commit() writes synchronously and blocks the calling thread until the write is done. A
        // value just set can therefore be read back at once, from the same file, by another
        // caller.
        editor.commit();
    }

    public void setLink(String link)
    {
        SharedPreferences prefs = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("LINK", link);
        editor.commit();
    }
    public void markDownloaded()
    {
        SharedPreferences prefs = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isDownloaded", true);
        editor.commit();
    }
}
