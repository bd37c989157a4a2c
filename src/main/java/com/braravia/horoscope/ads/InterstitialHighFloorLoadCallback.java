/*
 * Handles the HIGH floor request that Interstitial.loadWaterfall starts, as the first step of the
 * waterfall. On success it stores the ad on the Interstitial and sets LOADED. On failure it
 * requests the MEDIUM floor ID and passes itself to the next callback, which reaches the
 * Interstitial and the Context through it.
 */
package com.braravia.horoscope.ads;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.braravia.horoscope.manager.AdManager;

class InterstitialHighFloorLoadCallback extends InterstitialAdLoadCallback {
    /**
     * Both fields are kept so that the later floor callbacks can reach them through this object.
     */
    final Interstitial interstitial;
    final Context context;

    InterstitialHighFloorLoadCallback(Interstitial interstitial, Context context) {
        this.interstitial = interstitial;
        this.context = context;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd ad) {
        super.onAdLoaded(ad);
        Log.v("AdManager.Interstitial", "onAdLoaded - Floor: HIGH");
        Interstitial.setAd(interstitial, ad);
        interstitial.state.setValue(Interstitial.State.LOADED);
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError error) {
        super.onAdFailedToLoad(error);
        Log.v("AdManager.Interstitial", String.format("onAdFailedToLoad - Floor: HIGH, domain: %s, code: %d, message: %s", error.getDomain(), error.getCode(), error.getMessage()));

        // The state stays LOADING here; only the NONE floor's failure reports FAILED_TO_LOAD.
        InterstitialAd.load(context,
                Interstitial.getAdUnitIds(interstitial).get(Interstitial.InterstitialFloor
                        .MEDIUM.ordinal()),
                AdManager.createAdRequest(),
                new InterstitialMediumFloorLoadCallback(this));
    }
}
