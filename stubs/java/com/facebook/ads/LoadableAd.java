// Stand-in for the ad SDK (com.facebook.ads), which no registry here serves and which is an ad
// service, not rebuilt: ads never load, every load answers onError with "No fill".
package com.facebook.ads;

/** What the full-screen and native ads share: loading, which never fills. */
abstract class LoadableAd implements Ad {
    public AdLoadConfig buildLoadAdConfig() {
        return new AdLoadConfig();
    }

    public void loadAd(AdLoadConfig config) {
        config.load(this);
    }

    public boolean isAdLoaded() {
        return false;
    }
}
