/*
 * Loads, orients and shapes avatar images. resizeImage decodes a content URI at shrinking sample
 * sizes until the bitmap is wide enough. getRotation reads a rotation angle from either EXIF data
 * or the media store, rotate applies that angle, and cropBitmapCircle masks a bitmap to a circle.
 * getAvatarPath names the avatar file under the application data directory. All methods are static
 * and the class keeps no state; the decode and rotation helpers print their failures and return
 * null or 0 instead of throwing.
 */
package com.braravia.horoscope.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braravia.horoscope.HoroscopeApplication;

import java.io.FileNotFoundException;
import java.io.IOException;

public class ImageUtils {

    /**
     * Decodes the image behind the URI, shrunk per side by sampleSize; e.g. 2 turns 4000x3000
     * into 2000x1500. Returns null when the URI cannot be opened or decoded.
     */
    @Nullable
    private static Bitmap loadSampledBitmap(@NonNull Context context, Uri imageUri, int sampleSize) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;

        AssetFileDescriptor fileDescriptor = null;
        Bitmap image = null;

        // If the URI cannot be opened, fileDescriptor stays null, so the next block's
        // NullPointerException catch turns the failure into a null result.
        try {
            fileDescriptor = context.getContentResolver().openAssetFileDescriptor(imageUri, "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        try {
            image = BitmapFactory.decodeFileDescriptor(fileDescriptor.getFileDescriptor(), null, options);
            // The bitmap does not need the descriptor once decoded.
            fileDescriptor.close();
        } catch (NullPointerException | IOException e) {
            e.printStackTrace();
        }

        if (image != null) {
            Log.d("avatar", options.inSampleSize + " sample method bitmap ... " + image.getWidth() + " " + image.getHeight());
        }
        return image;
    }

    /**
     * Maps the EXIF orientation tag to degrees clockwise. A missing tag, mirrored or transposed
     * orientations, and any exception all give 0.
     */
    private static int getExifRotation(@NonNull Context context, Uri path) {
        int rotate = 0;

        try {
            context.getContentResolver().notifyChange(path, null);

            ExifInterface exif = new ExifInterface(path.getPath());
            final int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                default:
                    rotate = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rotate;
    }

    /**
     * Reads the orientation column from the first row the URI resolves to. A null cursor, an empty
     * cursor or any exception leaves the result at 0, and try-with-resources closes the cursor.
     */
    private static int getMediaStoreRotation(@NonNull Context context, Uri path) {
        int rotation = 0;

        final String[] projection = {MediaStore.Images.ImageColumns.ORIENTATION};

        try (Cursor cursor = context.getContentResolver().query(path, projection, null, null, null)) {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    rotation = cursor.getInt(cursor.getColumnIndex(projection[0]));
                }
            }
        } catch (Exception e) {
            // Fall back to no rotation
        }

        return rotation;
    }

    /**
     * Returns a new ARGB bitmap of the same size; the source is not modified. Pixels outside the
     * circle are transparent.
     */
    public static Bitmap cropBitmapCircle(@NonNull Bitmap bitmapimg) {
        Bitmap output = Bitmap.createBitmap(bitmapimg.getWidth(), bitmapimg
                .getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmapimg.getWidth(), bitmapimg.getHeight());

        paint.setAntiAlias(true);
        // Clears the new bitmap to fully transparent so the corners stay empty after masking.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        // The radius comes from the width only. For example, a 200x300 bitmap gets radius 100
        // centred at (100,150), so 50 px at the top and bottom are cut away.
        canvas.drawCircle(bitmapimg.getWidth() / 2.0f, bitmapimg.getHeight() / 2.0f,
                bitmapimg.getWidth() / 2.0f, paint);

        // SRC_IN keeps source pixels only where the circle was painted, so the circle's colour
        // never shows, only its opaque alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmapimg, rect, rect, paint);

        return output;
    }

    /**
     * Any exception from getDataDir propagates to the caller.
     */
    public static String getAvatarPath(@NonNull Context context) throws Exception {
        return HoroscopeApplication.getDataDir(context)
                + "/horoscopeAvatar.png";
    }

    /**
     * The flag chooses the source: true reads EXIF through getExifRotation, false queries the
     * media store.
     */
    public static int getRotation(@NonNull Context context, Uri imageUri, boolean usesExifInterface) {
        int rotation;

        if (usesExifInterface) {
            rotation = getExifRotation(context, imageUri);
        } else {
            rotation = getMediaStoreRotation(context, imageUri);
        }
        Log.d("avatar", "Image rotation: " + rotation);

        return rotation;
    }

    @Nullable
    public static Bitmap resizeImage(@NonNull Context context, Uri imageUri, int maxWidth) {
        // Tried from the smallest decode to full size, so the first bitmap reaching maxWidth is
        // the cheapest that fits.
        int[] sampleSizes = {5, 3, 2, 1};

        Bitmap result = null;
        try {
            int i = 0;
            do {
                try {
                    result = loadSampledBitmap(context, imageUri, sampleSizes[i]);
                    Log.d("avatar", "resizer: new bitmap width = " + result.getWidth());
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                i++;
            }
            while (result.getWidth() < maxWidth && i < sampleSizes.length);

        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Returns the same instance when angle is 0, otherwise a new filtered bitmap. Angles of 90 or
     * 270 swap width and height.
     */
    public static Bitmap rotate(@NonNull Bitmap source, int angle) {
        Bitmap result = source;

        if (angle != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            result = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        }
        return result;
    }
}
