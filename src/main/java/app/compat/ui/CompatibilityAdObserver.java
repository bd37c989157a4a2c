/*
 * Watches interstitial state on behalf of a CompatibilityFragment and finishes the navigation that
 * CompatibilitySignClickListener holds back while an ad is shown. Each state change does one of
 * three things: it reloads the ad, registers the screen with AdController, or, once the ad is
 * dismissed or fails to show, loads the next ad, calls state.h with the fragment's view lifecycle
 * owner and opens the result. All three cases run the same steps and differ only in the sign class
 * passed to navigateToResult.
 */
package app.compat.ui;

import androidx.lifecycle.P_2;

import com.braravia.horoscope.activity.MainActivity;
import com.braravia.horoscope.ads.InterstitialAdManager;
import com.braravia.horoscope.ads.Interstitial$State;
import com.braravia.horoscope.model.ChineseSign;
import com.braravia.horoscope.model.MayanSign;
import com.braravia.horoscope.model.WesternSign;
import com.braravia.horoscope.ui.compatibility.CompatibilityFragment;

import app.analytics.events.AdController;
import app.analytics.events.AdRequest;

// Reacts to interstitial state changes; opens the result once the ad is dismissed or fails to show.
public final class CompatibilityAdObserver implements P_2 {

    /**
     * A value of 0 opens MayanSign, 1 opens ChineseSign and any other value opens WesternSign.
     * CompatibilitySignClickListener passes 0 from its Mayan case and 2 from its Western case, so
     * the two classes number the sign systems differently.
     */
    public final int signType;
    public final CompatibilityFragment fragment;

    public CompatibilityAdObserver(CompatibilityFragment fragment, int signType) {
        this.signType = signType;
        this.fragment = fragment;
    }

    @Override
    public final void a(Object obj) {
        switch (this.signType) {
            case 0:
            {
                // The observed value must be an Interstitial$State, and a null value makes the
                // switch throw NullPointerException.
                Interstitial$State state = (Interstitial$State) obj;
                CompatibilityFragment compatibilityFragment = this.fragment;
                switch (state) {
                    case NOT_LOADED:
                    case FAILED_TO_LOAD:
                        // An ad that is missing or failed to load starts a new load, using the
                        // application context rather than the activity.
                        AdController.interstitialManager.load(compatibilityFragment.requireActivity().getApplicationContext());
                        return;
                    case SHOWN:
                        // Registers the compatibility screen for the fragment's horoscope type
                        // when the ad appears, because on the ad path the click listener does not
                        // register it.
                        AdController.registerScreen(new AdRequest(compatibilityFragment.horoscopeType, MainActivity.ScreenType.COMPATIBILITY));
                        return;
                    case DISMISSED:
                    case FAILED_TO_SHOW:
                        InterstitialAdManager interstitialAdManager = AdController.interstitialManager;
                        // Loads the next interstitial, then calls h with the view lifecycle owner,
                        // and only then navigates. requireActivity and getViewLifecycleOwner throw
                        // IllegalStateException if the fragment has lost its activity or view by
                        // the time this state arrives.
                        interstitialAdManager.load(compatibilityFragment.requireActivity().getApplicationContext());
                        interstitialAdManager.state.h(compatibilityFragment.getViewLifecycleOwner());
                        compatibilityFragment.navigateToResult(MayanSign.class);
                        return;
                    // Other states, such as LOADED and LOADING, are ignored.
                    default:
                        return;
                }
            }
            // Same handling as case 0, ending on the ChineseSign result.
            case 1:
            {
                Interstitial$State state = (Interstitial$State) obj;
                CompatibilityFragment compatibilityFragment = this.fragment;
                switch (state) {
                    case NOT_LOADED:
                    case FAILED_TO_LOAD:
                        AdController.interstitialManager.load(compatibilityFragment.requireActivity().getApplicationContext());
                        return;
                    case SHOWN:
                        AdController.registerScreen(new AdRequest(compatibilityFragment.horoscopeType, MainActivity.ScreenType.COMPATIBILITY));
                        return;
                    case DISMISSED:
                    case FAILED_TO_SHOW:
                        InterstitialAdManager interstitialAdManager = AdController.interstitialManager;
                        interstitialAdManager.load(compatibilityFragment.requireActivity().getApplicationContext());
                        interstitialAdManager.state.h(compatibilityFragment.getViewLifecycleOwner());
                        compatibilityFragment.navigateToResult(ChineseSign.class);
                        return;
                    default:
                        return;
                }
            }
            // Same handling again, ending on the WesternSign result, and every signType other than
            // 0 and 1 lands here.
            default:
            {
                Interstitial$State state = (Interstitial$State) obj;
                CompatibilityFragment compatibilityFragment = this.fragment;
                switch (state) {
                    case NOT_LOADED:
                    case FAILED_TO_LOAD:
                        AdController.interstitialManager.load(compatibilityFragment.requireActivity().getApplicationContext());
                        return;
                    case SHOWN:
                        AdController.registerScreen(new AdRequest(compatibilityFragment.horoscopeType, MainActivity.ScreenType.COMPATIBILITY));
                        return;
                    case DISMISSED:
                    case FAILED_TO_SHOW:
                        InterstitialAdManager interstitialAdManager = AdController.interstitialManager;
                        interstitialAdManager.load(compatibilityFragment.requireActivity().getApplicationContext());
                        interstitialAdManager.state.h(compatibilityFragment.getViewLifecycleOwner());
                        compatibilityFragment.navigateToResult(WesternSign.class);
                        return;
                    default:
                        return;
                }
            }
        }
    }
}
