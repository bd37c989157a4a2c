/*
 * Follows feature-interstitial state changes for one tapped list entry. NOT_LOADED and
 * FAILED_TO_LOAD start a load, and SHOWN registers the view with AdController. DISMISSED or
 * FAILED_TO_SHOW start a new load, call h on the state with the view lifecycle owner, and open the
 * stored child. Kind 0 and every other kind run identical code.
 */
package home.listeners;

import androidx.lifecycle.P_2;

import app.analytics.events.AdController;
import app.analytics.events.AdRequest;

import com.braravia.horoscope.ads.Interstitial$State;
import com.braravia.horoscope.ads.InterstitialAdManager;
import com.braravia.horoscope.ui.home.HomeFragment;

import model.HomeChild;
import model.HomeGroup;

public final class InterstitialStateObserver implements P_2 {
    /**
     * HomeChildClickListener passes 0 for group 0 child 2 and 1 for group 1 child 1. Behaviour
     * does not depend on the value.
     */
    public final int kind;
    public final HomeFragment fragment;
    public final HomeGroup section;
    public final HomeChild item;
    /**
     * These positions are passed unchanged to fragment.openChild, so they must match
     * HomeFragment.getGroups().
     */
    public final int groupPosition;
    public final int childPosition;

    public InterstitialStateObserver(HomeFragment fragment, HomeGroup section, HomeChild item,
                                    int groupPosition, int childPosition, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.section = section;
        this.item = item;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public final void a(Object state) {
        switch (kind) {
            case 0:
                Interstitial$State interstitialState = (Interstitial$State) state;
                final InterstitialAdManager mgr = AdController.featureInterstitial;
                switch (interstitialState) {
                    case NOT_LOADED:
                    case FAILED_TO_LOAD:
                        mgr.load(fragment.requireActivity().getApplicationContext());
                        break;
                    case SHOWN:
                        // The AdRequest is rebuilt from the stored section and item, matching the
                        // one HomeChildClickListener passed to shouldShowAd.
                        AdController.registerView(new AdRequest(
                                section.horoscopeType, item.screenType));
                        break;
                    case DISMISSED:
                    case FAILED_TO_SHOW:
                        // The order is: a new load starts, then h runs on the state, then the
                        // child opens. This is the only place in the observer that opens the
                        // child.
                        mgr.load(fragment.requireActivity().getApplicationContext());
                        mgr.state.h(fragment.getViewLifecycleOwner());
                        fragment.openChild(groupPosition, childPosition);
                        break;
                }
                break;
            // This branch repeats case 0 line for line, so a change to one must be copied to the
            // other.
            default:
                Interstitial$State interstitialState2 = (Interstitial$State) state;
                final InterstitialAdManager mgr2 = AdController.featureInterstitial;
                switch (interstitialState2) {
                    case NOT_LOADED:
                    case FAILED_TO_LOAD:
                        mgr2.load(fragment.requireActivity().getApplicationContext());
                        break;
                    case SHOWN:
                        AdController.registerView(new AdRequest(
                                section.horoscopeType, item.screenType));
                        break;
                    case DISMISSED:
                    case FAILED_TO_SHOW:
                        mgr2.load(fragment.requireActivity().getApplicationContext());
                        mgr2.state.h(fragment.getViewLifecycleOwner());
                        fragment.openChild(groupPosition, childPosition);
                        break;
                }
                break;
        }
    }
}
