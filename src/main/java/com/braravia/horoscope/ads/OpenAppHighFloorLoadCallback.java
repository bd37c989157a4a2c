/*
 * Handles the HIGH floor request that OpenApp.loadWaterfall starts, as the first step of the
 * app-open waterfall. On success it stores the ad, records the load time and sets LOADED. On
 * failure it requests the MEDIUM floor ID and passes itself on, so that later callbacks can reach
 * the OpenApp and the Context.
 */
package com.braravia.horoscope.ads;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.braravia.horoscope.manager.AdManager;

import java.util.Date;

class OpenAppHighFloorLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    final OpenApp app;
    final Context context;

    OpenAppHighFloorLoadCallback(OpenApp app, Context context) {
        this.app = app;
        this.context = context;
    }

    @Override
    public void onAdLoaded(@NonNull AppOpenAd ad) {
        super.onAdLoaded(ad);
        Log.v("AdManager.OpenApp", "onAdLoaded - Floor: HIGH");
        OpenApp.setAppOpenAd(app, ad);
        // OpenApp.show compares this millisecond timestamp against a four-hour window (14,400,000
        // ms); an older ad triggers a reload instead of being shown.
        OpenApp.setLoadTime(app, (new Date()).getTime());
        app.state.setValue(OpenApp.State.LOADED);
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError error) {
        super.onAdFailedToLoad(error);
        Log.v("AdManager.OpenApp", String.format("onAdFailedToLoad - Floor: HIGH, domain: %s, code: %d, message: %s", error.getDomain(), error.getCode(), error.getMessage()));

        // The state remains LOADING while the next floor is tried.
        AppOpenAd.load(context,
                OpenApp.getAdUnitIds(app).get(OpenApp.OpenAppFloor.MEDIUM.ordinal()),
                AdManager.createAdRequest(),
                new OpenAppMediumFloorLoadCallback(this));
    }
}
