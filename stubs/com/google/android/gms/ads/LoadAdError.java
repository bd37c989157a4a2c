// Stand-in for Google Mobile Ads' LoadAdError (not the real SDK).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** What every load reports here: there is no ad service in this build (code 3, no fill). */
    public static final LoadAdError NO_AD_SERVICE = new LoadAdError(3, "No ad service in this build", "com.google.android.gms.ads");

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
