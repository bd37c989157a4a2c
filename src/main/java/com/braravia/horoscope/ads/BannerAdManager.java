/*
 * Builds and loads one anchored adaptive banner into a new AdView sized to the activity's screen.
 * loadBanner returns at once while state reads LOADING; otherwise it sets LOADING, and
 * BannerLoadListener later sets LOADED or FAILED_TO_LOAD. The width in dp comes from the default
 * display, and the height is the adaptive height for that width, capped at 15% of the screen
 * height and at 90 dp, with a floor of 50 dp.
 */
package com.braravia.horoscope.ads;

import adutil.AdClient;
import adutil.ClientHolder;

import app.analytics.events.AdController;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public final class BannerAdManager {

    /**
     * Ad unit ids indexed by a floor's ordinal; loadBanner reads only the HIGH entry, so the list
     * must reach that index.
     */
    public final ArrayList<String> adUnitIds;

    public AdView adView;
    public AdSize adSize;

    /**
     * Holds a Banner$State; LOADING blocks further loadBanner calls until the listener reports
     * LOADED or FAILED_TO_LOAD.
     */
    public final MutableLiveData state = new MutableLiveData();

    public BannerAdManager(ArrayList<String> adUnitIds) {
        this.adUnitIds = adUnitIds;
    }

    public final void loadBanner(Activity activity) {
        if (state.d() == Banner$State.LOADING) {
            return;
        }

        state.i(Banner$State.LOADING);

        // Determine the screen width (less decorations) to use for the ad width. 
        // If the ad hasn't been laid out, default to the full screen width. 
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Width in dp, truncated toward zero: for example 1080 px at density 2.75 gives 392.
        int adWidth = (int) (widthPixels / density);

        AdSize adSize = AdSize.DEFAULT;
        AdClient client = ClientHolder.client;
        int screenHeightDp;

        Context nonNullContext = activity.getApplicationContext() != null ? activity.getApplicationContext() : activity;
        Resources resources = nonNullContext.getResources();
        if (resources == null || resources.getDisplayMetrics() == null || resources.getConfiguration() == null) {
            // -1 marks missing metrics or configuration, and leads to AdSize.INVALID below.
            screenHeightDp = -1;
        } else {
            // The screen height in dp. For example, 1920 px / 3 = 640.
            screenHeightDp = Math.round(resources.getDisplayMetrics().heightPixels / resources.getDisplayMetrics().density);
        }

        int maxHeight;
        if (screenHeightDp == -1) {
            adSize = AdSize.INVALID;
        } else {
            // With the 640 dp example, round(640 × 0.15) = 96, so the cap becomes min(90, 96) =
            // 90.
            final int maxAnchoredAdaptiveBannerHeight = Math.min(90, Math.round(screenHeightDp * 0.15f));

            // Check if the ad fits in 15% of the height of the screen.
            int adaptiveHeight;
            // Height by width band: above 655 dp it scales 90 per 728, 633–655 gives 81, 527–632
            // scales 60 per 468, 433–526 gives 68, and narrower widths scale 50 per 320; for 392
            // dp, 392 / 320 × 50 = 61.25, rounded to 61.
            adaptiveHeight = Math.round((adWidth > 655 ? adWidth / 728f * 90 : (adWidth > 632 ? 81 : (adWidth > 526 ? adWidth / 468f * 60 : (adWidth > 432 ? 68 : adWidth / 320f * 50)))));

            maxHeight = Math.min(adaptiveHeight, maxAnchoredAdaptiveBannerHeight);

            // For 392 dp on a 640 dp screen, min(61, 90) = 61 and max(61, 50) keeps 61; a short
            // screen whose 15% is under 50 dp is raised back to 50.
            int scaledHeight = Math.max(maxHeight, 50);
            adSize = new AdSize(adWidth, scaledHeight);
        }
        adSize.adaptive = true;

        this.adSize = adSize;
        // Each call makes a fresh AdView and replaces the one held in the field.
        adView = new AdView(activity);
        adView.setAdSize(adSize);
        adView.setAdUnitId(adUnitIds.get(Banner$Floor.HIGH.ordinal()));
        adView.setAdListener(new BannerLoadListener(this));
        adView.loadAd(AdController.buildAdRequest());
    }
}
