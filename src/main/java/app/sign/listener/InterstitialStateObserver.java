/*
 * Reacts to interstitial ad state changes on the sign list. It reloads the ad when none is
 * available and reports a shown ad with the fragment's screen and horoscope types. Once the ad is
 * closed or cannot be shown, it reloads again, stops observing and opens the sign that was picked.
 */
package app.sign.listener;

import androidx.lifecycle.Observer;

import com.braravia.horoscope.ads.Interstitial;
import com.braravia.horoscope.ads.InterstitialController;
import com.braravia.horoscope.ui.sign.SignListFragment;

import app.analytics.events.AdController;
import app.analytics.events.AdRequest;

public final class InterstitialStateObserver implements Observer {
    public final SignListFragment fragment;
    /**
     * List position of the picked sign; that sign is opened only after the ad is gone.
     */
    public final int position;

    public InterstitialStateObserver(SignListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onChanged(Object value) {
        Interstitial.State state = (Interstitial.State) value;
        SignListFragment fragment = this.fragment;
        switch (state) {
            case NOT_LOADED:
            case FAILED_TO_LOAD:
                AdController.interstitial.load(fragment.requireActivity().getApplicationContext());
                return;
            case SHOWN:
                AdController.track(new AdRequest(fragment.screenType, fragment.horoscopeType));
                return;
            case DISMISSED:
            case FAILED_TO_SHOW: {
                // Preload the next ad, stop observing and continue to the chosen sign
                InterstitialController interstitial = AdController.interstitial;
                interstitial.load(fragment.requireActivity().getApplicationContext());
                // Observers are removed before openSign, so later state changes, such as those
                // caused by the reload above, cannot open the sign a second time.
                interstitial.state.removeObservers(fragment.getViewLifecycleOwner());
                fragment.openSign(this.position);
                return;
            }
            default:
                return;
        }
    }
}
