/*
 * Renders 1024x1024 share cards and writes each one as a PNG to the app's private file image.png,
 * replacing the previous card. Every public create method runs the same sequence:
 * createBlankBitmap, drawGradientBackground, then text blocks from createTextLayout and icons from
 * loadResourceBitmap, and finally saveImageToFile. Each block is positioned with its own save,
 * translate and restore, so offsets never accumulate between blocks. The compatibility cards put
 * two sign icons and names around a percentage; the daily and section cards show one icon, a
 * capitalised heading, a date line and a body cut by truncateAtSentence.
 */
package com.braravia.horoscope.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.annotation.NonNull;

import com.braravia.horoscope.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.util.Date;

public class ShareImageUtils {

    /**
     * RGB_565 has no alpha channel and uses 2 bytes per pixel, so the card is fully opaque and
     * takes about 2 MB in memory.
     */
    private static Bitmap createBlankBitmap() {
        Bitmap bmp = Bitmap.createBitmap(1024, 1024, Bitmap.Config.RGB_565);
        bmp.setDensity(320);
        return bmp;
    }

    /**
     * The gradient runs vertically from y=0 to y=width. It spans the full height only because the
     * bitmap is square. The same canvas is returned so callers can chain.
     */
    private static Canvas drawGradientBackground(Canvas c) {
        Shader shader = new LinearGradient(
                0,
                0,
                0,
                c.getWidth(),
                Color.parseColor("#0c3962"),
                Color.parseColor("#1873a2"),
                Shader.TileMode.CLAMP
        );

        Paint gradBackground = new Paint();
        gradBackground.setShader(shader);
        c.drawRect(new RectF(0, 0, c.getWidth(), c.getHeight()), gradBackground);
        return c;
    }

    /**
     * Builds white text, centred within width, that draws from the canvas origin. Callers must
     * translate the canvas before drawing it.
     */
    private static StaticLayout createTextLayout(Typeface typeface, int textSize, int width, String text) {
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#ffffff"));
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(typeface);

        StaticLayout textLayout;
        // Both branches use spacing multiplier 1, extra spacing 0 and no font padding, so line
        // positions match across API levels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textLayout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, width)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .setLineSpacing(0, 1)
                    .setIncludePad(false)
                    .build();
        } else {
            // Deprecated constructor, used on older API levels
            textLayout = new StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
        }
        return textLayout;
    }

    /**
     * Lays out a card without body text, so the icons, names and percentage sit 300 px lower than
     * in createCompatibilityImage. signOne and signTwo are string resource IDs, and the ImgRes
     * arguments are drawable IDs.
     */
    public static void createChineseMayanCompatibilityImage(@NonNull Context context, int signOne,
                                                            int signOneImgRes, int signTwo,
                                                            int signTwoImgRes, int percentOutOfhundre) {
        String textTitle = context.getString(R.string.sign_compatibility).toUpperCase();
        String signOneName = context.getString(signOne);
        String signTwoName = context.getString(signTwo);

        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "Poppins-Regular.ttf");

        Bitmap bmp = createBlankBitmap();
        // Equals 944. With every centred block translated by 40, this leaves 40-px margins on each
        // side (40 + 944 + 40 = 1024).
        int maxTextWidth = bmp.getWidth() - 80;
        Canvas c = drawGradientBackground(new Canvas(bmp));

        // Title
        StaticLayout subtitleLayout = createTextLayout(typeface, 38, maxTextWidth, textTitle);
        int textTitleXOffset = 40;
        int textTitleYOffset = 30;

        c.save();
        c.translate(textTitleXOffset, textTitleYOffset);
        subtitleLayout.draw(c);
        c.restore();

        Bitmap signOneImage = loadResourceBitmap(context, signOneImgRes);
        c.save();
        // The icon's right edge lands at x = 472 - 260 = 212. For example, a 150-px icon spans x
        // 62 to 212, ending under the centre of sign one's name.
        c.drawBitmap(signOneImage, (maxTextWidth / 2) - signOneImage.getWidth() - 260, 396, null);
        c.restore();

        StaticLayout signOneLayout = createTextLayout(typeface,38, maxTextWidth, signOneName);
        // The name is centred within the 944-px layout, so translating by -260 puts its centre at
        // 472 - 260 = 212, the x where sign one's icon ends. Sign two's +340 puts its centre at
        // 812.
        int signOneXOffset = -260;
        int signOneYOffset = 565;
        c.save();
        c.translate(signOneXOffset, signOneYOffset);
        signOneLayout.draw(c);
        c.restore();

        // Translated by 40, the centred percentage lands at x 512, the middle of the card between
        // the two signs.
        StaticLayout percentTextLayout = createTextLayout(typeface, 48, maxTextWidth, percentOutOfhundre + "%");
        int percentTextXOffset = 40;
        int percentTextYOffset = 425;
        c.save();
        c.translate(percentTextXOffset, percentTextYOffset);
        percentTextLayout.draw(c);
        c.restore();

        Bitmap signTwoImage = loadResourceBitmap(context, signTwoImgRes);
        c.save();
        c.drawBitmap(signTwoImage, maxTextWidth / 2 - signTwoImage.getWidth() + 340, 396, null);
        c.restore();

        StaticLayout signTwoLayout = createTextLayout(typeface, 38, maxTextWidth, signTwoName);
        int signTwoXOffset = 340;
        int signTwoYOffset = 565;
        c.save();
        c.translate(signTwoXOffset, signTwoYOffset);
        signTwoLayout.draw(c);
        c.restore();


        Bitmap getItBitmap = loadResourceBitmap(context, R.drawable.getit);
        c.save();
        // The badge's right edge always sits at x = 472 + 40 = 512, the card's middle, whatever
        // the badge's width.
        c.drawBitmap(getItBitmap, maxTextWidth / 2 - getItBitmap.getWidth() + 40, 810, null);
        c.restore();

        StaticLayout urlLayout = createTextLayout(typeface, 34, maxTextWidth, "21horoscope.com");
        int urlYOffset = 940;
        c.save();
        c.translate(40, urlYOffset);
        urlLayout.draw(c);
        c.restore();
        saveImageToFile(context, bmp);
    }

    /**
     * Same layout as the Chinese/Mayan card, moved up to leave room for a body paragraph that
     * starts at y 365.
     */
    public static void createCompatibilityImage(@NonNull Context context, int signOne,
                                                int signOneImgRes, int signTwo,
                                                int signTwoImgRes, int percentOutOfhundred, @NonNull String text) {
        // Caps the body at roughly 380 characters, ending on a sentence, so it stays above the
        // badge at y 810.
        String textBody = truncateAtSentence(text, 380);

        String textTitle = context.getString(R.string.sign_compatibility).toUpperCase();
        String signOneName = context.getString(signOne);
        String signTwoName = context.getString(signTwo);

        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "Poppins-Regular.ttf");

        Bitmap bmp = createBlankBitmap();
        int maxTextWidth = bmp.getWidth() - 80;
        Canvas c = drawGradientBackground(new Canvas(bmp));

        // Title
        StaticLayout subtitleLayout = createTextLayout(typeface, 38, maxTextWidth, textTitle);
        int textTitleXOffset = 40;
        int textTitleYOffset = 30;

        c.save();
        c.translate(textTitleXOffset, textTitleYOffset);
        subtitleLayout.draw(c);
        c.restore();

        Bitmap signOneImage = loadResourceBitmap(context, signOneImgRes);
        c.save();
        c.drawBitmap(signOneImage, (maxTextWidth / 2) - signOneImage.getWidth() - 260, 96, null);
        c.restore();

        StaticLayout signOneLayout = createTextLayout(typeface,38, maxTextWidth, signOneName);
        int signOneXOffset = -260;
        int signOneYOffset = 265;
        c.save();
        c.translate(signOneXOffset, signOneYOffset);
        signOneLayout.draw(c);
        c.restore();

        StaticLayout percentTextLayout = createTextLayout(typeface, 48, maxTextWidth, percentOutOfhundred + "%");
        int percentTextXOffset = 40;
        int percentTextYOffset = 175;
        c.save();
        c.translate(percentTextXOffset, percentTextYOffset);
        percentTextLayout.draw(c);
        c.restore();

        Bitmap signTwoImage = loadResourceBitmap(context, signTwoImgRes);
        c.save();
        c.drawBitmap(signTwoImage, maxTextWidth / 2 - signTwoImage.getWidth() + 340, 96, null);
        c.restore();

        StaticLayout signTwoLayout = createTextLayout(typeface, 38, maxTextWidth, signTwoName);
        int signTwoXOffset = 340;
        int signTwoYOffset = 265;
        c.save();
        c.translate(signTwoXOffset, signTwoYOffset);
        signTwoLayout.draw(c);
        c.restore();

        // Body text
        StaticLayout bodyLayout = createTextLayout(typeface, 34, maxTextWidth, textBody);
        int bodyXOffset = 40;
        int bodyYOffset = 365;
        c.save();
        c.translate(bodyXOffset, bodyYOffset);
        bodyLayout.draw(c);
        c.restore();

        Bitmap getItBitmap = loadResourceBitmap(context, R.drawable.getit);
        c.save();
        c.drawBitmap(getItBitmap, maxTextWidth / 2 - getItBitmap.getWidth() + 40, 810, null);
        c.restore();

        StaticLayout urlLayout = createTextLayout(typeface, 34, maxTextWidth, "21horoscope.com");
        int urlYOffset = 940;
        c.save();
        c.translate(40, urlYOffset);
        urlLayout.draw(c);
        c.restore();
        saveImageToFile(context, bmp);
    }

    /**
     * Draws a single sign icon at the top, then the sign name, the date and the body, stacked at y
     * 195, 245 and 330.
     */
    public static void createDailyHoroscopeImage(@NonNull Context context, @NonNull Date date,
                                                  @NonNull String sign, int signImgRes,
                                                  @NonNull String text) {
        String textBody = truncateAtSentence(text, 380);
        // Capitalises only the first character. sign must be non-empty, since substring(0, 1)
        // throws on an empty string.
        String textHeading = sign.substring(0, 1).toUpperCase() + sign.substring(1);
        // Uses the default locale's long date style, so the subtitle's wording and length vary by
        // device language.
        String textDate = DateFormat.getDateInstance(DateFormat.LONG).format(date);

        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "Poppins-Regular.ttf");

        Bitmap bmp = createBlankBitmap();
        int maxTextWidth = bmp.getWidth() - 80;
        Canvas c = drawGradientBackground(new Canvas(bmp));

        Bitmap signBitmap = loadResourceBitmap(context, signImgRes);
        c.save();
        c.drawBitmap(signBitmap, maxTextWidth / 2 - signBitmap.getWidth() + 40, 24, null);
        c.restore();

        // Heading (sign)
        StaticLayout headingLayout = createTextLayout(typeface, 38, maxTextWidth, textHeading);
        int headingXOffset = 40;
        int headingYOffset = 195;
        c.save();
        c.translate(headingXOffset, headingYOffset);
        headingLayout.draw(c);
        c.restore();

        // Subtitle (date)
        StaticLayout subtitleLayout = createTextLayout(typeface, 28, maxTextWidth, textDate);
        int subtitleXOffset = 40;
        int subtitleYOffset = 245;
        c.save();
        c.translate(subtitleXOffset, subtitleYOffset);
        subtitleLayout.draw(c);
        c.restore();

        // Body text
        StaticLayout bodyLayout = createTextLayout(typeface, 34, maxTextWidth, textBody);
        int bodyXOffset = 40;
        int bodyYOffset = 330;
        c.save();
        c.translate(bodyXOffset, bodyYOffset);
        bodyLayout.draw(c);
        c.restore();

        Bitmap getItBitmap = loadResourceBitmap(context, R.drawable.getit);
        c.save();
        c.drawBitmap(getItBitmap, maxTextWidth / 2 - getItBitmap.getWidth() + 40, 810, null);
        c.restore();

        StaticLayout urlLayout = createTextLayout(typeface, 34, maxTextWidth, "21horoscope.com");
        int urlYOffset = 940;
        c.save();
        c.translate(40, urlYOffset);
        urlLayout.draw(c);
        c.restore();
        saveImageToFile(context, bmp);
    }

    /**
     * Identical to createDailyHoroscopeImage except that the subtitle is the date string passed
     * in, drawn without any formatting.
     */
    public static void createSectionImage(@NonNull Context context, @NonNull String date,
                                          @NonNull String sign, int signImgRes,
                                          @NonNull String text) {
        String textBody = truncateAtSentence(text, 380);
        String textHeading = sign.substring(0, 1).toUpperCase() + sign.substring(1);
        String textDate = date;

        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "Poppins-Regular.ttf");

        Bitmap bmp = createBlankBitmap();
        int maxTextWidth = bmp.getWidth() - 80;
        Canvas c = drawGradientBackground(new Canvas(bmp));

        Bitmap signBitmap = loadResourceBitmap(context, signImgRes);
        c.save();
        c.drawBitmap(signBitmap, maxTextWidth / 2 - signBitmap.getWidth() + 40, 24, null);
        c.restore();

        // Heading (sign)
        StaticLayout headingLayout = createTextLayout(typeface, 38, maxTextWidth, textHeading);
        int headingXOffset = 40;
        int headingYOffset = 195;
        c.save();
        c.translate(headingXOffset, headingYOffset);
        headingLayout.draw(c);
        c.restore();

        // Subtitle (date)
        StaticLayout subtitleLayout = createTextLayout(typeface, 28, maxTextWidth, textDate);
        int subtitleXOffset = 40;
        int subtitleYOffset = 245;
        c.save();
        c.translate(subtitleXOffset, subtitleYOffset);
        subtitleLayout.draw(c);
        c.restore();

        // Body text
        StaticLayout bodyLayout = createTextLayout(typeface, 34, maxTextWidth, textBody);
        int bodyXOffset = 40;
        int bodyYOffset = 330;
        c.save();
        c.translate(bodyXOffset, bodyYOffset);
        bodyLayout.draw(c);
        c.restore();

        Bitmap getItBitmap = loadResourceBitmap(context, R.drawable.getit);
        c.save();
        c.drawBitmap(getItBitmap, maxTextWidth / 2 - getItBitmap.getWidth() + 40, 810, null);
        c.restore();

        StaticLayout urlLayout = createTextLayout(typeface, 34, maxTextWidth, "21horoscope.com");
        int urlYOffset = 940;
        c.save();
        c.translate(40, urlYOffset);
        urlLayout.draw(c);
        c.restore();
        saveImageToFile(context, bmp);
    }

    /**
     * Decoding at raw pixel size keeps the hard-coded canvas offsets valid on every screen
     * density, since icon widths enter the x positions.
     */
    private static Bitmap loadResourceBitmap(@NonNull Context context, int resource) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Disable scaling to keep images crisp and clear
        options.inScaled = false;
        return BitmapFactory.decodeResource(context.getResources(), resource, options);
    }

    /**
     * Any failure is only printed, so the caller gets no signal. A later reader of image.png may
     * then find the previous card or no file.
     */
    private static void saveImageToFile(@NonNull Context context, @NonNull Bitmap bmp) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);

        byte[] byteArray = stream.toByteArray();

        try {
            // getFileStreamPath resolves to the same private directory that openFileOutput writes
            // to, so the old card is removed before the new one is written.
            File file = context.getFileStreamPath("image.png");
            if (file != null && file.exists()) {
                file.delete();
            }
            // The stream is closed whether or not the write succeeds.
            try (FileOutputStream fos = context.openFileOutput("image.png", Context.MODE_PRIVATE)) {
                fos.write(byteArray);
                fos.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits on every '.' and keeps whole pieces while their summed length, which leaves out the
     * dots, stays below maxCharacters. For example, "Love grows. Money waits. Rest." with a limit
     * of 25 gives pieces of length 10, 12 and 5. The running totals are 10, 22 and 27, so the
     * result is "Love grows. Money waits.".
     */
    private static String truncateAtSentence(@NonNull String text, int maxCharacters) {
        String[] sentences = text.split("\\.");
        int total = 0;
        String result = "";
        for (int i = 0; i < sentences.length; i++) {
            total += sentences[i].length();
            // The piece that reaches the limit is dropped entirely. If the first piece alone
            // reaches it, the result is just ".".
            if (total >= maxCharacters) {
                break;
            } else if (result.length() == 0) {
                result = sentences[i];
            } else {
                result += "." + sentences[i];
            }
        }
        // A dot is appended every time, because split removes the final one; an empty input
        // therefore returns ".".
        result += ".";
        return result;
    }
}
