package com.braravia.horoscope;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.braravia.horoscope.utils.ImageUtils;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * Holds the Analytics tracker and the avatar image that several screens show.
 */
public class HoroscopeApplication extends Application {
    /**
     * Analytics property the screens are tracked under (placeholder id).
     */
    private static final String TRACKING_ID = "UA-00000000-1";

    /**
     * A static cache shared by the whole process. It is null until a decode succeeds.
     */
    private static Bitmap avatarBitmap;

    private Tracker tracker;

    /**
     * Created on first use and shared by every screen.
     */
    synchronized public Tracker getDefaultTracker() {
        // Synchronized so two first calls at once still create a single tracker.
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker(TRACKING_ID);
        }
        return tracker;
    }

    /**
     * The app's private files folder, where the share image and the avatar are written.
     */
    public static String getDataDir(Context context) {
        return context.getFilesDir().getPath();
    }

    /**
     * The avatar saved by the profile editor, or null while none is saved.
     */
    public static Bitmap getAvatarBitmap(Context context) {
        // While no avatar decodes, every call reads the file again.
        if (avatarBitmap == null) {
            updateAvatarBitmap(context);
        }
        return avatarBitmap;
    }

    /**
     * Reads the avatar file again, after the profile editor has replaced it.
     */
    public static void updateAvatarBitmap(Context context) {
        try {
            // decodeFile returns null for a missing or unreadable file instead of throwing, so
            // replacing the avatar with a bad file clears the cache.
            avatarBitmap = BitmapFactory.decodeFile(ImageUtils.getAvatarPath(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
