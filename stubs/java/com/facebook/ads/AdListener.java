// Stand-in for the ad SDK (com.facebook.ads), which no registry here serves and which is an ad
// service, not rebuilt: ads never load, every load answers onError with "No fill".
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
