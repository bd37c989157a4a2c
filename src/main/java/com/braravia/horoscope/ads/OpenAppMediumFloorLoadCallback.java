/*
 * Handles the MEDIUM floor request, which OpenAppHighFloorLoadCallback starts after the HIGH floor
 * fails. On success it stores the ad, records the load time and sets LOADED on the shared OpenApp.
 * On failure it requests the NONE floor ID with the Context held by the high floor callback.
 */
package com.braravia.horoscope.ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.braravia.horoscope.manager.AdManager;

import java.util.Date;

class OpenAppMediumFloorLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    final OpenAppHighFloorLoadCallback highFloor;

    OpenAppMediumFloorLoadCallback(OpenAppHighFloorLoadCallback highFloor) {
        this.highFloor = highFloor;
    }

    @Override
    public void onAdLoaded(@NonNull AppOpenAd ad) {
        super.onAdLoaded(ad);
        Log.v("AdManager.OpenApp", "onAdLoaded - Floor: MEDIUM");
        OpenApp.setAppOpenAd(highFloor.app, ad);
        // Without this time, the freshness check would measure from an earlier load or from the
        // initial 0; from 0, the age exceeds four hours and show reloads instead.
        OpenApp.setLoadTime(highFloor.app, (new Date()).getTime());
        highFloor.app.state.setValue(OpenApp.State.LOADED);
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError error) {
        super.onAdFailedToLoad(error);
        Log.v("AdManager.OpenApp", String.format("onAdFailedToLoad - Floor: MEDIUM, domain: %s, code: %d, message: %s", error.getDomain(), error.getCode(), error.getMessage()));

        // Example: with IDs [a, b, c], when a and b both fail, c is requested next.
        AppOpenAd.load(highFloor.context,
                OpenApp.getAdUnitIds(highFloor.app).get(OpenApp.OpenAppFloor.NONE.ordinal()),
                AdManager.createAdRequest(),
                new OpenAppNoneFloorLoadCallback(this));
    }
}
