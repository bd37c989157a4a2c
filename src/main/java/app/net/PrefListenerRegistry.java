/*
 * Attaches one PrefChangeListener to each preferences file named in the spec read from the oa
 * flag, and records the parsed spec as a PrefKeyFilter. Nothing is registered when the ja flag is
 * false. The listeners map keeps one listener per file across repeated calls, while registrations
 * grows by one filter per call. Listeners read those filters under this object's monitor.
 */
package app.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.client.ClientConfig;
import app.core.Services;

import com.google.android.gms.internal.ads.A7;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

public final class PrefListenerRegistry {
    public final Context context;
    /**
     * Keyed by file name. It blocks double registration and holds a strong reference to each
     * listener, which SharedPreferences does not keep.
     */
    public final HashMap listeners = new HashMap();
    public final ArrayList registrations = new ArrayList();

    public PrefListenerRegistry(Context context) {
        this.context = context;
    }

    public final void registerListeners() {
        if (!((Boolean) ClientConfig.instance.flags.a(A7.ja)).booleanValue()) {
            return;
        }
        AdUtil adUtil = Services.instance.adUtil;
        HashMap keysByPrefs = AdUtil.parseKeySets((String) ClientConfig.instance.flags.a(A7.oa));
        for (String str : (Set<String>) keysByPrefs.keySet()) {
            // The check and the registration happen under one lock, so concurrent calls cannot
            // attach two listeners to the same file.
            synchronized (this) {
                if (!this.listeners.containsKey(str)) {
                    // "__default__" selects the app's default preferences; any other name opens
                    // that file in private mode.
                    SharedPreferences sharedPreferences = Objects.equals(str, "__default__")
                            ? PreferenceManager.getDefaultSharedPreferences(this.context)
                            : this.context.getSharedPreferences(str, Context.MODE_PRIVATE);
                    PrefChangeListener prefChangeListener = new PrefChangeListener(this, str);
                    this.listeners.put(str, prefChangeListener);
                    sharedPreferences.registerOnSharedPreferenceChangeListener(prefChangeListener);
                }
            }
        }
        // Appended even when every file already had a listener, so each call adds one more filter
        // for listeners to scan.
        PrefKeyFilter prefKeyFilter = new PrefKeyFilter(keysByPrefs);
        synchronized (this) {
            this.registrations.add(prefKeyFilter);
        }
    }
}
