/*
 * Maps an SDK InitializationStatus onto AdController.adState. The state is INITIALIZED only when
 * the adapter map holds the com.google.android.gms.ads.MobileAds entry in READY state, and
 * NOT_INITIALIZED for a missing entry or any other state. AdController calls it directly and also
 * registers an instance as its initialization listener.
 */
package app.analytics.events;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.AdapterStatus$State;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.braravia.horoscope.manager.AdManager$State;

import java.util.Map;
import java.util.Objects;

public final class AdStatusChecker {
    public static void updateAdState(InitializationStatus state) {
        Map<String, AdapterStatus> statusMap = state.getAdapterStatuses();
        if (statusMap.containsKey("com.google.android.gms.ads.MobileAds")) {
            AdapterStatus adapterState = statusMap.get("com.google.android.gms.ads.MobileAds");
            Objects.requireNonNull(adapterState);
            if (adapterState.getState() == AdapterStatus$State.READY) {
                AdController.adState.i(AdManager$State.INITIALIZED);
                return;
            }
        }
        AdController.adState.i(AdManager$State.NOT_INITIALIZED);
    }
}
