package com.braravia.horoscope.manager;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import com.braravia.horoscope.Constants;
import com.braravia.horoscope.ads.Banner;
import com.braravia.horoscope.ads.Interstitial;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Collections;

/**
 * Starts the Mobile Ads SDK once and holds the app's ad slots. The splash screen loads the slots
 * when state turns INITIALIZED; the screens show them from there.
 */
public class AdManager {
    public enum State {
        NOT_INITIALIZED,
        INITIALIZING,
        INITIALIZED
    }

    /**
     * Changed only with setValue, so initialize has to be called on the main thread.
     */
    public static MutableLiveData<State> state = new MutableLiveData<>(State.NOT_INITIALIZED);

    /**
     * The splash and main slots use the interstitial unit of OldAdManager, the list slot its list
     * unit.
     */
    public static Interstitial splashInterstitial = new Interstitial(Collections.singletonList("ca-app-pub-0597435567796696/5966299786"));
    /**
     * The splash and main slots are separate objects despite sharing a unit, so each keeps its own
     * load and state.
     */
    public static Interstitial mainInterstitial = new Interstitial(Collections.singletonList("ca-app-pub-0597435567796696/5966299786"));
    public static Interstitial listInterstitial = new Interstitial(Collections.singletonList("ca-app-pub-0597435567796696/2299158144"));

    /**
     * The app's own banner unit id is not in the code, so Google's sample banner unit stands here.
     */
    public static Banner mainBanner = new Banner(Collections.singletonList("ca-app-pub-3940256099942544/6300978111"));

    /**
     * Only the first call starts the SDK; later calls return at once.
     */
    public static void initialize(Activity activity) {
        // INITIALIZING also returns here, so a second call during startup does not start the SDK
        // twice.
        if (state.getValue() != State.NOT_INITIALIZED) {
            return;
        }
        state.setValue(State.INITIALIZING);

        // Test devices are configured before initialize, so the first requests already use them.
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                .setTestDeviceIds(Constants.TEST_DEVICES)
                .build());
        // INITIALIZED is set whatever the reported adapter statuses are.
        MobileAds.initialize(activity, status -> state.setValue(State.INITIALIZED));
    }

    /**
     * Asks for non-personalised ads unless consent allows personalised ones.
     */
    public static AdRequest createAdRequest() {
        // Recomputed from the current consent on every request. A permission that is still null
        // counts as non-personalised.
        OldAdManager.shouldShowPersonalizedAds = ConsentManager.permission.getValue() == ConsentManager.Permission.PERSONALIZED_ADS;
        return OldAdManager.createAdRequest();
    }
}
