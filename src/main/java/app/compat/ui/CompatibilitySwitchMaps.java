/*
 * Builds lookup tables that turn an enum constant's ordinal into a fixed case number, counted from
 * 1 in the order the constants are listed here. Any ordinal without an entry keeps the array
 * default of 0.
 */
package app.compat.ui;

import com.braravia.horoscope.activity.MainActivity;
import com.braravia.horoscope.ads.Interstitial$State;

// Tables mapping enum ordinals to switch case indices.
public abstract class CompatibilitySwitchMaps {
    /**
     * Sized from values().length, so every ordinal of the enum at runtime is a valid index, with
     * NOT_LOADED mapped to 1 and FAILED_TO_SHOW to 7.
     */
    public static final int[] interstitialStateCases = new int[Interstitial$State.values().length];
    public static final int[] horoscopeTypeCases;

    static {
        // Each assignment has its own try, so a constant missing from the enum at runtime raises
        // NoSuchFieldError, which is swallowed and leaves only that slot at 0.
        try {
            interstitialStateCases[Interstitial$State.NOT_LOADED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            interstitialStateCases[Interstitial$State.FAILED_TO_LOAD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            interstitialStateCases[Interstitial$State.LOADED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            interstitialStateCases[Interstitial$State.LOADING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            interstitialStateCases[Interstitial$State.SHOWN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            interstitialStateCases[Interstitial$State.DISMISSED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            interstitialStateCases[Interstitial$State.FAILED_TO_SHOW.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        horoscopeTypeCases = new int[MainActivity.HoroscopeType.values().length];
        try {
            horoscopeTypeCases[MainActivity.HoroscopeType.WESTERN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            horoscopeTypeCases[MainActivity.HoroscopeType.CHINESE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            horoscopeTypeCases[MainActivity.HoroscopeType.MAYAN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
