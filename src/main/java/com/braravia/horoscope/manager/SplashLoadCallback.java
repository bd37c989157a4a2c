/*
 * Stores the loaded interstitial like its parent, then sets interstitialLoadedForSplash to true; a
 * failed load sets nothing.
 */
package com.braravia.horoscope.manager;

import com.google.android.gms.ads.interstitial.InterstitialAd;

class SplashLoadCallback extends OldAdManager.Interstitial.LoadCallback {
    @Override
    public void onAdLoaded(InterstitialAd newAd) {
        super.onAdLoaded(newAd);
        OldAdManager.interstitialLoadedForSplash.setValue(true);
    }
}
