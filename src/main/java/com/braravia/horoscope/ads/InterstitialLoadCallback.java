/*
 * Reports the outcome of one interstitial load to the InterstitialAdManager that started it, by
 * writing its interstitialAd field and state.
 */
package com.braravia.horoscope.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Load callback for one InterstitialAdManager. A failure sets FAILED_TO_LOAD, so a later load can
 * start again.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final InterstitialAdManager manager;

    public InterstitialLoadCallback(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdLoaded(Object p) {
        // The ad is stored before state becomes LOADED; show needs both a non-null ad and LOADED.
        manager.interstitialAd = (InterstitialAd) p;
        manager.state.i(Interstitial$State.LOADED);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        String.format("onAdFailedToLoad - Floor: HIGH, domain: %s, code: %d, message: %s", error.domain, error.code, error.message);
        // interstitialAd is left untouched here.
        manager.state.i(Interstitial$State.FAILED_TO_LOAD);
    }
}
