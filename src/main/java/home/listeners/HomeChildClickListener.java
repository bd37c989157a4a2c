/*
 * Handles taps on entries in the home screen's expandable list. Every tap first logs an analytics
 * event chosen by group and child position. Then exactly one of four routes runs. Group 0 child 2
 * and group 1 child 1 go through the feature interstitial and then fragment.openChild. Group 1
 * child 5 opens a separate app, except when the language is Greek or Chinese. Every other entry
 * builds a bundle and navigates through the navigation interstitial. The first three routes return
 * false and the last returns true.
 */
package home.listeners;

import analytics.EventLogger;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import app.analytics.events.AdController;
import app.analytics.events.AdRequest;
import app.analytics.events.AdsConfig;

import com.braravia.horoscope.ads.Interstitial$State;
import com.braravia.horoscope.ads.InterstitialAdManager;
import com.braravia.horoscope.manager.EventManager$EventType;
import com.braravia.horoscope.ui.home.HomeFragment;

import model.HomeChild;
import model.HomeGroup;

import java.util.Locale;

public final class HomeChildClickListener implements ExpandableListView.OnChildClickListener {
    /**
     * Provides the context, the view lifecycle owner, the activity and the navigation calls. The
     * group data itself comes from the static HomeFragment.getGroups().
     */
    public final HomeFragment fragment;
    public HomeChildClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // The positions here must follow the order of HomeFragment.getGroups(). A position with no
        // case logs nothing; for example, group 2 child 3 falls through silently. Groups 3 to 6
        // log the same event whatever the child position.
        switch (groupPosition) {
            case 0:
                switch (childPosition) {
                    case 0:
                        EventLogger.log(fragment.requireContext(),
                                EventManager$EventType.OPEN_WESTERN_DAILY_HOROSCOPE);
                        break;
                    case 1:
                        EventLogger.log(fragment.requireContext(),
                                EventManager$EventType.OPEN_WESTERN_TOMORROW_HOROSCOPE);
                        break;
                    case 2:
                        EventLogger.log(fragment.requireContext(),
                                EventManager$EventType.OPEN_WESTERN_RANKING);
                        break;
                    case 3:
                        EventLogger.log(fragment.requireContext(),
                                EventManager$EventType.OPEN_WESTERN_SIGNS);
                        break;
                    case 4:
                        EventLogger.log(fragment.requireContext(),
                                EventManager$EventType.OPEN_WESTERN_COMPATIBILITY);
                        break;
                }
                break;
            case 1:
                switch (childPosition) {
                    case 0:
                        EventLogger.log(fragment.requireContext(),
                                EventManager$EventType.OPEN_CHINESE_SIGNS);
                        break;
                    case 1:
                        EventLogger.log(fragment.requireContext(),
                                EventManager$EventType.OPEN_CHINESE_RANKING);
                        break;
                    case 2:
                        EventLogger.log(fragment.requireContext(),
                                EventManager$EventType.OPEN_CHINESE_WHAT_ANIMAL);
                        break;
                    case 3:
                        EventLogger.log(fragment.requireContext(),
                                EventManager$EventType.OPEN_CHINESE_WHAT_ELEMENT);
                        break;
                    case 4:
                        EventLogger.log(fragment.requireContext(),
                                EventManager$EventType.OPEN_CHINESE_COMPATIBILITY);
                        break;
                    case 5:
                        EventLogger.log(fragment.requireContext(),
                                EventManager$EventType.OPEN_APP_COOKIES);
                        break;
                }
                break;
            case 2:
                switch (childPosition) {
                    case 0:
                        EventLogger.log(fragment.requireContext(),
                                EventManager$EventType.OPEN_MAYAN_SIGNS);
                        break;
                    case 1:
                        EventLogger.log(fragment.requireContext(),
                                EventManager$EventType.OPEN_MAYAN_WHAT_SIGN);
                        break;
                    case 2:
                        EventLogger.log(fragment.requireContext(),
                                EventManager$EventType.OPEN_MAYAN_COMPATIBILITY);
                        break;
                }
                break;
            case 3:
                EventLogger.log(fragment.requireContext(), EventManager$EventType.OPEN_APP_TAROT);
                break;
            case 4:
                EventLogger.log(fragment.requireContext(), EventManager$EventType.OPEN_APP_ORACULUM);
                break;
            case 5:
                EventLogger.log(fragment.requireContext(), EventManager$EventType.OPEN_APP_NUMEROLOGY);
                break;
            case 6:
                EventLogger.log(fragment.requireContext(),
                        EventManager$EventType.OPEN_APP_PALMISTRY);
                break;
        }
        // Group 0 child 2 is the entry logged above as OPEN_WESTERN_RANKING. It is gated by the
        // feature interstitial rather than the navigation one used at the end.
        if (groupPosition == 0 && childPosition == 2) {
            // When ads are disabled, the child opens at once and no view is registered with
            // AdController.
            if (!AdsConfig.adsDisabled) {
                HomeGroup section = HomeFragment.getGroups().get(groupPosition);
                HomeChild item = section.children.get(childPosition);
                // In the declined branch, the view is passed to registerView here. In the ad
                // branch, InterstitialStateObserver makes the same call when it sees SHOWN.
                if (AdController.shouldShowAd(new AdRequest(section.horoscopeType, item.screenType))) {
                    InterstitialAdManager mgr = AdController.featureInterstitial;
                    // The observer is attached before the LOADED check, so it is already in place
                    // when show() runs. When the ad is shown, the child is opened later by the
                    // observer on DISMISSED or FAILED_TO_SHOW, not here.
                    mgr.state.e(fragment.getViewLifecycleOwner(), new InterstitialStateObserver(
                            fragment, section, item, groupPosition, childPosition, 0));
                    if (mgr.state.d() == Interstitial$State.LOADED) {
                        mgr.show(fragment.requireActivity());
                    } else {
                        // If no ad is loaded, h is called on the state with the same lifecycle
                        // owner before the child is opened directly. This is the same order as the
                        // navigation route below.
                        mgr.state.h(fragment.getViewLifecycleOwner());
                        fragment.openChild(groupPosition, childPosition);
                    }
                } else {
                    AdController.registerView(new AdRequest(section.horoscopeType, item.screenType));
                    fragment.openChild(groupPosition, childPosition);
                }
            } else {
                fragment.openChild(groupPosition, childPosition);
            }
            // Returning false tells the ExpandableListView that the click was not consumed.
            return false;
        }
        // Same flow as group 0 child 2, with observer kind 1. InterstitialStateObserver runs
        // identical code for kind 0 and kind 1, so the two entries behave alike.
        if (groupPosition == 1 && childPosition == 1) {
            if (!AdsConfig.adsDisabled) {
                HomeGroup section = HomeFragment.getGroups().get(groupPosition);
                HomeChild item = section.children.get(childPosition);
                if (AdController.shouldShowAd(new AdRequest(section.horoscopeType, item.screenType))) {
                    InterstitialAdManager mgr = AdController.featureInterstitial;
                    mgr.state.e(fragment.getViewLifecycleOwner(), new InterstitialStateObserver(
                            fragment, section, item, groupPosition, childPosition, 1));
                    if (mgr.state.d() == Interstitial$State.LOADED) {
                        mgr.show(fragment.requireActivity());
                    } else {
                        mgr.state.h(fragment.getViewLifecycleOwner());
                        fragment.openChild(groupPosition, childPosition);
                    }
                } else {
                    AdController.registerView(new AdRequest(section.horoscopeType, item.screenType));
                    fragment.openChild(groupPosition, childPosition);
                }
            } else {
                fragment.openChild(groupPosition, childPosition);
            }
            return false;
        }
        // fortune cookies
        if (!(Locale.getDefault().getLanguage().equalsIgnoreCase(
                "el") || Locale.getDefault().getLanguage().equalsIgnoreCase(
                "zh"))) {
            if (groupPosition == 1 && childPosition == 5) {
                fragment.openApp("com.example.fortunecookies");
                return false;
            }
        }
        // navigate to the selected screen, showing an interstitial if one is loaded
        HomeGroup section = HomeFragment.getGroups().get(groupPosition);
        HomeChild item = section.children.get(childPosition);
        // The same bundle instance goes both to the observer and to the direct navigate call.
        // Either route therefore passes identical horoscopeType and screenType values.
        Bundle bundle = new Bundle();
        bundle.putSerializable("horoscopeType", section.horoscopeType);
        bundle.putSerializable("screenType", item.screenType);
        // This is the navigationInterstitial, a separate manager from the featureInterstitial used
        // for the two special entries above.
        InterstitialAdManager mgr = AdController.navigationInterstitial;
        // On DISMISSED or FAILED_TO_SHOW the observer navigates with the same bundle; with no ad
        // loaded it is removed before navigating directly, so a later state cannot navigate again.
        mgr.state.e(fragment.getViewLifecycleOwner(), new InterstitialNavigationObserver(
                fragment, item, bundle));
        // When an ad is loaded, navigation waits for the observer and the method returns at once.
        if (mgr.state.d() == Interstitial$State.LOADED) {
            mgr.show(fragment.requireActivity());
            return true;
        }
        mgr.state.h(fragment.getViewLifecycleOwner());
        fragment.navigate(item.getDestinationId(), bundle);
        // Returning true reports the click as consumed on both navigation routes.
        return true;
    }
}
