// Stand-in for Google Mobile Ads' AdView (not the real SDK): an empty view whose loads fail, as no ad service is served here.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    /**
     * The id can be set again here; the SDK throws if it is set twice.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Drops the listener: a destroyed view reports nothing more. */
    public void destroy() {
        adListener = null;
    }

    /** Reports the failure to the listener set at this call. */
    public void loadAd(AdRequest request) {
        if (adListener != null) {
            LoadAdError.reportNoAdService(adListener::onAdFailedToLoad);
        }
    }
}
