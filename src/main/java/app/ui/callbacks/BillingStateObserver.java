/*
 * Each billing state is recorded in AppPreferences under last_billing_state. AdsConfig is
 * refreshed when billing connects or a purchase completes. Both branches of the mode check hold
 * identical switches, so mode does not change what is written or refreshed.
 */
package app.ui.callbacks;

import androidx.lifecycle.Observer;

import app.analytics.events.AdsConfig;

import com.braravia.horoscope.manager.BillingManager;

import prefs.AppPreferences;

public final class BillingStateObserver implements Observer {
    public final int mode;
    public BillingStateObserver(int mode) { super(); this.mode = mode; }

    @Override
    public final void onChanged(Object value) {
        // The value must be a BillingManager.State: any other type throws ClassCastException.
        // Switching on a null enum throws NullPointerException.
        BillingManager.State state = (BillingManager.State) value;
        if (mode != 0) {
            switch (state) {
                // NOT_CONNECTED has no break, so it falls into CONNECTION_FAILED and writes the
                // same string a second time.
                case NOT_CONNECTED:
                    AppPreferences.instance().putString("last_billing_state", "NOT_CONNECTED");
                // CONNECTION_FAILED is stored as NOT_CONNECTED, so the saved value cannot tell a
                // failed connection from one never attempted.
                case CONNECTION_FAILED:
                    AppPreferences.instance().putString("last_billing_state", "NOT_CONNECTED");
                    break;
                case DISCONNECTED:
                    AppPreferences.instance().putString("last_billing_state", "DISCONNECTED");
                    break;
                case CONNECTING:
                    AppPreferences.instance().putString("last_billing_state", "CONNECTING");
                    break;
                case CONNECTED:
                    AppPreferences.instance().putString("last_billing_state", "CONNECTED");
                    // CONNECTED and PURCHASE_COMPLETED are the only states that refresh AdsConfig;
                    // the rest only write their name.
                    AdsConfig.refresh();
                    break;
                case PURCHASES_FETCHED:
                    AppPreferences.instance().putString("last_billing_state", "PURCHASES_FETCHED");
                    break;
                case PURCHASE_COMPLETED:
                    AppPreferences.instance().putString("last_billing_state", "PURCHASE_COMPLETED");
                    AdsConfig.refresh();
                    break;
                case PURCHASE_CANCELLED:
                    AppPreferences.instance().putString("last_billing_state", "PURCHASE_CANCELLED");
                    break;
                default: break;
            }
        } else {
            // Mode 0 uses exactly the mapping above, including the NOT_CONNECTED fall-through.
            switch (state) {
                case NOT_CONNECTED:
                    AppPreferences.instance().putString("last_billing_state", "NOT_CONNECTED");
                case CONNECTION_FAILED:
                    AppPreferences.instance().putString("last_billing_state", "NOT_CONNECTED");
                    break;
                case DISCONNECTED:
                    AppPreferences.instance().putString("last_billing_state", "DISCONNECTED");
                    break;
                case CONNECTING:
                    AppPreferences.instance().putString("last_billing_state", "CONNECTING");
                    break;
                case CONNECTED:
                    AppPreferences.instance().putString("last_billing_state", "CONNECTED");
                    AdsConfig.refresh();
                    break;
                case PURCHASES_FETCHED:
                    AppPreferences.instance().putString("last_billing_state", "PURCHASES_FETCHED");
                    break;
                case PURCHASE_COMPLETED:
                    AppPreferences.instance().putString("last_billing_state", "PURCHASE_COMPLETED");
                    AdsConfig.refresh();
                    break;
                case PURCHASE_CANCELLED:
                    AppPreferences.instance().putString("last_billing_state", "PURCHASE_CANCELLED");
                    break;
                default: break;
            }
        }
    }
}
