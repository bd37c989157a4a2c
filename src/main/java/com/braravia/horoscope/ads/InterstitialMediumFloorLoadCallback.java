/*
 * Handles the MEDIUM floor request, which InterstitialHighFloorLoadCallback starts after the HIGH
 * floor fails. On success it stores the ad on the shared Interstitial and sets LOADED. On failure
 * it requests the NONE floor ID with the same Context and hands itself to the last callback.
 */
package com.braravia.horoscope.ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.braravia.horoscope.manager.AdManager;

class InterstitialMediumFloorLoadCallback extends InterstitialAdLoadCallback {
    /**
     * The Interstitial and the Context are both reached through this one reference rather than
     * through fields of its own.
     */
    final InterstitialHighFloorLoadCallback highFloor;

    InterstitialMediumFloorLoadCallback(InterstitialHighFloorLoadCallback highFloor) {
        this.highFloor = highFloor;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd ad) {
        super.onAdLoaded(ad);
        Log.v("AdManager.Interstitial", "onAdLoaded - Floor: MEDIUM");
        Interstitial.setAd(highFloor.interstitial, ad);
        highFloor.interstitial.state.setValue(Interstitial.State.LOADED);
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError error) {
        super.onAdFailedToLoad(error);
        Log.v("AdManager.Interstitial", String.format("onAdFailedToLoad - Floor: MEDIUM, domain: %s, code: %d, message: %s", error.getDomain(), error.getCode(), error.getMessage()));

        // Example: with IDs [a, b, c], when a and b both fail, the chain arrives here and requests
        // c.
        InterstitialAd.load(highFloor.context,
                Interstitial.getAdUnitIds(highFloor.interstitial).get(Interstitial
                        .InterstitialFloor.NONE.ordinal()),
                AdManager.createAdRequest(),
                new InterstitialNoneFloorLoadCallback(this));
    }
}
