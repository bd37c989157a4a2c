// Stand-in for Google Mobile Ads' LoadAdError (not the real SDK).
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class LoadAdError extends AdError {
    private static final LoadAdError NO_AD_SERVICE = new LoadAdError(3, "No ad service in this build", "com.google.android.gms.ads");

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /**
     * Stand-in only: every load fails (code 3, no fill), as there is no ad service in this build.
     * The failure comes on the main looper a second later, about as long as a real request takes,
     * so callers that reload on failure retry at that pace rather than in a busy loop.
     */
    public static void reportNoAdService(Consumer<LoadAdError> onAdFailedToLoad) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> onAdFailedToLoad.accept(NO_AD_SERVICE), 1000);
    }
}
