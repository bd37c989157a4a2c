/*
 * Loads and shows one interstitial ad at a time and reports progress through the state LiveData.
 * With exactly three IDs, load starts a waterfall that the floor callback classes continue from
 * HIGH to MEDIUM to NONE on failure; otherwise only the first ID is requested. Either path ends in
 * LOADED with ad set, or in FAILED_TO_LOAD. show proceeds only from LOADED, and
 * InterstitialShowCallback then moves the state to SHOWN and on to DISMISSED or FAILED_TO_SHOW,
 * clearing ad so that the next show needs a new load.
 */
package com.braravia.horoscope.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.braravia.horoscope.manager.AdManager;

import java.util.List;

public class Interstitial {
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
     * The support floors for an {@link Interstitial}.
     *
     */
    enum InterstitialFloor {
        /**
         * Each ordinal (HIGH 0, MEDIUM 1, NONE 2) is the index into adUnitIds for that floor, so
         * the list order must follow this enum.
         */
        HIGH,
        MEDIUM,
        NONE
    }

    private final String tag = "AdManager.Interstitial";
    private final List<String> adUnitIds;

    private InterstitialAd ad;

    /**
     * Starts with no value, so getValue returns null and the first load passes the LOADING check;
     * LiveData setValue must be called on the main thread.
     */
    public MutableLiveData<State> state = new MutableLiveData<>();

    /**
     * Creates an {@link Interstitial} instance.
     *
     * @param adUnitIds         a {@link List} of {@link InterstitialFloor} ad unit IDs.
     */
    public Interstitial(List<String> adUnitIds) {
        this.adUnitIds = adUnitIds;
    }

    /**
     * These two static accessors let the floor callback classes in this package read the IDs and
     * store the loaded ad.
     */
    static List<String> getAdUnitIds(Interstitial interstitial) {
        return interstitial.adUnitIds;
    }

    static void setAd(Interstitial interstitial, InterstitialAd ad) {
        interstitial.ad = ad;
    }

    /**
     * Requests a single ad from the HIGH floor ad unit.
     */
    private void loadSingle(Context context) {
        // Drops a repeat call while a request is in flight; any other state, including LOADED,
        // starts a new request.
        if (this.state.getValue() == State.LOADING) {
            return;
        }

        this.state.setValue(State.LOADING);

        // Uses index 0, so the list needs at least one ID; with an empty list, get throws.
        InterstitialAd.load(context,
                adUnitIds.get(InterstitialFloor.HIGH.ordinal()),
                AdManager.createAdRequest(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        super.onAdLoaded(ad);
                        Log.v(tag, "onAdLoaded");
                        Interstitial.this.ad = ad;
                        Interstitial.this.state.setValue(State.LOADED);
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError error) {
                        super.onAdFailedToLoad(error);
                        Log.v(tag, String.format("onAdFailedToLoad - domain: %s, code: %d, message: %s", error.getDomain(), error.getCode(), error.getMessage()));
                        Interstitial.this.state.setValue(State.FAILED_TO_LOAD);
                    }
                });
    }

    /**
     * Tries the HIGH, MEDIUM and NONE floors in turn,
     * stopping at the first one that loads.
     */
    private void loadWaterfall(Context context) {
        // The state stays LOADING while the chain tries every floor, so this guard also blocks a
        // second waterfall from starting partway through.
        if (this.state.getValue() == State.LOADING) {
            return;
        }

        this.state.setValue(State.LOADING);

        InterstitialAd.load(context,
                adUnitIds.get(InterstitialFloor.HIGH.ordinal()),
                AdManager.createAdRequest(),
                new InterstitialHighFloorLoadCallback(this, context));
    }

    /**
     * Loads the ad. If three (3) ad unit IDs were provided during creation, a waterfall
     * strategy is used, otherwise only the first
     * ad unit ID is used.
     *
     * @param context A {@link Context}.
     */
    public void load(@NonNull Context context) {
        // Example: three IDs take the waterfall, while one, two or four IDs request only the
        // first.
        if (adUnitIds.size() == 3) {
            loadWaterfall(context);
        } else {
            loadSingle(context);
        }
    }

    /**
     * Shows the ad.
     *
     * @param activity An {@link Activity}, with which the interaction is associated.
     */
    public void show(@NonNull Activity activity) {
        if (this.state.getValue() == State.NOT_LOADED) {
            this.state.setValue(State.NOT_LOADED);
        }

        // After a dismissal or a failed show, ad is null and the state is no longer LOADED, so
        // load must succeed again before this passes.
        if (this.ad == null || this.state.getValue() != State.LOADED) {
            return;
        }

        // The callback is attached before show so that the show events update this instance's
        // state.
        ad.setFullScreenContentCallback(new InterstitialShowCallback());
        ad.show(activity);
    }

    public class InterstitialShowCallback extends FullScreenContentCallback {
        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            // Clearing the reference is what forces a new load before the next show.
            ad = null;
            state.setValue(State.DISMISSED);
            Log.v(tag, "onAdDismissedFullScreenContent - The ad was dismissed");
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError error) {
            super.onAdFailedToShowFullScreenContent(error);
            ad = null;
            state.setValue(State.FAILED_TO_SHOW);
            Log.v(tag, String.format("onAdFailedToShowFullScreenContent - The ad failed to show - domain: %s, code: %d, message: %s", error.getDomain(), error.getCode(), error.getMessage()));
        }

        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            Log.v(tag, "onAdShowedFullScreenContent - The ad was shown.");
            // SHOWN keeps ad set, but because it is not LOADED it blocks another show until the ad
            // is dismissed.
            state.setValue(State.SHOWN);
        }
    };
}
