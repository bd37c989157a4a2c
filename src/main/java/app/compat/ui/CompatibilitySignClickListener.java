/*
 * Handles a tap that opens the compatibility result for one sign system and decides whether an
 * interstitial comes first. With ads disabled it navigates at once. When AdController reports that
 * no ad is due, it registers the screen and navigates. Otherwise it hands a
 * CompatibilityAdObserver to the interstitial state and then either shows a loaded ad, leaving
 * navigation to that observer, or calls h and navigates at once. The three cases repeat this flow
 * and differ only in the sign class and the observer index.
 */
package app.compat.ui;

import android.view.View;

import androidx.lifecycle.K_2;

import com.braravia.horoscope.activity.MainActivity;
import com.braravia.horoscope.ads.InterstitialAdManager;
import com.braravia.horoscope.ads.Interstitial$State;
import com.braravia.horoscope.model.ChineseSign;
import com.braravia.horoscope.model.MayanSign;
import com.braravia.horoscope.model.WesternSign;
import com.braravia.horoscope.ui.compatibility.CompatibilityFragment;

import app.analytics.events.AdController;
import app.analytics.events.AdRequest;
import app.analytics.events.AdsConfig;

// Opens the compatibility result for a sign system, showing an interstitial first when one is due.
public final class CompatibilitySignClickListener implements View.OnClickListener {

    /**
     * A value of 0 opens WesternSign, 1 opens ChineseSign and any other value opens MayanSign.
     */
    public final int signType;
    public final CompatibilityFragment fragment;

    public CompatibilitySignClickListener(CompatibilityFragment fragment, int signType) {
        this.signType = signType;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.signType) {
            case 0:
            {
                CompatibilityFragment compatibilityFragment = this.fragment;
                // When ads are disabled, this path involves no AdController call at all.
                if (AdsConfig.adsDisabled) {
                    compatibilityFragment.navigateToResult(WesternSign.class);
                    return;
                }
                // Two AdRequest objects built from the same values, the fragment's horoscope type
                // and the COMPATIBILITY screen, go to shouldShowAd and then to registerScreen.
                if (!AdController.shouldShowAd(new AdRequest(compatibilityFragment.horoscopeType, MainActivity.ScreenType.COMPATIBILITY))) {
                    AdController.registerScreen(new AdRequest(compatibilityFragment.horoscopeType, MainActivity.ScreenType.COMPATIBILITY));
                    compatibilityFragment.navigateToResult(WesternSign.class);
                    return;
                } else {
                    InterstitialAdManager interstitialAdManager = AdController.interstitialManager;
                    // Index 2 selects WesternSign in CompatibilityAdObserver, through its default
                    // case, and the observer is passed to e before show can be called.
                    interstitialAdManager.state.e(compatibilityFragment.getViewLifecycleOwner(), new CompatibilityAdObserver(compatibilityFragment, 2));
                    K_2 state = interstitialAdManager.state;
                    // Only a LOADED ad is shown here, and the result is then opened by the
                    // observer once the ad is dismissed or fails to show, not by this method.
                    if (state.d() == Interstitial$State.LOADED) {
                        interstitialAdManager.show(compatibilityFragment.requireActivity());
                        return;
                    } else {
                        // Any other state skips the ad: h is called with the view lifecycle owner
                        // and the result opens immediately, without registering the screen.
                        state.h(compatibilityFragment.getViewLifecycleOwner());
                        compatibilityFragment.navigateToResult(WesternSign.class);
                        return;
                    }
                }
            }
            case 1:
            {
                CompatibilityFragment compatibilityFragment = this.fragment;
                if (AdsConfig.adsDisabled) {
                    compatibilityFragment.navigateToResult(ChineseSign.class);
                    return;
                }
                if (!AdController.shouldShowAd(new AdRequest(compatibilityFragment.horoscopeType, MainActivity.ScreenType.COMPATIBILITY))) {
                    AdController.registerScreen(new AdRequest(compatibilityFragment.horoscopeType, MainActivity.ScreenType.COMPATIBILITY));
                    compatibilityFragment.navigateToResult(ChineseSign.class);
                    return;
                } else {
                    InterstitialAdManager interstitialAdManager = AdController.interstitialManager;
                    // Index 1 means ChineseSign in both classes.
                    interstitialAdManager.state.e(compatibilityFragment.getViewLifecycleOwner(), new CompatibilityAdObserver(compatibilityFragment, 1));
                    K_2 state = interstitialAdManager.state;
                    if (state.d() == Interstitial$State.LOADED) {
                        interstitialAdManager.show(compatibilityFragment.requireActivity());
                        return;
                    } else {
                        state.h(compatibilityFragment.getViewLifecycleOwner());
                        compatibilityFragment.navigateToResult(ChineseSign.class);
                        return;
                    }
                }
            }
            // Any signType other than 0 and 1 lands here.
            default:
            {
                CompatibilityFragment compatibilityFragment = this.fragment;
                if (AdsConfig.adsDisabled) {
                    compatibilityFragment.navigateToResult(MayanSign.class);
                    return;
                }
                if (!AdController.shouldShowAd(new AdRequest(compatibilityFragment.horoscopeType, MainActivity.ScreenType.COMPATIBILITY))) {
                    AdController.registerScreen(new AdRequest(compatibilityFragment.horoscopeType, MainActivity.ScreenType.COMPATIBILITY));
                    compatibilityFragment.navigateToResult(MayanSign.class);
                    return;
                } else {
                    InterstitialAdManager interstitialAdManager = AdController.interstitialManager;
                    // Index 0 selects MayanSign in CompatibilityAdObserver, the reverse of this
                    // class's own numbering.
                    interstitialAdManager.state.e(compatibilityFragment.getViewLifecycleOwner(), new CompatibilityAdObserver(compatibilityFragment, 0));
                    K_2 state = interstitialAdManager.state;
                    if (state.d() == Interstitial$State.LOADED) {
                        interstitialAdManager.show(compatibilityFragment.requireActivity());
                        return;
                    } else {
                        state.h(compatibilityFragment.getViewLifecycleOwner());
                        compatibilityFragment.navigateToResult(MayanSign.class);
                        return;
                    }
                }
            }
        }
    }
}
