package app.compat.ui;

import com.braravia.horoscope.activity.MainActivity;
import com.braravia.horoscope.ads.Interstitial$State;

// Tables mapping enum ordinals to switch case indices.
public abstract class CompatibilitySwitchMaps {
    public static final int[] $SwitchMap$com$braravia$horoscope$ads$Interstitial$State = new int[Interstitial$State.values().length];
    public static final int[] $SwitchMap$com$braravia$horoscope$activity$MainActivity$HoroscopeType;

    static {
        // Each entry is guarded separately so a constant missing at run time leaves only that slot
        // at 0 instead of failing class initialisation.
        try {
            $SwitchMap$com$braravia$horoscope$ads$Interstitial$State[Interstitial$State.NOT_LOADED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$braravia$horoscope$ads$Interstitial$State[Interstitial$State.FAILED_TO_LOAD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$braravia$horoscope$ads$Interstitial$State[Interstitial$State.LOADED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$braravia$horoscope$ads$Interstitial$State[Interstitial$State.LOADING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$braravia$horoscope$ads$Interstitial$State[Interstitial$State.SHOWN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$braravia$horoscope$ads$Interstitial$State[Interstitial$State.DISMISSED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$braravia$horoscope$ads$Interstitial$State[Interstitial$State.FAILED_TO_SHOW.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        // Sized from the enum at class load, so the table always covers every ordinal present at
        // run time.
        $SwitchMap$com$braravia$horoscope$activity$MainActivity$HoroscopeType = new int[MainActivity.HoroscopeType.values().length];
        try {
            $SwitchMap$com$braravia$horoscope$activity$MainActivity$HoroscopeType[MainActivity.HoroscopeType.WESTERN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$braravia$horoscope$activity$MainActivity$HoroscopeType[MainActivity.HoroscopeType.CHINESE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$braravia$horoscope$activity$MainActivity$HoroscopeType[MainActivity.HoroscopeType.MAYAN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
