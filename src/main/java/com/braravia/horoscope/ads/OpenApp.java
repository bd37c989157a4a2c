package com.braravia.horoscope.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.braravia.horoscope.manager.AdManager;

import java.util.Date;
import java.util.List;

/**
 * Wraps one app-open slot; like Interstitial, but it records the load time and refuses to show an
 * ad older than four hours.
 */
public class OpenApp {
    public enum State {
        NOT_LOADED,
        LOADING,
        LOADED,
        FAILED_TO_LOAD,
        SHOWN,
        FAILED_TO_SHOW,
        DISMISSED,
    }

    /**
     * The support floors for an {@link OpenApp}.
     *
     */
    enum OpenAppFloor {
        HIGH,
        MEDIUM,
        NONE
    }

    private final String tag = "AdManager.OpenApp";
    private final List<String> adUnitIds;
    private AppOpenAd appOpenAd;
    /**
     * Zero until the first successful load; it is always set together with the ad.
     */
    private long loadTime = 0;

    public MutableLiveData<State> state = new MutableLiveData<>();

    /**
     * Creates an {@link OpenApp} instance.
     *
     * @param adUnitIds         a {@link List} of {@link OpenAppFloor} ad unit IDs.
     */
    public OpenApp(List<String> adUnitIds) {
        this.adUnitIds = adUnitIds;
    }

    /**
     * Package-level accessors let the floor callback classes update the private fields.
     */
    static List<String> getAdUnitIds(OpenApp app) {
        return app.adUnitIds;
    }

    static void setAppOpenAd(OpenApp app, AppOpenAd appOpenAd) {
        app.appOpenAd = appOpenAd;
    }

    static void setLoadTime(OpenApp app, long loadTime) {
        app.loadTime = loadTime;
    }

    /**
     * Requests a single ad from the HIGH floor ad unit.
     */
    private void loadSingle(Context context) {
        // Blocks overlapping requests only; a load from LOADED replaces the current ad once the
        // new one arrives.
        if (this.state.getValue() == State.LOADING) {
            return;
        }

        this.state.setValue(State.LOADING);

        AppOpenAd.load(context,
                adUnitIds.get(OpenAppFloor.HIGH.ordinal()),
                AdManager.createAdRequest(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        super.onAdLoaded(ad);
                        Log.v(tag, "onAdLoaded");
                        OpenApp.this.appOpenAd = ad;
                        // Records the load moment in epoch milliseconds for isAdFresh.
                        OpenApp.this.loadTime = (new Date()).getTime();
                        OpenApp.this.state.setValue(State.LOADED);
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError error) {
                        super.onAdFailedToLoad(error);
                        Log.v(tag, String.format("onAdFailedToLoad - domain: %s, code: %d, message: %s", error.getDomain(), error.getCode(), error.getMessage()));
                        OpenApp.this.state.setValue(State.FAILED_TO_LOAD);
                    }
                });
    }

    /**
     * Utility method to check if ad was loaded less than n hours ago.
     *
     * @param intervalHours The hours that will be used to consider if the ad is fresh.
     * @return {@code true} if the ad is fresh or {@code false} otherwise.
     */
    private boolean isAdFresh(long intervalHours) {
        // Example: with intervalHours 4 the limit is 4 × 3,600,000 = 14,400,000 ms, so an ad
        // loaded 14,400,000 ms or more ago is stale.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return dateDifference < (numMilliSecondsPerHour * intervalHours);
    }

    /**
     * Loads the ad. If three (3) ad unit IDs were provided during creation, a waterfall
     * strategy is used, otherwise only the first
     * ad unit ID is used.
     *
     * @param context A {@link Context}.
     */
    public void load(@NonNull Context context) {
        // Exactly three IDs selects the waterfall; any other count requests only index 0.
        if (adUnitIds.size() == 3) {
            loadWaterfall(context);
        } else {
            loadSingle(context);
        }
    }

    /**
     * Tries the HIGH, MEDIUM and NONE floors in turn,
     * stopping at the first one that loads.
     */
    public void loadWaterfall(@NonNull Context context) {
        // State stays LOADING across all floors, because each failure chains the next request
        // inside the callbacks.
        if (this.state.getValue() == State.LOADING) {
            return;
        }

        this.state.setValue(State.LOADING);

        AppOpenAd.load(context,
                adUnitIds.get(OpenAppFloor.HIGH.ordinal()),
                AdManager.createAdRequest(),
                new OpenAppHighFloorLoadCallback(this, context));
    }

    /**
     * Shows the ad.
     *
     * @param activity An {@link Activity}, with which the interaction is associated.
     */
    public void show(@NonNull Activity activity) {
        // Both the ad and LOADED are required; after dismissal or a failure to show, the ad is
        // null.
        if (this.appOpenAd == null || this.state.getValue() != State.LOADED) {
            return;
        }

        // A stale ad is not shown; a reload starts instead, and this call shows nothing even after
        // the reload finishes.
        if (!isAdFresh(4)) {
            load(activity);
            return;
        }

        appOpenAd.setFullScreenContentCallback(new OpenAppShowCallback());
        this.appOpenAd.show(activity);
    }

    public class OpenAppShowCallback extends FullScreenContentCallback {
        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            // Dropping the ad forces a fresh load before the next show.
            appOpenAd = null;
            state.setValue(State.DISMISSED);
            Log.v(tag, "onAdDismissedFullScreenContent - The ad was dismissed");
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError error) {
            super.onAdFailedToShowFullScreenContent(error);
            appOpenAd = null;
            state.setValue(State.FAILED_TO_SHOW);
            Log.v(tag, String.format("onAdFailedToShowFullScreenContent - The ad failed to show - domain: %s, code: %d, message: %s", error.getDomain(), error.getCode(), error.getMessage()));
        }

        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            Log.v(tag, "onAdShowedFullScreenContent - The ad was shown.");
            // Leaving LOADED makes repeated show() calls return early while the ad is on screen.
            state.setValue(State.SHOWN);
        }
    }
}
