// Stand-in for the ad SDK (com.facebook.ads), which no registry here serves and which is an ad
// service, not rebuilt: ads never load, every load answers onError with "No fill".
package com.facebook.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
