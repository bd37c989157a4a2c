/*
 * Reacts to a change in one named preferences file by scanning every PrefKeyFilter held by the
 * shared registry. For each filter whose key set for this file contains the changed key, it calls
 * Services.instance.store.d().d(false). The scan runs under the registry's monitor, the same lock
 * the registry takes when it adds filters.
 */
package app.net;

import android.content.SharedPreferences;

import app.core.Services;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class PrefChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final PrefListenerRegistry registry;
    public final String prefsName;

    public PrefChangeListener(PrefListenerRegistry registry, String prefsName) {
        this.registry = registry;
        this.prefsName = prefsName;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        PrefListenerRegistry lock = this.registry;
        // Holding the registry lock keeps registrations from being appended to mid-scan.
        synchronized (lock) {
            ArrayList registrations = lock.registrations;
            int size = registrations.size();
            int i = 0;
            while (i < size) {
                PrefKeyFilter filter = (PrefKeyFilter) registrations.get(i);
                // If several filters match the same key, the store call runs once per matching
                // filter, not once per change.
                i++;
                String prefsName = this.prefsName;
                HashMap keysByPrefs = filter.keysByPrefs;
                if (keysByPrefs.containsKey(prefsName)) {
                    if (((Set) keysByPrefs.get(prefsName)).contains(key)) {
                        Services.instance.store.d().d(false);
                    }
                }
            }
        }
    }
}
