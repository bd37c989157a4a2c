/*
 * Waits on interstitial state changes for a pending navigation. On DISMISSED or FAILED_TO_SHOW it
 * navigates to the item's destination with the bundle it was given. HomeChildClickListener creates
 * it with the bundle it built for the tap.
 */
package home.listeners;

import android.os.Bundle;

import androidx.lifecycle.P_2;

import com.braravia.horoscope.ads.Interstitial$State;
import com.braravia.horoscope.ui.home.HomeFragment;

import model.HomeChild;

public final class InterstitialNavigationObserver implements P_2 {
    public final HomeFragment fragment;
    public final HomeChild item;
    public final Bundle bundle;
    public InterstitialNavigationObserver(HomeFragment fragment, HomeChild item, Bundle bundle) {
        this.fragment = fragment;
        this.item = item;
        this.bundle = bundle;
    }

    @Override
    public final void a(Object state) {
        Interstitial$State interstitialState = (Interstitial$State) state;
        // Other states, such as SHOWN or LOADED, do nothing. A repeated DISMISSED or
        // FAILED_TO_SHOW would navigate again.
        switch (interstitialState) {
            case DISMISSED:
            case FAILED_TO_SHOW:
                fragment.navigate(item.getDestinationId(), bundle);
                break;
        }
    }
}
