// Stand-in for Google Mobile Ads' AdSize (not the real SDK).
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The given width at the standard banner height of 50 dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The height is fixed here; the SDK derives it from the width and the device.
        return new AdSize(width, 50);
    }

    public int getHeight() {
        return height;
    }
}
