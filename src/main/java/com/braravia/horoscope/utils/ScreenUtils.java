package com.braravia.horoscope.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowInsets;
import android.view.WindowMetrics;

import androidx.annotation.NonNull;

/**
 * Window width helpers that bridge the API level 30 WindowMetrics API and the older Display
 * metrics.
 */
public class ScreenUtils {

   /**
    * Returns the width in pixels available to the activity's window.
    */
   public static int getScreenWidth(@NonNull Activity activity) {
        int width;
        // getCurrentWindowMetrics and getInsetsIgnoringVisibility exist only from API level 30.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();

            Rect bounds = windowMetrics.getBounds();

            // On phones in landscape, exclude system bars and display cutout from the width
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                    && activity.getResources().getConfiguration().smallestScreenWidthDp < 600) {

                Insets insets = windowMetrics.getWindowInsets()
                        .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());

                Insets displayCutout = windowMetrics.getWindowInsets()
                        .getInsetsIgnoringVisibility(WindowInsets.Type.displayCutout());

                // Bar and cutout overlap where they lie on the same side, so each side takes the
                // larger of the two, e.g. bounds 2400, right bar 126, left cutout 80 gives
                // 2400 - 126 - 80 = 2194, and right bar 126, right cutout 80 gives 2400 - 126.
                Insets excluded = Insets.max(insets, displayCutout);
                return bounds.width()
                        - excluded.right
                        - excluded.left;
            } else {
                // Portrait, and any device with smallestScreenWidthDp of 600 or more, gets the
                // full bounds including system bars.
                return bounds.width();
            }
        } else {
            // Before API level 30, the width comes from the default display's metrics.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager()
                    .getDefaultDisplay()
                    .getMetrics(displayMetrics);
            width = displayMetrics.widthPixels;
        }
        return width;
    }
}
