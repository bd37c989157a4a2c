package com.braravia.horoscope.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Listener for one BannerAdManager. A successful load marks it LOADED, and a failure marks it
 * FAILED_TO_LOAD, so a later loadBanner can start again.
 */
public final class BannerLoadListener extends AdListener {

    public final BannerAdManager bannerAd;

    public BannerLoadListener(BannerAdManager bannerAd) {
        this.bannerAd = bannerAd;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        String.format("onAdFailedToLoad - Floor: HIGH, domain: %s, code: %d, message: %s", error.domain, error.code, error.message);
        bannerAd.state.i(Banner$State.FAILED_TO_LOAD);
    }

    @Override
    public final void onAdLoaded() {
        bannerAd.state.i(Banner$State.LOADED);
    }
}
