/*
 * One observer class serves three streams, chosen by kind: 0 for ad-manager state, 1 for consent
 * permission, and any other value for consent state. Each branch casts the value to its enum and
 * records the enum's name in AppPreferences under its own key. Unless AdsConfig.noAds is set, it
 * then starts ad loading or the consent form on the activity. The kind given to the constructor
 * must match the stream being observed, or the cast throws ClassCastException.
 */
package app.ui.callbacks;

import ads.AdSlotRunnable;

import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import app.analytics.events.AdController;
import app.analytics.events.AdsConfig;
import app.analytics.events.ConsentFormLauncher;

import com.braravia.horoscope.R;
import com.braravia.horoscope.activity.MainActivity;
import com.braravia.horoscope.manager.AdManager;
import com.braravia.horoscope.manager.ConsentManager;

import prefs.AppPreferences;

public final class AdConsentObserver implements Observer {
    public final int kind;
    public final MainActivity activity;
    public final AppPreferences preferences;

    public AdConsentObserver(MainActivity activity, AppPreferences preferences, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public final void onChanged(Object value) {
        AppPreferences preferences = this.preferences;
        MainActivity activity = this.activity;
        switch (this.kind) {
            case 1:
                ConsentManager.Permission permission = (ConsentManager.Permission) value;
                // If activity is null, this throws NullPointerException before any preference is
                // written.
                activity.getClass();
                switch (permission) {
                    case UNDEFINED:
                        preferences.putString("consent_permission", "UNDEFINED");
                        return;
                    case NO_ADS:
                        preferences.putString("consent_permission", "NO_ADS");
                        // NO_ADS is still recorded when noAds is set; only the activity callback
                        // is skipped.
                        if (AdsConfig.noAds) {
                            return;
                        }
                        activity.onNoAdsConsent(activity);
                        return;
                    case NON_PERSONALIZED_ADS:
                        preferences.putString("consent_permission", "NON_PERSONALIZED_ADS");
                        if (AdsConfig.noAds) {
                            return;
                        }
                        // Non-personalized and personalized permission call the same loader, so
                        // only the stored string tells them apart.
                        AdController.loadAds(activity);
                        return;
                    case PERSONALIZED_ADS:
                        preferences.putString("consent_permission", "PERSONALIZED_ADS");
                        if (AdsConfig.noAds) {
                            return;
                        }
                        AdController.loadAds(activity);
                        return;
                    default:
                        return;
                }
            case 0:
                AdManager.State state = (AdManager.State) value;
                switch (state) {
                    case NOT_INITIALIZED:
                        preferences.putString("last_ad_manager_state", "NOT_INITIALIZED");
                        return;
                    case INITIALIZING:
                        preferences.putString("last_ad_manager_state", "INITIALIZING");
                        return;
                    // The banner, interstitial and app-open ads are loaded first. Posting to the
                    // banner container then defers the AdSlotRunnable to the UI thread's queue, so
                    // it runs after the current work.
                    case INITIALIZED:
                        preferences.putString("last_ad_manager_state", "INITIALIZED");
                        if (!AdsConfig.noAds) {
                            AdController.bannerAd.load(activity);
                            AdController.interstitialAd.load(activity);
                            AdController.appOpenAd.load(activity);
                            ((FrameLayout) activity.findViewById(R.id.banner_ad_container)).post(new AdSlotRunnable(activity, 3));
                            // fallthrough
                        }
                    // INITIALIZED falls through to here and simply returns.
                    default:
                        return;
                }

            // Every kind other than 0 and 1 ends up in this branch.
            default:
                // consent state
                ConsentManager.State consentState = (ConsentManager.State) value;
                activity.getClass();
                switch (consentState) {
                    case UNKNOWN:
                        preferences.putString("consent_state", "UNKNOWN");
                        return;
                    case REQUESTING:
                        preferences.putString("consent_state", "REQUESTING");
                        return;
                    // REQUIRED opens the consent form, and NOT_REQUIRED goes straight to loading
                    // ads. UNKNOWN, REQUESTING and OBTAINED are only recorded.
                    case REQUIRED:
                        preferences.putString("consent_state", "REQUIRED");
                        if (!AdsConfig.noAds) {
                            ConsentFormLauncher.launch(activity);
                        }
                        return;
                    case OBTAINED:
                        preferences.putString("consent_state", "OBTAINED");
                        return;
                    case NOT_REQUIRED:
                        preferences.putString("consent_state", "NOT_REQUIRED");
                        if (!AdsConfig.noAds) {
                            AdController.loadAds(activity);
                        }
                        return;
                    default:
                        return;
                }
        }
    }
}
