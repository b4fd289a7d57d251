// Stand-in for the ad SDK (com.facebook.ads), which no registry here serves and which is an ad
// service, not rebuilt: ads never load, every load answers onError with "No fill".
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends LoadableAd {
    public InterstitialAd(Context context, String placementId) {
    }

    /**
     * Always false here, unlike the SDK, which shows a loaded ad and returns true.
     */
    public boolean show() {
        return false;
    }
}
