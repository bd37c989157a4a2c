/*
 * Renders square share cards on a Canvas and hands them to a chosen app through a FileProvider
 * content URI, and also holds unrelated static helpers: TextView compatibility shims, a UTF-8
 * decoder and a UTF-8 validator over ByteBuffer, a byte escaper, and small RxJava, coroutine and
 * ad-debug helpers. The share methods draw first and then call shareImage, which reads image.png
 * from the app files directory. Western, Chinese and Mayan sharing read one switch table indexed
 * by the event type's ordinal, each over its own block of 20 values. The validator p returns 0,
 * -1, or a partial state to pass back as the next call's state.
 */
package androidx.datastore.preferences;

import textcompat.TextViewMetrics;
import textcompat.LocaleListWrapper;
import textcompat.ActionModeCallbackWrapper;
import textcompat.TextViewCompatApi;

import tracking.EventTracker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.Layout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.method.PasswordTransformationMethod;
import android.view.ActionMode;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException;
import androidx.datastore.preferences.protobuf.K0_2;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.internal.ads.Y7;
import com.google.android.gms.internal.ads.bA;
import com.google.android.gms.internal.ads.uf;
import com.google.android.gms.internal.measurement.S1_2;
import com.google.android.gms.internal.measurement.zzld;
import com.google.common.util.concurrent.O_2;
import com.braravia.horoscope.manager.EventManager$EventType;
import com.braravia.horoscope.model.ChineseSign;
import com.braravia.horoscope.model.CompatibilitySignPair;
import com.braravia.horoscope.model.MayanSign;
import com.braravia.horoscope.model.WesternSign;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import widget.TextViewHost;

import scheduler.SchedulerWrapper;

import graphics.CanvasTarget;

import client.ClientCallbacks;

import horoscope.util.HoroscopeUtils;
import horoscope.util.ShareImageRenderer;

import app.share.EventTypeSwitchMap;

import text.TextPrecomputedParams;
import api.ComponentRequest;
import ranges.IntRange;
import drawable.DrawableCompat;
import provider.FileProviderPaths;
import addebug.AdDebugState;
import addebug.AdLogger;

public abstract class a_2 {
   /**
    * Draws a 1024x1024 card: an uppercase heading, the two sign icons with their names on either
    * side of the percentage, the formatted description, a logo and a footer line. It saves the
    * bitmap, then opens the chooser for the package tied to one of five compatibility share types.
    * Any other type still renders and saves the image but opens no chooser. No event is logged
    * here.
    */
   public static void shareCompatibilityWithDescription(FragmentActivity activity, EventManager$EventType type, CompatibilitySignPair pair, int percentage, String description) {
      Context baseContext = activity.getBaseContext();
      int firstNameId = pair.firstSign.getNameStringId(baseContext);
      int firstIconId = pair.firstSign.getIconDrawableId(baseContext);
      int secondNameId = pair.secondSign.getNameStringId(baseContext);
      int secondIconId = pair.secondSign.getIconDrawableId(baseContext);
      String formattedDescription = ShareImageRenderer.formatShareText(description);
      // The typeface is loaded from assets on every call and is used for every text layout on this
      // card.
      Typeface typeface = Typeface.createFromAsset(baseContext.getAssets(), "Poppins-Regular.ttf");
      // RGB_565 has no alpha channel, so anything drawn with transparency blends onto whatever
      // drawBackground painted first.
      Bitmap bitmap = Bitmap.createBitmap(1024, 1024, Bitmap.Config.RGB_565);
      bitmap.setDensity(320);
      Canvas canvas = new Canvas(bitmap);
      // 1024 - 80 = 944, which leaves the 40 px margin on each side that the translate(40, y)
      // calls below rely on.
      int textWidth = canvas.getWidth() - 80;
      ShareImageRenderer.drawBackground(canvas);
      // Locale.ENGLISH keeps the uppercase result independent of the device locale; under a
      // Turkish locale, for example, a lowercase i would uppercase to a dotted capital I.
      Layout layout = ShareImageRenderer.createTextLayout(typeface, 38, textWidth, baseContext.getString(2131887002).toUpperCase(Locale.ENGLISH));
      // Each save/translate/restore group keeps its offset local to one element. Without the
      // restore, the translations would add up, and the second name would land at 340 - 260 px
      // instead of 340.
      canvas.save();
      canvas.translate(40.0F, 30.0F);
      layout.draw(canvas);
      canvas.restore();
      Bitmap icon = ShareImageRenderer.loadBitmap(baseContext, firstIconId);
      canvas.save();
      // centerX is 944 / 2 = 472. With a 200 px wide icon, the left icon's x is 472 - 200 - 260 =
      // 12, and the right icon's x at the second drawBitmap is 472 - 200 + 340 = 612.
      int centerX = textWidth / 2;
      canvas.drawBitmap(icon, (float)(centerX - icon.getWidth() - 260), 96.0F, (Paint)null);
      canvas.restore();
      layout = ShareImageRenderer.createTextLayout(typeface, 38, textWidth, baseContext.getString(firstNameId));
      canvas.save();
      // The name layout shifts by the same -260 as the left icon, and the second name shifts by
      // +340 like the right icon, so each name keeps the same horizontal relation to its icon.
      canvas.translate(-260.0F, 265.0F);
      layout.draw(canvas);
      canvas.restore();
      // At size 48 the percentage is the largest text. Its y of 175 puts it below the icon top at
      // 96 and above the names at 265.
      layout = ShareImageRenderer.createTextLayout(typeface, 48, textWidth, String.valueOf(percentage) + "%");
      canvas.save();
      canvas.translate(40.0F, 175.0F);
      layout.draw(canvas);
      canvas.restore();
      icon = ShareImageRenderer.loadBitmap(baseContext, secondIconId);
      canvas.save();
      canvas.drawBitmap(icon, (float)(centerX - icon.getWidth() + 340), 96.0F, (Paint)null);
      canvas.restore();
      layout = ShareImageRenderer.createTextLayout(typeface, 38, textWidth, baseContext.getString(secondNameId));
      canvas.save();
      canvas.translate(340.0F, 265.0F);
      layout.draw(canvas);
      canvas.restore();
      // The description begins at y 365, under the names. The logo is drawn at a fixed y of 810
      // whatever the description's height, so a long description can run into the logo.
      layout = ShareImageRenderer.createTextLayout(typeface, 34, textWidth, formattedDescription);
      canvas.save();
      canvas.translate(40.0F, 365.0F);
      layout.draw(canvas);
      canvas.restore();
      icon = ShareImageRenderer.loadBitmap(baseContext, 2131165388);
      canvas.save();
      canvas.drawBitmap(icon, (float)(centerX - icon.getWidth() + 40), 810.0F, (Paint)null);
      canvas.restore();
      layout = ShareImageRenderer.createTextLayout(typeface, 34, textWidth, "stars-daily.example");
      canvas.save();
      canvas.translate(40.0F, 940.0F);
      layout.draw(canvas);
      canvas.restore();
      // shareImage attaches image.png from the files directory, so the bitmap is saved before any
      // share call.
      ShareImageRenderer.saveShareImage(baseContext, bitmap);
      // The switch uses the enum constants directly, unlike the sign-sharing methods, which go
      // through EventTypeSwitchMap.
      switch (type) {
         case SHARE_COMPATIBILITY_INSTAGRAM:
            shareImage(activity, "com.instagram.android", activity.getString(2131886997) + " http://play.google.com/store/apps/details?id=" + activity.getPackageName() + " - https://itunes.apple.com/app/idYOUR_APP_STORE_ID");
            break;
         case SHARE_COMPATIBILITY_FACEBOOK:
            shareImage(activity, "com.facebook.katana", activity.getString(2131886997) + " http://play.google.com/store/apps/details?id=" + activity.getPackageName() + " - https://itunes.apple.com/app/idYOUR_APP_STORE_ID");
            break;
         case SHARE_COMPATIBILITY_FACEBOOK_MESSENGER:
            shareImage(activity, "com.facebook.orca", activity.getString(2131886997) + " http://play.google.com/store/apps/details?id=" + activity.getPackageName() + " - https://itunes.apple.com/app/idYOUR_APP_STORE_ID");
            break;
         case SHARE_COMPATIBILITY_TWITTER:
            shareImage(activity, "com.twitter.android", activity.getString(2131886997) + " http://play.google.com/store/apps/details?id=" + activity.getPackageName() + " - https://itunes.apple.com/app/idYOUR_APP_STORE_ID");
            break;
         case SHARE_COMPATIBILITY_WHATSAPP:
            shareImage(activity, "com.whatsapp", activity.getString(2131886997) + " http://play.google.com/store/apps/details?id=" + activity.getPackageName() + " - https://itunes.apple.com/app/idYOUR_APP_STORE_ID");
      }

   }

   /**
    * Each mapped value picks two things from the same table entry. Its block of four chooses the
    * target package, and its position inside the block chooses the content: the first value in a
    * block is personality, the second love, the third family and friends, the fourth money and
    * job. Example: value 6 is in the 5-8 block and is second there, so it shares the love text to
    * the second package.
    */
   public static void shareWesternSign(FragmentActivity activity, EventManager$EventType type, WesternSign sign) {
      Context baseContext = activity.getBaseContext();
      // The table is indexed by type.ordinal() and shared with shareChineseSign and
      // shareMayanSign. Only types mapped to 1-20 produce a package and an image here.
      int[] switchMap = EventTypeSwitchMap.eventTypeCases;
      String packageName;
      switch (switchMap[type.ordinal()]) {
         case 1:
         case 2:
         case 3:
         case 4:
            packageName = "com.instagram.android";
            break;
         case 5:
         case 6:
         case 7:
         case 8:
            packageName = "com.facebook.katana";
            break;
         case 9:
         case 10:
         case 11:
         case 12:
            packageName = "com.twitter.android";
            break;
         case 13:
         case 14:
         case 15:
         case 16:
            packageName = "com.facebook.orca";
            break;
         case 17:
         case 18:
         case 19:
         case 20:
            packageName = "com.whatsapp";
            break;
         default:
            // An unmapped type leaves the package empty and matches no render case below, yet it
            // still reaches shareImage and the event log.
            packageName = "";
      }

      String title;
      String name;
      // The values in each case group are congruent mod 4 (1, 5, 9, 13, 17 all leave remainder 1),
      // so one content choice applies across every target package.
      switch (switchMap[type.ordinal()]) {
         case 1:
         case 5:
         case 9:
         case 13:
         case 17:
            title = baseContext.getString(2131887007);
            name = baseContext.getString(sign.getNameStringId(activity.getBaseContext()));
            // The title and the body come from matching resources. Only the sign-specific getter
            // for the body changes between the four groups.
            ShareImageRenderer.renderSignImage(sign.getIconDrawableId(baseContext), baseContext, title, name, baseContext.getString(sign.getTraitsPersonalityStringId(activity.getBaseContext())));
            break;
         case 2:
         case 6:
         case 10:
         case 14:
         case 18:
            title = baseContext.getString(2131887005);
            name = baseContext.getString(sign.getNameStringId(activity.getBaseContext()));
            ShareImageRenderer.renderSignImage(sign.getIconDrawableId(baseContext), baseContext, title, name, baseContext.getString(sign.getContentLoveStringId(activity.getBaseContext())));
            break;
         case 3:
         case 7:
         case 11:
         case 15:
         case 19:
            title = baseContext.getString(2131887004);
            name = baseContext.getString(sign.getNameStringId(activity.getBaseContext()));
            ShareImageRenderer.renderSignImage(sign.getIconDrawableId(baseContext), baseContext, title, name, baseContext.getString(sign.getContentFamilyFriendsStringId(activity.getBaseContext())));
            break;
         case 4:
         case 8:
         case 12:
         case 16:
         case 20:
            title = baseContext.getString(2131887006);
            name = baseContext.getString(sign.getNameStringId(activity.getBaseContext()));
            ShareImageRenderer.renderSignImage(sign.getIconDrawableId(baseContext), baseContext, title, name, baseContext.getString(sign.getContentMoneyJobStringId(activity.getBaseContext())));
            break;
         default:
            break;
      }

      shareImage(activity, packageName, activity.getString(2131886997) + " http://play.google.com/store/apps/details?id=" + activity.getPackageName() + " - https://itunes.apple.com/app/idYOUR_APP_STORE_ID");
      // The event is logged after startActivity returns, whether or not the user finishes sharing
      // from the chooser.
      EventTracker.logEvent(activity.getBaseContext(), type);
   }

   /**
    * Undoes D. On API 26 and above, a wrapper is replaced by its wrappedCallback. Below 26 a
    * wrapper is returned unchanged, and any other callback, null included, passes straight
    * through.
    */
   public static ActionMode.Callback C(ActionMode.Callback callback) {
      if (callback instanceof ActionModeCallbackWrapper && Build.VERSION.SDK_INT >= 26) {
         callback = ((ActionModeCallbackWrapper)callback).wrappedCallback;
      }

      return callback;
   }

   /**
    * Wraps only on API 26 and 27, and only a non-null callback that is not already a wrapper.
    * Calling it twice therefore never nests wrappers, and C can recover the original on those
    * levels.
    */
   public static ActionMode.Callback D(ActionMode.Callback callback, TextView textView) {
      int sdkInt = Build.VERSION.SDK_INT;
      if (sdkInt >= 26 && sdkInt <= 27 && !(callback instanceof ActionModeCallbackWrapper) && callback != null) {
         callback = new ActionModeCallbackWrapper(callback, textView);
      }

      return callback;
   }

   /**
    * Escapes the bytes read by zza(i) for i below zzd() into a quoted-literal form. The quote ("),
    * apostrophe (') and backslash get backslash escapes, bytes 7-13 get their letter escapes,
    * printable ASCII 32-126 is copied as is, and every other byte becomes a three-digit octal
    * escape.
    */
   public static String E(zzld bytes) {
      // The capacity is a starting size only. Escapes make the output longer, up to four
      // characters for each input byte.
      StringBuilder builder = new StringBuilder(bytes.zzd());

      for(int i = 0; i < bytes.zzd(); ++i) {
         byte value = bytes.zza(i);
         if (value != 34) {
            if (value != 39) {
               if (value != 92) {
                  switch (value) {
                     case 7:
                        builder.append("\\a");
                        // This continue applies to the enclosing for loop, so each escaped byte
                        // moves on to the next index without reaching the outer else branches.
                        continue;
                     case 8:
                        builder.append("\\b");
                        continue;
                     case 9:
                        builder.append("\\t");
                        continue;
                     case 10:
                        builder.append("\\n");
                        continue;
                     case 11:
                        builder.append("\\v");
                        continue;
                     case 12:
                        builder.append("\\f");
                        continue;
                     case 13:
                        builder.append("\\r");
                        continue;
                     default:
                        if (value >= 32 && value <= 126) {
                           builder.append((char)value);
                        } else {
                           // Octal escape for non-printable bytes
                           builder.append('\\');
                           // The masks keep only the low eight bits, so the sign extension of a
                           // negative byte does no harm. Byte -1 (0xFF) gives digits 3, 7, 7, that
                           // is \377; byte 127 gives 1, 7, 7, that is \177; byte 0 gives \000.
                           builder.append((char)((value >>> 6 & 3) + 48));
                           builder.append((char)((value >>> 3 & 7) + 48));
                           builder.append((char)((value & 7) + 48));
                        }
                        continue;
                  }
               } else {
                  builder.append("\\\\");
               }
            } else {
               builder.append("\\'");
            }
         } else {
            builder.append("\\\"");
         }
      }

      return builder.toString();
   }

   /**
    * Does something only when Y7.a.m() is true and the global development_settings_enabled setting
    * is nonzero. Even then it starts an update only if debug logging is not already on. The
    * settings read failing is logged and ends the method without an update.
    */
   public static void F(Context context) {
      Object lock = AdDebugState.lock;
      if ((Boolean)Y7.a.m()) {
         int developmentSettings;
         try {
            // The default 0 treats a missing setting as developer options being off.
            developmentSettings = Settings.Global.getInt(context.getContentResolver(), "development_settings_enabled", 0);
         } catch (Exception e) {
            AdLogger.logError("Fail to determine debug setting.", e);
            return;
         }

         if (developmentSettings != 0) {
            boolean debugLoggingEnabled;
            // The flag is read under the same lock as AdDebugState.lock, so a value written under
            // that lock by another thread is seen here.
            synchronized(AdDebugState.lock) {
               debugLoggingEnabled = AdDebugState.debugLoggingEnabled;
            }

            if (!debugLoggingEnabled) {
               // The returned future is passed to uf.f with the label string. This method does not
               // wait for it.
               O_2 future = new com.google.android.gms.ads.internal.overlay.i_2(context).s();
               AdLogger.logInfo("Updating ad debug logging enablement.");
               uf.f(future, "AdDebugLogUpdater.updateEnablement");
            }
         }
      }

   }

   /**
    * Builds a synthetic stack frame. The class is "_COROUTINE." followed by the name, the method
    * is "_", and the file and line come from the exception's top frame. For name "X" the class is
    * "_COROUTINE.X". An exception with an empty stack trace makes the [0] access throw.
    */
   public static final StackTraceElement a(String name, Exception exception) {
      StackTraceElement element = exception.getStackTrace()[0];
      return new StackTraceElement("_COROUTINE.".concat(name), "_", element.getFileName(), element.getLineNumber());
   }

   /**
    * Runs the callable once and returns its result as a SchedulerWrapper. The null check and the
    * cast both sit inside the try, so a null result, a ClassCastException or any exception from
    * call() is passed to c_2.c, and what that returns is thrown.
    */
   public static SchedulerWrapper d(Callable callable) {
      try {
         Object result = callable.call();
         io.reactivex.internal.functions.c_2.b("Scheduler Callable result can't be null", result);
         return (SchedulerWrapper)result;
      } catch (Throwable error) {
         throw io.reactivex.internal.util.c_2.c(error);
      }
   }

   public static void e(Object value) {
      if (value == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
      }
   }

   /**
    * Accepts radix values 2 to 36 inclusive. Example: 37 throws an IllegalArgumentException whose
    * message names 37 and then the range.
    */
   public static void f(int radix) {
      if (!new IntRange(2, 36, 1).contains(radix)) {
         throw new IllegalArgumentException(androidx.privacysandbox.ads.adservices.java.internal.a_2.p("radix ", radix, " was not in valid range ").append(new IntRange(2, 36, 1)).toString());
      }
   }

   /**
    * Decodes UTF-8 from absolute positions offset to offset + length. It uses absolute get()
    * calls, so the buffer's position is never moved. Truncated multi-byte sequences throw
    * invalidUtf8. Checking the continuation bytes is left to the HoroscopeUtils decode calls.
    */
   public static String h(ByteBuffer buffer, int offset, int length) throws InvalidProtocolBufferException {
      // OR-ing the three values is negative exactly when one of them is negative. Example: limit
      // 10, offset 4, length 8 gives 10 - 4 - 8 = -2, so it throws before reading anything.
      if ((((offset | length) | (buffer.limit() - offset - length)) < 0)) {
         throw new ArrayIndexOutOfBoundsException(String.format("buffer limit=%d, index=%d, limit=%d", buffer.limit(), offset, length));
      }
      int offsetLimit = offset + length;
      // length chars are always enough. One byte gives one char, two or three bytes give one char,
      // and four bytes give two, so the output never holds more chars than input bytes.
      char[] chars = new char[length];

      int outputIndex = 0;

      // Quick path: all-ASCII
      while (offset < offsetLimit) {
         byte nextByte = buffer.get(offset);
         // A negative byte is 0x80 or above, so the first non-ASCII byte ends the quick path and
         // the general loop below takes over.
         if (nextByte < 0) {
            break;
         }
         offset++;
         chars[outputIndex++] = (char) nextByte;
      }

      while (offset < offsetLimit) {
         byte currentByte = buffer.get(offset++);
         if (currentByte >= 0) {
            // 1 byte sequence: 0xxxxxxx
            chars[outputIndex++] = (char) currentByte;

            // Additional ASCII bytes in the same loop for speed.
            while (offset < offsetLimit) {
               byte next = buffer.get(offset);
               if (next < 0) {
                  break;
               }
               offset++;
               chars[outputIndex++] = (char) next;
            }
            continue;
         }

         // The comparisons are on signed bytes. 0x80-0xDF are -128 to -33 and lie below (byte)
         // 0xE0 = -32, so stray continuation bytes also enter this branch.
         if (currentByte < (byte) 0xE0) { // 0xC0 - 0xDF
            // 2 byte sequence: 110xxxxx 10xxxxxx
            if (offset >= offsetLimit) {
               throw InvalidProtocolBufferException.invalidUtf8();
            }
            HoroscopeUtils.decodeTwoByteUtf8(currentByte, buffer.get(offset++), chars, outputIndex++);
         } else if (currentByte < (byte) 0xF0) { // 0xE0 - 0xEF
            // 3 byte sequence: 1110xxxx 10xxxxxx 10xxxxxx
            if (offset >= offsetLimit - 1) {
               throw InvalidProtocolBufferException.invalidUtf8();
            }
            HoroscopeUtils.decodeThreeByteUtf8(
               currentByte, buffer.get(offset++), buffer.get(offset++), chars, outputIndex++);
         } else {
            // 4 byte sequence: 11110xxx 10xxxxxx 10xxxxxx 10xxxxxx
            if (offset >= offsetLimit - 2) {
               throw InvalidProtocolBufferException.invalidUtf8();
            }
            HoroscopeUtils.decodeFourByteUtf8(
               currentByte,
               buffer.get(offset++),
               buffer.get(offset++),
               buffer.get(offset++),
               chars,
               outputIndex++);

            // 4-byte case requires two chars.
            outputIndex++;
         }
      }

      // Only outputIndex chars are used. Example: the bytes E2 82 AC (three) decode to one char,
      // so the string is shorter than length.
      return new String(chars, 0, outputIndex);
   }

   /**
    * On API 28 and above the parameters come straight from the host. Below that, they are
    * assembled from a copy of the host's paint, its break strategy and its hyphenation frequency,
    * together with a text direction heuristic chosen from the host's settings.
    */
   public static TextPrecomputedParams l(TextViewHost host) {
      int sdkInt = Build.VERSION.SDK_INT;
      if (sdkInt >= 28) {
         return new TextPrecomputedParams(TextViewCompatApi.getTextMetricsParams(host));
      } else {
         TextPaint paint = new TextPaint(host.getPaint());
         TextDirectionHeuristic heuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR;
         int breakStrategy = TextViewMetrics.getBreakStrategy(host);
         int hyphenationFrequency = TextViewMetrics.getHyphenationFrequency(host);
         // Password fields always use LTR, whatever direction the text or layout specifies.
         if (host.getTransformationMethod() instanceof PasswordTransformationMethod) {
            heuristic = TextDirectionHeuristics.LTR;
         } else if (sdkInt >= 28 && (host.getInputType() & 15) == 3) {
            byte directionality = Character.getDirectionality(TextViewCompatApi.getDigitStrings(LocaleListWrapper.forLocale(host.getTextLocale()))[0].codePointAt(0));
            if (directionality != 1 && directionality != 2) {
               heuristic = TextDirectionHeuristics.LTR;
            } else {
               heuristic = TextDirectionHeuristics.RTL;
            }
         } else {
            boolean rtlLayout;
            // The value 1 is View.LAYOUT_DIRECTION_RTL. It matters only when the text direction
            // falls to the default case below.
            if (host.getLayoutDirection() == 1) {
               rtlLayout = true;
            } else {
               rtlLayout = false;
            }

            // The cases follow View.TEXT_DIRECTION_*: 2 any-RTL, 3 LTR, 4 RTL, 5 locale, 6
            // first-strong-LTR (keeps the initial heuristic), 7 first-strong-RTL. Any other value,
            // including 1 (first strong), uses FIRSTSTRONG_RTL for an RTL layout and otherwise
            // stays FIRSTSTRONG_LTR.
            switch (host.getTextDirection()) {
               case 2:
                  heuristic = TextDirectionHeuristics.ANYRTL_LTR;
                  break;
               case 3:
                  heuristic = TextDirectionHeuristics.LTR;
                  break;
               case 4:
                  heuristic = TextDirectionHeuristics.RTL;
                  break;
               case 5:
                  heuristic = TextDirectionHeuristics.LOCALE;
                  break;
               case 6:
                  break;
               case 7:
                  heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                  break;
               default:
                  if (rtlLayout) {
                     heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                  }
            }
         }

         TextPrecomputedParams params = new TextPrecomputedParams(paint, heuristic, breakStrategy, hyphenationFrequency);
         return params;
      }
   }

   /**
    * Reports an error that cannot be delivered. null becomes a NullPointerException with an
    * explanatory message. The listed types pass through unchanged, and anything else is wrapped.
    * Example: an IOException is wrapped in UndeliverableException, while an IllegalStateException
    * is reported as is. The error is printed and then handed to the current thread's uncaught
    * exception handler.
    */
   public static void m(Throwable error) {
      Throwable e2;
      if (error == null) {
         e2 = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
      } else if (!(error instanceof OnErrorNotImplementedException) && !(error instanceof MissingBackpressureException) && !(error instanceof IllegalStateException) && !(error instanceof NullPointerException) && !(error instanceof IllegalArgumentException) && !(error instanceof CompositeException)) {
         e2 = new UndeliverableException(error);
      } else {
         e2 = error;
      }

      e2.printStackTrace();
      Thread thread = Thread.currentThread();
      thread.getUncaughtExceptionHandler().uncaughtException(thread, e2);
   }

   /**
    * Validates UTF-8 in buffer[index, limit). A nonzero state continues a sequence left incomplete
    * by a previous chunk. The result is 0 when everything is valid, -1 when it is malformed, or a
    * new partial state when the range ends inside a sequence.
    */
   public static int p(int state, int index, int limit, ByteBuffer buffer) {
      // The low byte of state is the lead byte. Once the carried-over sequence has been checked,
      // index moves past its remaining bytes and the scan below starts there.
      if (state != 0) {
         if (index >= limit) {
            return state;
         }

         byte byte1 = (byte)state;
         // Signed compare: any lead below (byte) 0xC2 (the overlong C0 and C1, and continuation
         // bytes returned as partial state at the two-byte return in the scan below) is rejected
         // here.
         if (byte1 < (byte) 0xE0) {
            // Two-byte form.
            if (byte1 < (byte) 0xC2) {
               // Malformed - overlong.
               return -1;
            }

            int next = index + 1;
            // A continuation byte must be 0x80-0xBF, which are -128 to -65 as signed bytes.
            // Anything greater, meaning ASCII or another lead byte, is malformed.
            if (buffer.get(index) > (byte) 0xBF) {
               return -1;
            }
            index = next;
         } else if (byte1 < (byte) 0xF0) {
            // Three-byte form.
            byte byte2 = (byte) ~(state >> 8);
            int next;
            if (byte2 == 0) {
               // Only the leading byte was given in the incoming partial.
               next = index + 1;
               byte2 = buffer.get(index);
               if (next >= limit) {
                  return K0_2.e(byte1, byte2);
               }
            } else {
               next = index;
            }

            // Rejects a non-continuation byte, an overlong E0 followed by 80-9F, and surrogates
            // (ED followed by A0-BF).
            if (byte2 > (byte) 0xBF
               || byte1 == (byte) 0xE0 && byte2 < (byte) 0xA0
               || byte1 == (byte) 0xED && byte2 >= (byte) 0xA0) {
               return -1;
            }

            // One remaining byte that is not illegal 3-byte.
            index = next + 1;
            if (buffer.get(next) > (byte) 0xBF) {
               return -1;
            }
         } else {
            // Four-byte form.
            int byte2 = (byte) ~(state >> 8);
            int next;
            byte byte3;
            if (byte2 == 0) {
               next = index + 1;
               byte2 = buffer.get(index);
               if (next >= limit) {
                  return K0_2.e(byte1, byte2);
               }
               // byte3 = 0 means the third byte is not carried over. A real continuation byte is
               // never 0, so the marker cannot clash with one.
               byte3 = 0;
            } else {
               byte3 = (byte) (state >> 16);
               next = index;
            }

            if (byte3 == 0) {
               int afterThird = next + 1;
               byte3 = buffer.get(next);
               if (afterThird >= limit) {
                  return K0_2.f(byte1, byte2, byte3);
               }
               next = afterThird;
            }

            if (byte2 > (byte) 0xBF) {
               return -1;
            }
            // Adding 112 maps second bytes 80-8F to -16 to -1, 90 to 0, and BF to 47. With the
            // lead's low nibble shifted into the top bits, the sum shifted right by 30 is nonzero
            // for F0 followed by 80-8F (overlong), F4 followed by 90 or more (beyond U+10FFFF),
            // and any lead from F5 up. Example: F4 90 gives 0x40000000 >> 30 = 1, which is
            // rejected.
            byte2 += 112;
            if (byte2 + (byte1 << 28) >> 30 != 0 || byte3 > (byte) 0xBF) {
               return -1;
            }

            // One remaining byte that is not illegal 4-byte.
            index = next + 1;
            if (buffer.get(next) > (byte) 0xBF) {
               return -1;
            }
         }
      }

      // Fast path: skip eight ASCII bytes at a time.
      a_2 processor = K0_2.a;
      // getLong reads eight bytes, so i must stay below limit - 7. Example: index 0 and limit 20
      // give upTo 13. Words are read at 0 and 8, and 16-19 are left to the byte loop.
      int upTo = limit - 7;
      int i = index;
      // The mask tests the high bit of all eight bytes at once, so the byte order getLong uses
      // does not affect the result.
      while (i < upTo && (buffer.getLong(i) & 0x8080808080808080L) == 0L) {
         i += 8;
      }

      int offset = i - index + index;

      while (offset < limit) {
         int next = offset + 1;
         byte b1 = buffer.get(offset);
         if (b1 < 0) {
            if (b1 < (byte) 0xE0) {
               // Two byte form.
               if (next >= limit) {
                  // Incomplete sequence.
                  return b1;
               }

               if (b1 >= (byte) 0xC2 && buffer.get(next) <= (byte) 0xBF) {
                  offset += 2;
                  continue;
               }
               return -1;
            }

            if (b1 < (byte) 0xF0) {
               // Three byte form.
               if (next >= limit - 1) {
                  // One or no bytes follow the lead. K0_2.b gets the remaining count (limit -
                  // next) to build the partial state.
                  return K0_2.b(b1, next, limit - next, buffer);
               }

               byte b2 = buffer.get(next);
               if (b2 <= (byte) 0xBF
                  && (b1 != (byte) 0xE0 || b2 >= (byte) 0xA0)
                  && (b1 != (byte) 0xED || b2 < (byte) 0xA0)
                  && buffer.get(offset + 2) <= (byte) 0xBF) {
                  offset += 3;
                  continue;
               }
               return -1;
            }

            // Four byte form.
            if (next >= limit - 2) {
               return K0_2.b(b1, next, limit - next, buffer);
            }

            int third = offset + 2;
            int b2 = buffer.get(next);
            if (b2 > (byte) 0xBF) {
               return -1;
            }
            b2 += 112;
            if (b2 + (b1 << 28) >> 30 != 0) {
               return -1;
            }

            int fourth = offset + 3;
            if (buffer.get(third) > (byte) 0xBF) {
               return -1;
            }
            // offset is advanced before the fourth byte is checked. A bad fourth byte still
            // returns -1, so the order does not change the result.
            offset += 4;
            if (buffer.get(fourth) > (byte) 0xBF) {
               return -1;
            }
         } else {
            offset = next;
         }
      }

      // The entire sequence is valid.
      return 0;
   }

   /**
    * Passes the value to S1_2.f before using it. Below API 28 it sets the top padding so that the
    * first baseline sits the requested distance from the top. top is fontMetrics.top when font
    * padding is included, otherwise ascent, and it is negative. Example: requested 40 with top -30
    * gives a top padding of 10. If the request is no greater than |top|, the padding is left
    * unchanged.
    */
   public static void r(TextView textView, int firstBaselineToTopHeight) {
      S1_2.f(firstBaselineToTopHeight);
      if (Build.VERSION.SDK_INT >= 28) {
         TextViewCompatApi.setFirstBaselineToTopHeight(textView, firstBaselineToTopHeight);
      } else {
         Paint.FontMetricsInt fontMetrics = textView.getPaint().getFontMetricsInt();
         int top;
         if (textView.getIncludeFontPadding()) {
            top = fontMetrics.top;
         } else {
            top = fontMetrics.ascent;
         }

         if (firstBaselineToTopHeight > Math.abs(top)) {
            textView.setPadding(textView.getPaddingLeft(), firstBaselineToTopHeight + top, textView.getPaddingRight(), textView.getPaddingBottom());
         }
      }

   }

   /**
    * Sets the bottom padding to requested minus the descent, or minus fontMetrics.bottom when font
    * padding is included; both are positive. Example: 40 with a descent of 9 gives a padding of
    * 31. Requests no greater than that metric leave the padding unchanged.
    */
   public static void s(TextView textView, int lastBaselineToBottomHeight) {
      S1_2.f(lastBaselineToBottomHeight);
      Paint.FontMetricsInt fontMetrics = textView.getPaint().getFontMetricsInt();
      int bottom;
      if (textView.getIncludeFontPadding()) {
         bottom = fontMetrics.bottom;
      } else {
         bottom = fontMetrics.descent;
      }

      if (lastBaselineToBottomHeight > Math.abs(bottom)) {
         textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), textView.getPaddingRight(), lastBaselineToBottomHeight - bottom);
      }

   }

   /**
    * getFontMetricsInt(null) returns the font's recommended line spacing. The difference is
    * applied as extra spacing with multiplier 1. Example: lineHeight 48 and font spacing 40 add 8,
    * while lineHeight 36 adds -4. An equal value leaves the spacing as it is.
    */
   public static void t(TextView textView, int lineHeight) {
      S1_2.f(lineHeight);
      int fontHeight = textView.getPaint().getFontMetricsInt((Paint.FontMetricsInt)null);
      if (lineHeight != fontHeight) {
         textView.setLineSpacing((float)(lineHeight - fontHeight), 1.0F);
      }

   }

   public static void u(Drawable drawable, int tint) {
      DrawableCompat.setTint(drawable, tint);
   }

   /**
    * This is the same card as shareCompatibilityWithDescription without the description. The icons,
    * names and percentage sit 300 px lower (96 to 396, 265 to 565, 175 to 425).
    */
   public static void shareCompatibility(FragmentActivity activity, EventManager$EventType type, CompatibilitySignPair pair, int percentage) {
      Context baseContext = activity.getBaseContext();
      int firstNameId = pair.firstSign.getNameStringId(baseContext);
      int firstIconId = pair.firstSign.getIconDrawableId(baseContext);
      int secondNameId = pair.secondSign.getNameStringId(baseContext);
      int secondIconId = pair.secondSign.getIconDrawableId(baseContext);
      Typeface typeface = Typeface.createFromAsset(baseContext.getAssets(), "Poppins-Regular.ttf");
      Bitmap bitmap = Bitmap.createBitmap(1024, 1024, Bitmap.Config.RGB_565);
      bitmap.setDensity(320);
      Canvas canvas = new Canvas(bitmap);
      int textWidth = canvas.getWidth() - 80;
      ShareImageRenderer.drawBackground(canvas);
      Layout layout = ShareImageRenderer.createTextLayout(typeface, 38, textWidth, baseContext.getString(2131887002).toUpperCase(Locale.ENGLISH));
      canvas.save();
      canvas.translate(40.0F, 30.0F);
      layout.draw(canvas);
      canvas.restore();
      Bitmap icon = ShareImageRenderer.loadBitmap(baseContext, firstIconId);
      canvas.save();
      int centerX = textWidth / 2;
      canvas.drawBitmap(icon, (float)(centerX - icon.getWidth() - 260), 396.0F, (Paint)null);
      canvas.restore();
      layout = ShareImageRenderer.createTextLayout(typeface, 38, textWidth, baseContext.getString(firstNameId));
      canvas.save();
      canvas.translate(-260.0F, 565.0F);
      layout.draw(canvas);
      canvas.restore();
      // The percentage at y 425 sits between the icons' top at 396 and the names at 565, matching
      // the 300 px shift.
      layout = ShareImageRenderer.createTextLayout(typeface, 48, textWidth, String.valueOf(percentage) + "%");
      canvas.save();
      canvas.translate(40.0F, 425.0F);
      layout.draw(canvas);
      canvas.restore();
      icon = ShareImageRenderer.loadBitmap(baseContext, secondIconId);
      canvas.save();
      canvas.drawBitmap(icon, (float)(centerX - icon.getWidth() + 340), 396.0F, (Paint)null);
      canvas.restore();
      layout = ShareImageRenderer.createTextLayout(typeface, 38, textWidth, baseContext.getString(secondNameId));
      canvas.save();
      canvas.translate(340.0F, 565.0F);
      layout.draw(canvas);
      canvas.restore();
      Bitmap logo = ShareImageRenderer.loadBitmap(baseContext, 2131165388);
      canvas.save();
      canvas.drawBitmap(logo, (float)(centerX - logo.getWidth() + 40), 810.0F, (Paint)null);
      canvas.restore();
      layout = ShareImageRenderer.createTextLayout(typeface, 34, textWidth, "stars-daily.example");
      canvas.save();
      canvas.translate(40.0F, 940.0F);
      layout.draw(canvas);
      canvas.restore();
      // As in the described variant, the card is saved before the switch so that shareImage finds
      // it. Types outside the five cases stop after saving.
      ShareImageRenderer.saveShareImage(baseContext, bitmap);
      switch (type) {
         case SHARE_COMPATIBILITY_INSTAGRAM:
            shareImage(activity, "com.instagram.android", activity.getString(2131886997) + " http://play.google.com/store/apps/details?id=" + activity.getPackageName() + " - https://itunes.apple.com/app/idYOUR_APP_STORE_ID");
            break;
         case SHARE_COMPATIBILITY_FACEBOOK:
            shareImage(activity, "com.facebook.katana", activity.getString(2131886997) + " http://play.google.com/store/apps/details?id=" + activity.getPackageName() + " - https://itunes.apple.com/app/idYOUR_APP_STORE_ID");
            break;
         case SHARE_COMPATIBILITY_FACEBOOK_MESSENGER:
            shareImage(activity, "com.facebook.orca", activity.getString(2131886997) + " http://play.google.com/store/apps/details?id=" + activity.getPackageName() + " - https://itunes.apple.com/app/idYOUR_APP_STORE_ID");
            break;
         case SHARE_COMPATIBILITY_TWITTER:
            shareImage(activity, "com.twitter.android", activity.getString(2131886997) + " http://play.google.com/store/apps/details?id=" + activity.getPackageName() + " - https://itunes.apple.com/app/idYOUR_APP_STORE_ID");
            break;
         case SHARE_COMPATIBILITY_WHATSAPP:
            shareImage(activity, "com.whatsapp", activity.getString(2131886997) + " http://play.google.com/store/apps/details?id=" + activity.getPackageName() + " - https://itunes.apple.com/app/idYOUR_APP_STORE_ID");
      }

   }

   /**
    * This matches shareWesternSign for Chinese signs, using switchMap values 21-40 in the same
    * four-per-app blocks and the same content order.
    */
   public static void shareChineseSign(FragmentActivity activity, EventManager$EventType type, ChineseSign sign) {
      Context baseContext = activity.getBaseContext();
      // Values from the Western or Mayan ranges fall to both defaults here: the package is empty
      // and nothing is rendered, but shareImage and the event log still run.
      int[] switchMap = EventTypeSwitchMap.eventTypeCases;
      String packageName;
      switch (switchMap[type.ordinal()]) {
         case 21:
         case 22:
         case 23:
         case 24:
            packageName = "com.instagram.android";
            break;
         case 25:
         case 26:
         case 27:
         case 28:
            packageName = "com.facebook.katana";
            break;
         case 29:
         case 30:
         case 31:
         case 32:
            packageName = "com.twitter.android";
            break;
         case 33:
         case 34:
         case 35:
         case 36:
            packageName = "com.facebook.orca";
            break;
         case 37:
         case 38:
         case 39:
         case 40:
            packageName = "com.whatsapp";
            break;
         default:
            packageName = "";
      }

      String title;
      String name;
      switch (switchMap[type.ordinal()]) {
         case 21:
         case 25:
         case 29:
         case 33:
         case 37:
            title = baseContext.getString(2131887007);
            name = baseContext.getString(sign.getNameStringId(activity.getBaseContext()));
            ShareImageRenderer.renderSignImage(sign.getIconDrawableId(baseContext), baseContext, title, name, baseContext.getString(sign.getTraitsPersonalityStringId(activity.getBaseContext())));
            break;
         case 22:
         case 26:
         case 30:
         case 34:
         case 38:
            title = baseContext.getString(2131887005);
            name = baseContext.getString(sign.getNameStringId(activity.getBaseContext()));
            ShareImageRenderer.renderSignImage(sign.getIconDrawableId(baseContext), baseContext, title, name, baseContext.getString(sign.getContentLoveStringId(activity.getBaseContext())));
            break;
         case 23:
         case 27:
         case 31:
         case 35:
         case 39:
            title = baseContext.getString(2131887004);
            name = baseContext.getString(sign.getNameStringId(activity.getBaseContext()));
            ShareImageRenderer.renderSignImage(sign.getIconDrawableId(baseContext), baseContext, title, name, baseContext.getString(sign.getContentFamilyFriendsStringId(activity.getBaseContext())));
            break;
         case 24:
         case 28:
         case 32:
         case 36:
         case 40:
            title = baseContext.getString(2131887006);
            name = baseContext.getString(sign.getNameStringId(activity.getBaseContext()));
            ShareImageRenderer.renderSignImage(sign.getIconDrawableId(baseContext), baseContext, title, name, baseContext.getString(sign.getContentMoneyJobStringId(activity.getBaseContext())));
            break;
         default:
            break;
      }

      shareImage(activity, packageName, activity.getString(2131886997) + " http://play.google.com/store/apps/details?id=" + activity.getPackageName() + " - https://itunes.apple.com/app/idYOUR_APP_STORE_ID");
      EventTracker.logEvent(activity.getBaseContext(), type);
   }

   /**
    * Always renders the money and job title and text, whatever the target. Types outside the five
    * daily cases render but open no chooser, and are still logged.
    */
   public static void shareDaily(FragmentActivity activity, EventManager$EventType type, WesternSign sign) {
      Context baseContext = activity.getBaseContext();
      String title = baseContext.getString(2131887006);
      String name = baseContext.getString(sign.getNameStringId(activity.getBaseContext()));
      ShareImageRenderer.renderSignImage(sign.getIconDrawableId(baseContext), baseContext, title, name, baseContext.getString(sign.getContentMoneyJobStringId(activity.getBaseContext())));
      switch (type) {
         case SHARE_DAILY_INSTAGRAM:
            shareImage(activity, "com.instagram.android", activity.getString(2131886997) + " http://play.google.com/store/apps/details?id=" + activity.getPackageName() + " - https://itunes.apple.com/app/idYOUR_APP_STORE_ID");
            break;
         case SHARE_DAILY_FACEBOOK:
            shareImage(activity, "com.facebook.katana", activity.getString(2131886997) + " http://play.google.com/store/apps/details?id=" + activity.getPackageName() + " - https://itunes.apple.com/app/idYOUR_APP_STORE_ID");
            break;
         case SHARE_DAILY_FACEBOOK_MESSENGER:
            shareImage(activity, "com.facebook.orca", activity.getString(2131886997) + " http://play.google.com/store/apps/details?id=" + activity.getPackageName() + " - https://itunes.apple.com/app/idYOUR_APP_STORE_ID");
            break;
         case SHARE_DAILY_TWITTER:
            shareImage(activity, "com.twitter.android", activity.getString(2131886997) + " http://play.google.com/store/apps/details?id=" + activity.getPackageName() + " - https://itunes.apple.com/app/idYOUR_APP_STORE_ID");
            break;
         case SHARE_DAILY_WHATSAPP:
            shareImage(activity, "com.whatsapp", activity.getString(2131886997) + " http://play.google.com/store/apps/details?id=" + activity.getPackageName() + " - https://itunes.apple.com/app/idYOUR_APP_STORE_ID");
      }

      EventTracker.logEvent(baseContext, type);
   }

   public static void shareImage(FragmentActivity activity, String packageName, String text) {
      // Replaces the process-wide StrictMode VM policy with one built with no detections. The
      // replacement stays in effect after this method returns.
      StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
      String imagePath = bA.k(new StringBuilder().append(activity.getApplicationContext().getFilesDir()), File.separator, "image.png");
      File file = new File(imagePath);
      // The returned paths object supplies the root map and the authority used below to build the
      // URI.
      FileProviderPaths paths = FileProvider.c(activity.getApplicationContext(), activity.getApplicationContext().getPackageName() + ".fileProvider");
      String canonicalPath;

      try {
         // The canonical path resolves symbolic links and "..", so the root prefix test below
         // compares real locations.
         canonicalPath = file.getCanonicalPath();
      } catch (IOException e) {
         throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
      }

      // Pick the most specific configured root that contains the file
      Map.Entry bestRoot = null;
      for (Map.Entry root : (Set<Map.Entry>)paths.roots.entrySet()) {
         String rootPath = ((File)root.getValue()).getPath();
         // The longest containing root wins. Example: with roots /a/files and /a/files/img, a file
         // in /a/files/img matches both and the second is chosen, so the URI uses that root's
         // name.
         if (FileProviderPaths.isWithinRoot(canonicalPath, rootPath) && (bestRoot == null || rootPath.length() > ((File)bestRoot.getValue()).getPath().length())) {
            bestRoot = root;
         }
      }

      if (bestRoot == null) {
         throw new IllegalArgumentException(bA.h("Failed to find configured root that contains ", canonicalPath));
      }

      String rootPath = ((File)bestRoot.getValue()).getPath();
      String relativePath;
      // Skips the separator after the root. Example: root /a/files and file /a/files/image.png
      // give substring(9), which is image.png. A root that already ends in "/" is not skipped
      // twice.
      if (rootPath.endsWith("/")) {
         relativePath = canonicalPath.substring(rootPath.length());
      } else {
         relativePath = canonicalPath.substring(rootPath.length() + 1);
      }

      // The root's key is fully encoded, while the relative path keeps its "/" characters
      // unencoded. For a key k this gives k/image.png.
      String encodedPath = Uri.encode((String)bestRoot.getKey()) + "/" + Uri.encode(relativePath, "/");
      Uri uri = new Uri.Builder().scheme("content").authority(paths.authority).encodedPath(encodedPath).build();
      file.exists();
      uri.toString();
      Intent intent = new Intent("android.intent.action.SEND");
      // For the two package names compared here, the text extra is left out and a
      // source_application string is sent instead. Every other package, the empty one included,
      // gets the share text.
      if (!packageName.equals("com.facebook.katana") && !packageName.equals("com.facebook.lite")) {
         intent.putExtra("android.intent.extra.TEXT", text);
      } else {
         intent.putExtra("source_application", activity.getString(2131886640));
      }

      // setPackage limits the SEND intent to that one package, while the chooser supplies the
      // dialog title resource.
      intent.setPackage(packageName);
      intent.setType("image/*");
      intent.putExtra("android.intent.extra.STREAM", uri);
      intent.addFlags(1);
      intent.setFlags(524288);
      activity.startActivity(Intent.createChooser(intent, activity.getString(2131886996)));
   }

   /**
    * This matches shareWesternSign for Mayan signs, using switchMap values 41-60 in the same
    * four-per-app blocks and the same content order.
    */
   public static void shareMayanSign(FragmentActivity activity, EventManager$EventType type, MayanSign sign) {
      Context baseContext = activity.getBaseContext();
      int[] switchMap = EventTypeSwitchMap.eventTypeCases;
      String packageName;
      switch (switchMap[type.ordinal()]) {
         case 41:
         case 42:
         case 43:
         case 44:
            packageName = "com.instagram.android";
            break;
         case 45:
         case 46:
         case 47:
         case 48:
            packageName = "com.facebook.katana";
            break;
         case 49:
         case 50:
         case 51:
         case 52:
            packageName = "com.twitter.android";
            break;
         case 53:
         case 54:
         case 55:
         case 56:
            packageName = "com.facebook.orca";
            break;
         case 57:
         case 58:
         case 59:
         case 60:
            packageName = "com.whatsapp";
            break;
         default:
            packageName = "";
      }

      String title;
      String name;
      switch (switchMap[type.ordinal()]) {
         case 41:
         case 45:
         case 49:
         case 53:
         case 57:
            title = baseContext.getString(2131887007);
            name = baseContext.getString(sign.getNameStringId(activity.getBaseContext()));
            ShareImageRenderer.renderSignImage(sign.getIconDrawableId(baseContext), baseContext, title, name, baseContext.getString(sign.getTraitsPersonalityStringId(activity.getBaseContext())));
            break;
         case 42:
         case 46:
         case 50:
         case 54:
         case 58:
            title = baseContext.getString(2131887005);
            name = baseContext.getString(sign.getNameStringId(activity.getBaseContext()));
            ShareImageRenderer.renderSignImage(sign.getIconDrawableId(baseContext), baseContext, title, name, baseContext.getString(sign.getContentLoveStringId(activity.getBaseContext())));
            break;
         case 43:
         case 47:
         case 51:
         case 55:
         case 59:
            title = baseContext.getString(2131887004);
            name = baseContext.getString(sign.getNameStringId(activity.getBaseContext()));
            ShareImageRenderer.renderSignImage(sign.getIconDrawableId(baseContext), baseContext, title, name, baseContext.getString(sign.getContentFamilyFriendsStringId(activity.getBaseContext())));
            break;
         case 44:
         case 48:
         case 52:
         case 56:
         case 60:
            title = baseContext.getString(2131887006);
            name = baseContext.getString(sign.getNameStringId(activity.getBaseContext()));
            ShareImageRenderer.renderSignImage(sign.getIconDrawableId(baseContext), baseContext, title, name, baseContext.getString(sign.getContentMoneyJobStringId(activity.getBaseContext())));
            break;
         default:
            break;
      }

      shareImage(activity, packageName, activity.getString(2131886997) + " http://play.google.com/store/apps/details?id=" + activity.getPackageName() + " - https://itunes.apple.com/app/idYOUR_APP_STORE_ID");
      EventTracker.logEvent(activity.getBaseContext(), type);
   }

   /**
    * Casts both listeners to ClientCallbacks, so listeners of any other type throw
    * ClassCastException before c runs. Unless a subclass overrides c, the call ends in
    * UnsupportedOperationException.
    */
   public com.google.android.gms.common.api.c_2 b(Context context, Looper looper, ComponentRequest clientSettings, Object options, com.google.android.gms.common.api.f connectedListener, com.google.android.gms.common.api.g_2 connectionFailedListener) {
      return c(context, looper, clientSettings, options, (ClientCallbacks) connectedListener, (ClientCallbacks) connectionFailedListener);
   }

   public com.google.android.gms.common.api.c_2 c(Context context, Looper looper, ComponentRequest clientSettings, Object options, ClientCallbacks connectedListener, ClientCallbacks connectionFailedListener) {
      throw new UnsupportedOperationException("buildClient must be implemented");
   }

   public abstract void k(CanvasTarget canvasTarget, float x, float y);

   public abstract String g(byte[] bytes, int offset, int length) throws InvalidProtocolBufferException;

   public abstract String i(ByteBuffer buffer, int offset, int length) throws InvalidProtocolBufferException;

   public abstract int j(String in, byte[] out, int offset, int length);

   /**
    * Dispatches by buffer kind. An array-backed buffer goes to o with index and limit shifted by
    * arrayOffset; example: offset 16, index 0, limit 10 become o(state, array, 16, 26). Direct
    * buffers go to q, and any other buffer goes to the static validator p.
    */
   public int n(int state, int index, int limit, ByteBuffer buffer) {
      if (buffer.hasArray()) {
         // Bytes are backed by a byte[].
         final int offset = buffer.arrayOffset();
         return o(
            state,
            buffer.array(),
            index + offset,
            offset + limit);
      }
      if (buffer.isDirect()) {
         // Bytes are backed by a direct buffer.
         return q(state, index, limit, buffer);
      }
      return p(state, index, limit, buffer);
   }

   public abstract int o(int state, byte[] bytes, int index, int limit);

   public abstract int q(int state, int index, int limit, ByteBuffer buffer);
}
