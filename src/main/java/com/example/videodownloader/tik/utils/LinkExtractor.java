package com.example.videodownloader.tik.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Patterns;

import java.util.ArrayList;
import java.util.regex.Matcher;

public class LinkExtractor {

    /**
     * The web URLs found in the text, in the order they appear. Text without a URL gives an empty
     * list.
     */
    public static ArrayList<String> extractLinks(String text) {
        ArrayList<String> links = new ArrayList<>();
        // WEB_URL also matches addresses without a scheme, e.g. "example.com", as well as full
        // links.
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            links.add(matcher.group());
        }
        return links;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active, which gives false, as does a network that is not
        // connected.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
