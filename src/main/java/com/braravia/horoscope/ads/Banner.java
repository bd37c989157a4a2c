/*
 * Loads an anchored adaptive banner into an AdView the class owns and reports progress through the
 * state LiveData. Callers watch state and then read the view with getAdView. load chooses between
 * loading from the first ad unit alone and a three-step fallback over three ad units ordered HIGH,
 * MEDIUM, NONE. In the fallback, each failure moves to the next unit with a new AdView, and only
 * the last unit's failure sets FAILED_TO_LOAD. The banner width comes from the container view, or
 * from the screen when the container is missing or has width 0. The computed size is kept for
 * getAdSize.
 */
package com.braravia.horoscope.ads;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.braravia.horoscope.manager.AdManager;

import java.util.List;

public class Banner {
    private final List<String> adUnitIds;
    private final String logTag = "AdManager.Banner";
    private AdView adView;
    private AdSize adSize;
    /**
     * Created without a value, so getValue returns null until the first load sets LOADING.
     * LiveData.setValue must run on the main thread, so load must be called there.
     */
    public MutableLiveData<State> state = new MutableLiveData<>();

    public Banner(List<String> adUnitIds) {
        this.adUnitIds = adUnitIds;
    }

    private static AdSize computeAdSize(@NonNull Activity activity, @Nullable View adContainerView) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = 0;
        if (adContainerView != null) {
            widthPixels = adContainerView.getWidth();
        }
        // A container that has not been laid out yet reports width 0, and so does a missing one;
        // both fall back to the screen width.
        if (widthPixels == 0) {
            widthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp and truncates: for example, 1080 px at density 2.75 gives 392 dp.
        int adWidth = (int) (widthPixels / outMetrics.density);
        // The ad library picks the banner height for this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public AdView getAdView() {
        return adView;
    }

    private void loadSingleFloor(Activity activity, View adContainerView) {
        // Prevents overlapping loads; after LOADED or FAILED_TO_LOAD a new call builds a fresh
        // AdView in place of the released one.
        if (state.getValue() == State.LOADING) {
            // already loading
            return;
        }
        state.setValue(State.LOADING);
        adSize = computeAdSize(activity, adContainerView);
        // The AdView of an earlier load is released before it is replaced.
        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(activity);
        adView.setAdSize(adSize);
        // Only the first ad unit is used, whatever the list length.
        adView.setAdUnitId(adUnitIds.get(0));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                super.onAdFailedToLoad(error);
                Log.v(logTag, String.format("onAdFailedToLoad - domain: %s, code: %d, message: %s", error.getDomain(), error.getCode(), error.getMessage()));
                state.setValue(State.FAILED_TO_LOAD);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.v(logTag, "onAdLoaded");
                state.setValue(State.LOADED);
            }
        });
        adView.loadAd(AdManager.createAdRequest());
    }

    private void loadWithFloors(Activity activity, View adContainerView) {
        if (state.getValue() == State.LOADING) {
            // already loading
            return;
        }
        state.setValue(State.LOADING);
        adSize = computeAdSize(activity, adContainerView);
        // The AdView of an earlier load is released before it is replaced.
        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(activity);
        adView.setAdSize(adSize);
        // The enum ordinals index the list (HIGH → 0, MEDIUM → 1, NONE → 2), so adUnitIds must be
        // ordered from the highest floor to none.
        adView.setAdUnitId(adUnitIds.get(AdFloor.HIGH.ordinal()));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                super.onAdFailedToLoad(error);
                Log.v(logTag, String.format("onAdFailedToLoad - Floor: HIGH, domain: %s, code: %d, message: %s", error.getDomain(), error.getCode(), error.getMessage()));
                // Each fallback releases the failed AdView and replaces it with a new instance, so
                // any caller holding the old AdView must fetch it again after the state changes.
                adView.destroy();
                adView = new AdView(activity);
                adView.setAdSize(adSize);
                adView.setAdUnitId(adUnitIds.get(AdFloor.MEDIUM.ordinal()));
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        super.onAdFailedToLoad(error);
                        Log.v(logTag, String.format("onAdFailedToLoad - Floor: MEDIUM, domain: %s, code: %d, message: %s", error.getDomain(), error.getCode(), error.getMessage()));
                        adView.destroy();
                        adView = new AdView(activity);
                        adView.setAdSize(adSize);
                        adView.setAdUnitId(adUnitIds.get(AdFloor.NONE.ordinal()));
                        adView.setAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError error) {
                                super.onAdFailedToLoad(error);
                                Log.v(logTag, String.format("onAdFailedToLoad - Floor: NONE, domain: %s, code: %d, message: %s", error.getDomain(), error.getCode(), error.getMessage()));
                                // Reached only after all three units have failed, so observers see
                                // a single failure for the whole chain.
                                state.setValue(State.FAILED_TO_LOAD);
                            }

                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                Log.v(logTag, "onAdLoaded - Floor: NONE");
                                state.setValue(State.LOADED);
                            }
                        });
                        adView.loadAd(AdManager.createAdRequest());
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.v(logTag, "onAdLoaded - Floor: MEDIUM");
                        state.setValue(State.LOADED);
                    }
                });
                adView.loadAd(AdManager.createAdRequest());
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.v(logTag, "onAdLoaded - Floor: HIGH");
                state.setValue(State.LOADED);
            }
        });
        adView.loadAd(AdManager.createAdRequest());
    }

    public void load(@NonNull Activity activity, @Nullable View adContainerView) {
        // Exactly three ids select the fallback chain. Any other count loads only the first id,
        // and an empty list throws IndexOutOfBoundsException in get(0).
        if (adUnitIds.size() == 3) {
            loadWithFloors(activity, adContainerView);
        } else {
            loadSingleFloor(activity, adContainerView);
        }
    }

    public enum State {
        NOT_LOADED,
        LOADING,
        LOADED,
        FAILED_TO_LOAD
    }

    /**
     * The ordinals of these values are the list indexes used by loadWithFloors.
     */
    enum AdFloor {
        HIGH,
        MEDIUM,
        NONE
    }
}
