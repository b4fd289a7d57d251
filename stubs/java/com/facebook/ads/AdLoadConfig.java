// Stand-in for the ad SDK (com.facebook.ads), which no registry here serves and which is an ad
// service, not rebuilt: ads never load, every load answers onError with "No fill".
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** What buildLoadAdConfig().withAdListener(listener).build() gives to loadAd. */
public class AdLoadConfig {
    private AdListener listener;

    public AdLoadConfig withAdListener(AdListener listener) {
        this.listener = listener;
        return this;
    }

    public AdLoadConfig build() {
        return this;
    }

    /** A load never fills: the listener hears onError on the main thread, as from the network. */
    void load(final Ad ad) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ad, new AdError("No fill"));
            }
        });
    }
}
