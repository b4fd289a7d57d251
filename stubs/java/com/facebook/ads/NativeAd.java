// Stand-in for the ad SDK (com.facebook.ads), which no registry here serves and which is an ad
// service, not rebuilt: ads never load, every load answers onError with "No fill".
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends LoadableAd {
    public NativeAd(Context context, String placementId) {
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }

    /**
     * Registers nothing, unlike the SDK, which wires clicks and impressions here.
     */
    public void registerViewForInteraction(View view, MediaView media, MediaView icon, List<View> clickableViews) {
    }

    public void unregisterView() {
    }

    public void destroy() {
    }
}
