/*
 * Gates ads on the IAB TCF consent strings stored in shared preferences, builds ad requests that
 * are non-personalized unless shouldShowPersonalizedAds is set, and drives a banner plus two
 * interstitial slots. initializeMobileAdsSdk runs once per process, and only when the SDK reports
 * ready does it start loading both interstitials and the banner, so show calls made before that
 * find no ad and do nothing. Each feature's show method bumps its own static counter and attempts
 * an interstitial only on the first of every three calls. Interstitial wraps load and show around
 * one static ad and one static loading flag shared by both instances. Its callbacks clear that ad
 * once it is used, and the show methods then request a replacement.
 */
package com.braravia.horoscope.manager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.braravia.horoscope.Constants;
import com.braravia.horoscope.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class OldAdManager {
    public static final String TAG = "publi";

    /**
     * Flipped by the first initializeMobileAdsSdk call, so later calls return at once, including
     * when that first call stopped at the noAdsPurchased check.
     */
    private static final AtomicBoolean initStarted = new AtomicBoolean(false);

    /**
     * Holds the banner from the latest createBannerAd call; each call replaces it, and it stays
     * null until one is created.
     */
    private static AdView bannerAd;

    /**
     * Read by createAdRequest on every request, so a change affects only requests built
     * afterwards, including reloads started from show callbacks.
     */
    static public boolean shouldShowPersonalizedAds = false;

    /**
     * When true, banner creation, SDK initialization and every show method return before doing any
     * ad work.
     */
    public static boolean noAdsPurchased = false;

    public static final String appOpenAdUnitId = "ca-app-pub-0597435567796696/5603013025";

    public static boolean weeklyRankingInterstitialShown = false;

    public static boolean chineseWeeklyRankingInterstitialShown = false;

    /**
     * Constructed without a value; SplashLoadCallback sets it to true when the interstitial load
     * started at SDK initialization succeeds.
     */
    public static MutableLiveData<Boolean> interstitialLoadedForSplash = new MutableLiveData<>();

    /**
     * Per-feature counters for the show methods: each call adds one, count 1 attempts an ad, count
     * 2 does nothing and count 3 resets to 0, so calls 1, 4, 7 and so on attempt an ad.
     */
    static public int rouletteRunCount = 0;
    static public int dailyHoroscopeRunCount = 0;

    static public int tomorrowsHoroscopeRunCount = 0;
    static public int westernSignRunCount = 0;
    static public int chineseSignRunCount = 0;
    static public int mayanSignRunCount = 0;
    static public int westernCompatibilityRunCount = 0;
    static public int chineseCompatibilityRunCount = 0;
    static public int mayanCompatibilityRunCount = 0;

    static public int whatsMyMayanSignRunCount = 0;
    static public int whatsMyChineseSignRunCount = 0;

    static public int whatsMyChineseElementRunCount = 0;

    /**
     * Slot used by the compatibility, roulette and whatsMy show methods; it and listInterstitial
     * share the static ad and loading flag inside Interstitial.
     */
    public static Interstitial interstitial = new Interstitial("ca-app-pub-0597435567796696/5966299786");

    /**
     * Slot used by the sign, daily horoscope and tomorrow's horoscope show methods.
     */
    public static Interstitial listInterstitial = new Interstitial("ca-app-pub-0597435567796696/2299158144");

    // Bit positions in the consent strings are 1-based
    private static boolean hasConsentBit(String bitString, int bit) {
        // A missing string counts as no consent for every bit.
        if (bitString == null) {
            return false;
        } else if (bitString.length() < bit) {
            // Bits beyond the string's end count as unset; for example bit 5 of "1011" is false.
            return false;
        } else {
            // Converts the position to a char index: bit 2 of "1011" reads index 1, which is '0',
            // so the result is false.
            int index = bit - 1;
            return bitString.charAt(index) == '1';
        }
    }

    /**
     * Requires the consent bit of every listed purpose and then the vendor consent flag; any unset
     * purpose bit returns false before the flag is looked at, and an empty list returns the flag
     * alone.
     */
    private static boolean hasAllPurposeConsents(List<Integer> purposes, String purposeConsents, boolean vendorConsent) {
        for (Integer purpose : purposes) {
            if (!hasConsentBit(purposeConsents, purpose)) {
                return false;
            }
        }

        return vendorConsent;
    }

    /**
     * Each listed purpose passes if it has consent with vendorConsent true, or legitimate interest
     * with vendorLegitimateInterest true. The first failing purpose returns false, and an empty list
     * returns true.
     */
    private static boolean hasPurposeOrInterest(List<Integer> purposes, String purposeConsents, String purposeLegitimateInterests, boolean vendorConsent, boolean vendorLegitimateInterest) {
        Iterator<Integer> iterator = purposes.iterator();

        Integer bit;
        boolean legitimateInterest;
        boolean consent;
        // Stops at the first purpose with neither side satisfied. With purposes [2, 7], consents
        // "0100000", interests "0000001" and both vendor flags true, purpose 2 passes by consent,
        // purpose 7 passes by legitimate interest, and the exhausted iterator then returns true.
        do {
            if (!iterator.hasNext()) {
                return true;
            }

            bit = iterator.next();
            legitimateInterest = hasConsentBit(purposeLegitimateInterests, bit) && vendorLegitimateInterest;
            consent = hasConsentBit(purposeConsents, bit) && vendorConsent;
        } while(legitimateInterest || consent);

        // Reached only when the loop condition fails, meaning the current purpose had neither
        // qualifying consent nor qualifying legitimate interest.
        return false;
    }

    /**
     * True when purpose 1 has consent and vendor position 755 has consent, and each of purposes 2,
     * 7, 9 and 10 is covered by consent or legitimate interest as hasPurposeOrInterest defines it.
     */
    public static boolean canShowAds(Context context) {
        // Reads the TCF keys from the app's default preferences file, named after the package with
        // a "_preferences" suffix; absent keys come back as the empty default and so deny every
        // bit.
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        String purposeConsent = prefs.getString("IABTCF_PurposeConsents", "");
        String vendorConsents = prefs.getString("IABTCF_VendorConsents", "");
        String vendorLegitimateInterests = prefs.getString("IABTCF_VendorLegitimateInterests", "");
        String purposeLegitimateInterests = prefs.getString("IABTCF_PurposeLegitimateInterests", "");
        // Both vendor flags read position 755 of the vendor strings, so each string must hold at
        // least 755 characters for its flag to be true.
        boolean selfConsent = hasConsentBit(vendorConsents, 755);
        boolean selfLegitimateInterest = hasConsentBit(vendorLegitimateInterests, 755);
        List<Integer> requiredPurposes = new ArrayList<>();
        requiredPurposes.add(1);
        List<Integer> vendorsPurposes = new ArrayList<>();
        vendorsPurposes.add(2);
        vendorsPurposes.add(7);
        vendorsPurposes.add(9);
        vendorsPurposes.add(10);
        // The fourth argument is the purpose legitimate-interest string, so hasPurposeOrInterest
        // checks purpose-level legitimate interest against the vendor-level selfLegitimateInterest
        // flag.
        return hasAllPurposeConsents(requiredPurposes, purposeConsent, selfConsent) && hasPurposeOrInterest(vendorsPurposes, purposeConsent, purposeLegitimateInterests, selfConsent, selfLegitimateInterest);
    }

    /**
     * Same test as canShowAds but stricter: purposes 1, 3 and 4 all need outright consent, while
     * 2, 7, 9 and 10 still accept legitimate interest.
     */
    static public boolean canShowPersonalizedAds(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        String purposeConsent = prefs.getString("IABTCF_PurposeConsents", "");
        String vendorConsents = prefs.getString("IABTCF_VendorConsents", "");
        String vendorLegitimateInterests = prefs.getString("IABTCF_VendorLegitimateInterests", "");
        String purposeLegitimateInterests = prefs.getString("IABTCF_PurposeLegitimateInterests", "");
        boolean selfConsent = hasConsentBit(vendorConsents, 755);
        boolean selfLegitimateInterest = hasConsentBit(vendorLegitimateInterests, 755);
        List<Integer> requiredPurposes = new ArrayList<>();
        requiredPurposes.add(1);
        requiredPurposes.add(3);
        requiredPurposes.add(4);
        List<Integer> vendorsPurposes = new ArrayList<>();
        vendorsPurposes.add(2);
        vendorsPurposes.add(7);
        vendorsPurposes.add(9);
        vendorsPurposes.add(10);
        return hasAllPurposeConsents(requiredPurposes, purposeConsent, selfConsent) && hasPurposeOrInterest(vendorsPurposes, purposeConsent, purposeLegitimateInterests, selfConsent, selfLegitimateInterest);
    }

    /**
     * Builds a fresh request on each call, taking the personalization choice from
     * shouldShowPersonalizedAds at that moment.
     */
    static public AdRequest createAdRequest() {
        if (!shouldShowPersonalizedAds) {
            Bundle extras = new Bundle();
            // The npa extra with value "1", passed through AdMobAdapter, asks the Mobile Ads SDK
            // for non-personalized ads.
            extras.putString("npa", "1");

            return new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        } else {
            return new AdRequest.Builder().build();
        }
    }

    /**
     * Creates a new adaptive banner sized to the screen width and starts loading it; callers fetch
     * it through getBannerAd. Does nothing when noAdsPurchased is true.
     */
    static public void createBannerAd(Context context) {
        Log.v(TAG, "createBannerAd");

        if (noAdsPurchased) {
            return;
        }

        // Overwrites any earlier banner reference, so getBannerAd returns only the newest AdView.
        bannerAd = new AdView(context);
        bannerAd.setAdUnitId(context.getString(R.string.ads_banner_unit_id));
        bannerAd.setAdSize(getBannerSize(context));

        try {
            bannerAd.loadAd(createAdRequest());

            Log.v(TAG, "carga banner terminada");
        } catch (NullPointerException e) {
            // A NullPointerException during loadAd is printed and swallowed, leaving bannerAd
            // created but unloaded.
            e.printStackTrace();
        }
    }

    /**
     * Width comes from the system display metrics rather than the context, converted from pixels
     * to dp before asking for an anchored adaptive size in the current orientation.
     */
    public static AdSize getBannerSize(Context context) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        // For example 1080 pixels at density 2.625 gives 411.43 dp, which the int cast truncates
        // to 411.
        float widthDp = displayMetrics.widthPixels / displayMetrics.density;
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (int) widthDp);
    }

    /**
     * Sets the request configuration and starts SDK initialization; ads are loaded only from the
     * completion callback.
     */
    static public void initializeMobileAdsSdk(final Activity activity) {
        // getAndSet makes the check and the set one atomic step, so only the first caller proceeds
        // even when calls overlap.
        if (initStarted.getAndSet(true)) {
            return;
        }

        // Checked after initStarted is set, so if noAdsPurchased is true on the first call, later
        // calls in this process never initialize the SDK.
        if (noAdsPurchased) {
            return;
        }

        Log.v(TAG, "Initialize Mobile Ads SDK");

        // Marks requests as not under the age of consent and registers Constants.TEST_DEVICES as
        // test devices; it is set before initialize so it applies to every request made from the
        // callback onward.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTagForUnderAgeOfConsent(RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_FALSE)
                        .setTestDeviceIds(Constants.TEST_DEVICES)
                        .build();

        MobileAds.setRequestConfiguration(configuration);

        // Initialization finishes asynchronously, and the lambda holds this activity until the
        // callback runs.
        MobileAds.initialize(activity, status -> onMobileAdsInitialized(activity, status));
    }

    /**
     * Starts the first loads once the SDK is ready: the main interstitial with SplashLoadCallback
     * so interstitialLoadedForSplash becomes true on success, the list interstitial with a plain
     * LoadCallback, then the banner.
     */
    static private void onMobileAdsInitialized(final Activity activity, InitializationStatus initializationStatus) {
        Log.v("consent", "Mobile Ads SDK initialized.");

        interstitial.load(activity, new SplashLoadCallback());
        listInterstitial.load(activity, new Interstitial.LoadCallback());
        createBannerAd(activity);
    }

    /**
     * Attempts the main interstitial on the first of every three calls; the callbacks run their
     * base handling, which clears the shared ad, and then start loading a replacement.
     */
    static public void showChineseCompatibilityInterstitial(final Activity activity) {
        Log.v(TAG, "showChineseCompatibilityInterstitial");

        if (noAdsPurchased) {
            return;
        }

        try {
            // Incremented before show, so the count advances even when no ad is ready and that
            // turn passes without an ad.
            chineseCompatibilityRunCount++;
            if (chineseCompatibilityRunCount == 1) {
                // show does nothing when no ad is loaded or a load is pending, so these callbacks
                // fire only after an ad is handed to the SDK.
                interstitial.show(activity, new Interstitial.ShowCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // super runs first so the shared ad is cleared before load requests a new
                        // one for this slot's ad unit.
                        super.onAdDismissedFullScreenContent();
                        interstitial.load(activity);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        // A failed show also starts a reload, so a later turn on this slot can
                        // find an ad.
                        interstitial.load(activity);
                    }
                });
            } else if (chineseCompatibilityRunCount > 2) {
                // Count 3 resets to 0, so the next call brings it back to 1 and attempts an ad.
                chineseCompatibilityRunCount = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same three-call cycle as the compatibility methods, but on listInterstitial, and the reload
     * requests listInterstitial's ad unit.
     */
    static public void showChineseSignInterstitial(final Activity activity) {
        Log.v(TAG, "showChineseSignInterstitial");

        if (noAdsPurchased) {
            return;
        }

        try {
            chineseSignRunCount++;
            if (chineseSignRunCount == 1) {
                listInterstitial.show(activity, new Interstitial.ShowCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        listInterstitial.load(activity);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        listInterstitial.load(activity);
                    }
                });
            } else if (chineseSignRunCount > 2) {
                chineseSignRunCount = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Daily horoscope variant on listInterstitial; its counter cycles independently of every other
     * feature's counter.
     */
    static public void showDailyHoroscopeInterstitial(final Activity activity) {
        Log.v(TAG, "showDailyHoroscopeInterstitial");

        if (noAdsPurchased) {
            return;
        }

        try {
            dailyHoroscopeRunCount++;
            if (dailyHoroscopeRunCount == 1) {
                listInterstitial.show(activity, new Interstitial.ShowCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        listInterstitial.load(activity);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        listInterstitial.load(activity);
                    }
                });
            } else if (dailyHoroscopeRunCount > 2) {
                dailyHoroscopeRunCount = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mayan compatibility variant on the main interstitial slot.
     */
    static public void showMayanCompatibilityInterstitial(final Activity activity) {
        Log.v(TAG, "showMayanCompatibilityInterstitial");

        if (noAdsPurchased) {
            return;
        }

        try {
            mayanCompatibilityRunCount++;
            if (mayanCompatibilityRunCount == 1) {
                interstitial.show(activity, new Interstitial.ShowCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        interstitial.load(activity);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        interstitial.load(activity);
                    }
                });
            } else if (mayanCompatibilityRunCount > 2) {
                mayanCompatibilityRunCount = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mayan sign variant on listInterstitial; its reload after dismissal or failure uses the list
     * ad unit.
     */
    static public void showMayanSignInterstitial(final Activity activity) {
        Log.v(TAG, "showMayanSignInterstitial");

        if (noAdsPurchased) {
            return;
        }

        try {
            mayanSignRunCount++;
            if (mayanSignRunCount == 1) {
                listInterstitial.show(activity, new Interstitial.ShowCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        listInterstitial.load(activity);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        listInterstitial.load(activity);
                    }
                });
            } else if (mayanSignRunCount > 2) {
                mayanSignRunCount = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Roulette variant on the main slot.
     */
    static public void showRouletteInterstitial(final Activity activity) {
        Log.v(TAG, "showRouletteInterstitial");

        if (noAdsPurchased) {
            return;
        }

        try {
            rouletteRunCount++;
            if (rouletteRunCount == 1) {
                interstitial.show(activity, new Interstitial.ShowCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        interstitial.load(activity);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        interstitial.load(activity);
                    }
                });
            } else if (rouletteRunCount > 2) {
                rouletteRunCount = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tomorrow's horoscope variant on listInterstitial.
     */
    static public void showTomorrowsHoroscopeInterstitial(final Activity activity) {
        Log.v(TAG, "showTomorrowsHoroscopeInterstitial");

        if (noAdsPurchased) {
            return;
        }

        try {
            tomorrowsHoroscopeRunCount++;
            if (tomorrowsHoroscopeRunCount == 1) {
                listInterstitial.show(activity, new Interstitial.ShowCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        listInterstitial.load(activity);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        listInterstitial.load(activity);
                    }
                });
            } else if (tomorrowsHoroscopeRunCount > 2) {
                tomorrowsHoroscopeRunCount = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Western compatibility variant on the main interstitial slot.
     */
    static public void showWesternCompatibilityInterstitial(final Activity activity) {
        Log.v(TAG, "showWesternCompatibilityInterstitial");

        if (noAdsPurchased) {
            return;
        }

        try {
            westernCompatibilityRunCount++;
            if (westernCompatibilityRunCount == 1) {
                interstitial.show(activity, new Interstitial.ShowCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        interstitial.load(activity);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        interstitial.load(activity);
                    }
                });
            } else if (westernCompatibilityRunCount > 2) {
                westernCompatibilityRunCount = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Western sign variant on listInterstitial.
     */
    static public void showWesternSignInterstitial(final Activity activity) {
        Log.v(TAG, "showWesternSignInterstitial");

        if (noAdsPurchased) {
            return;
        }

        try {
            westernSignRunCount++;
            if (westernSignRunCount == 1) {
                listInterstitial.show(activity, new Interstitial.ShowCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        listInterstitial.load(activity);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        listInterstitial.load(activity);
                    }
                });
            } else if (westernSignRunCount > 2) {
                westernSignRunCount = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static public void showWhatsMyChineseElementInterstitial(final Activity activity) {
        // The logged count is the value before this call's increment.
        Log.v(TAG, "showWhatsMyChineseElementInterstitial - run count: " + whatsMyChineseElementRunCount);
        if (noAdsPurchased) {
            return;
        }

        // Here the increment sits outside the try block, yet as in the other methods the count
        // advances whether or not an ad is shown.
        whatsMyChineseElementRunCount++;
        try {
            if (whatsMyChineseElementRunCount == 1) {
                interstitial.show(activity, new Interstitial.ShowCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        interstitial.load(activity);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        interstitial.load(activity);
                    }
                });
            } else if (whatsMyChineseElementRunCount > 2) {
                whatsMyChineseElementRunCount = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chinese sign lookup variant on the main interstitial slot.
     */
    static public void showWhatsMyChineseSignInterstitial(final Activity activity) {
        Log.v(TAG, "showWhatsMyChineseSignInterstitial");

        if (noAdsPurchased) {
            return;
        }

        try {
            whatsMyChineseSignRunCount++;
            if (whatsMyChineseSignRunCount == 1) {
                interstitial.show(activity, new Interstitial.ShowCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        interstitial.load(activity);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        interstitial.load(activity);
                    }
                });
            } else if (whatsMyChineseSignRunCount > 2) {
                whatsMyChineseSignRunCount = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mayan sign lookup variant on the main interstitial slot.
     */
    static public void showWhatsMyMayanSignInterstitial(final Activity activity) {
        Log.v(TAG, "showWhatsMyMayanSignInterstitial");

        if (noAdsPurchased) {
            return;
        }

        try {
            whatsMyMayanSignRunCount++;
            if (whatsMyMayanSignRunCount == 1) {
                interstitial.show(activity, new Interstitial.ShowCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        interstitial.load(activity);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        interstitial.load(activity);
                    }
                });
            } else if (whatsMyMayanSignRunCount > 2) {
                whatsMyMayanSignRunCount = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the banner from the latest createBannerAd call, or null when none has been created,
     * for example while noAdsPurchased was true.
     */
    static public AdView getBannerAd() {
        return bannerAd;
    }

    /**
     * Pairs an ad unit id with load and show calls; only the id is per instance, while the loaded
     * ad and loading flag are static and shared by every instance.
     */
    public static class Interstitial {
        private final String adUnitId;

        /**
         * Set by LoadCallback on success, cleared on load failure and by ShowCallback after
         * dismissal or a failed show; show needs it non-null.
         */
        private static InterstitialAd loadedAd;
        /**
         * True from the moment a load is requested until LoadCallback reports success or failure;
         * while true, load calls are ignored and show does nothing.
         */
        private static boolean loadInProgress;

        public Interstitial(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        static void setLoadedAd(InterstitialAd ad) {
            loadedAd = ad;
        }

        static void setLoadInProgress(boolean inProgress) {
            loadInProgress = inProgress;
        }

        /**
         * Requests an ad for this instance's unit with a fresh request from createAdRequest,
         * unless any load is already pending; the result lands in the shared loadedAd through
         * LoadCallback.
         */
        public void load(@NonNull Context context) {
            if (!loadInProgress) {
                loadInProgress = true;
                InterstitialAd.load(
                        context,
                        adUnitId,
                        OldAdManager.createAdRequest(),
                        new LoadCallback());
            }
        }

        /**
         * Shows the shared ad with a default ShowCallback, which clears the ad afterwards but
         * starts no reload.
         */
        public void show(@NonNull Activity activity) {
            if (loadedAd != null && !loadInProgress) {
                loadedAd.setFullScreenContentCallback(new ShowCallback());
                loadedAd.show(activity);
            }
        }

        /**
         * The supplied callback must reach LoadCallback's handlers, as SplashLoadCallback does
         * through super, or loadInProgress stays true and every later load is ignored.
         */
        public void load(@NonNull Context context, @NonNull LoadCallback callback) {
            if (!loadInProgress) {
                loadInProgress = true;
                InterstitialAd.load(
                        context,
                        adUnitId,
                        OldAdManager.createAdRequest(),
                        callback);
            }
        }

        /**
         * The supplied callback should keep ShowCallback's handling through super so the shared ad
         * is cleared after use.
         */
        public void show(@NonNull Activity activity, @NonNull ShowCallback callback) {
            if (loadedAd != null && !loadInProgress) {
                loadedAd.setFullScreenContentCallback(callback);
                loadedAd.show(activity);
            }
        }

        /**
         * Records the outcome of a load in the shared static state.
         */
        static public class LoadCallback extends InterstitialAdLoadCallback {
            @Override
            public void onAdLoaded(@NonNull final InterstitialAd adLoaded) {
                super.onAdLoaded(adLoaded);
                setLoadedAd(adLoaded);
                // Clearing the flag here is what lets show proceed and lets the next load request
                // start.
                setLoadInProgress(false);
                Log.i(TAG, "InterstitialAd - onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // A failure leaves no ad and clears the flag, so a later load call can retry.
                setLoadedAd(null);
                setLoadInProgress(false);
                Log.i(TAG, String.format("InterstitialAd - onAdFailedToLoad - domain: %s, code: %d, message: %s", loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage()));
            }
        }

        /**
         * Clears the shared ad once it has been dismissed or has failed to show, so a used ad is
         * dropped before the next show.
         */
        static public class ShowCallback extends FullScreenContentCallback {
            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                Log.i(TAG, "InterstitialCallback - onAdShowedFullScreenContent.");
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                setLoadedAd(null);
                Log.i(TAG, String.format("InterstitialCallback - onAdFailedToShowFullScreenContent - domain: %s, code: %d, message: %s", adError.getDomain(), adError.getCode(), adError.getMessage()));
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                setLoadedAd(null);
                Log.i(TAG, "InterstitialCallback - onAdDismissedFullScreenContent");
            }
        }
    }
}
