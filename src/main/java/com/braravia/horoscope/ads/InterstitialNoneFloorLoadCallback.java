/*
 * Handles the NONE floor request, the last step of the interstitial waterfall. On success it
 * stores the ad and sets LOADED; on failure the chain ends with no further request.
 */
package com.braravia.horoscope.ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

class InterstitialNoneFloorLoadCallback extends InterstitialAdLoadCallback {
    final InterstitialMediumFloorLoadCallback mediumFloor;

    InterstitialNoneFloorLoadCallback(InterstitialMediumFloorLoadCallback mediumFloor) {
        this.mediumFloor = mediumFloor;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd ad) {
        super.onAdLoaded(ad);
        Log.v("AdManager.Interstitial", "onAdLoaded - Floor: NONE");
        // Reaches the Interstitial through the medium and high floor callbacks held in the chain.
        Interstitial.setAd(mediumFloor.highFloor.interstitial, ad);
        mediumFloor.highFloor.interstitial.state.setValue(Interstitial.State.LOADED);
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError error) {
        super.onAdFailedToLoad(error);
        Log.v("AdManager.Interstitial", String.format("onAdFailedToLoad - Floor: NONE, domain: %s, code: %d, message: %s", error.getDomain(), error.getCode(), error.getMessage()));
        // This is the only place the waterfall reports FAILED_TO_LOAD, and only after all three
        // floors have failed; with ad cleared, show refuses until a later load succeeds.
        mediumFloor.highFloor.interstitial.state.setValue(Interstitial.State.FAILED_TO_LOAD);
        Interstitial.setAd(mediumFloor.highFloor.interstitial, null);
    }
}
