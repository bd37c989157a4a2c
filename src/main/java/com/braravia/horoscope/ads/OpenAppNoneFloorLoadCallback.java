/*
 * Handles the NONE floor request, the last step of the app-open waterfall. On success it stores
 * the ad with its load time and sets LOADED; on failure the chain ends.
 */
package com.braravia.horoscope.ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

class OpenAppNoneFloorLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    final OpenAppMediumFloorLoadCallback mediumFloor;

    OpenAppNoneFloorLoadCallback(OpenAppMediumFloorLoadCallback mediumFloor) {
        this.mediumFloor = mediumFloor;
    }

    @Override
    public void onAdLoaded(@NonNull AppOpenAd ad) {
        super.onAdLoaded(ad);
        Log.v("AdManager.OpenApp", "onAdLoaded - Floor: NONE");
        OpenApp.setAppOpenAd(mediumFloor.highFloor.app, ad);
        // The load time is recorded for this floor as well, so the four-hour check in OpenApp.show
        // applies to whichever floor filled.
        OpenApp.setLoadTime(mediumFloor.highFloor.app, (new Date()).getTime());
        mediumFloor.highFloor.app.state.setValue(OpenApp.State.LOADED);
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError error) {
        super.onAdFailedToLoad(error);
        Log.v("AdManager.OpenApp", String.format("onAdFailedToLoad - Floor: NONE, domain: %s, code: %d, message: %s", error.getDomain(), error.getCode(), error.getMessage()));
        // This is reached only after all three floors have failed; with the ad cleared,
        // OpenApp.show returns at once until a later load succeeds.
        mediumFloor.highFloor.app.state.setValue(OpenApp.State.FAILED_TO_LOAD);
        OpenApp.setAppOpenAd(mediumFloor.highFloor.app, null);
    }
}
