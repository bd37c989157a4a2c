/*
 * Caches ProviderClient instances by name, each built around the single backend Provider given at
 * construction; the Context argument is accepted but not stored.
 */
package app.dispatch;

import android.content.Context;

import client.ProviderClient;

import deferred.Provider;

import java.util.HashMap;

// Keeps one client per name, created on first request.
public final class ProviderCache {

    public final Provider backend;
    public final HashMap entries;

    public ProviderCache(Context context, Provider backend) {
        this.entries = new HashMap();
        this.backend = backend;
    }

    /**
     * Synchronized, so two threads asking for the same new name build only one client between
     * them.
     */
    public final synchronized ProviderClient getOrCreate(String str) {
        if (!entries.containsKey(str)) {
            entries.put(str, new ProviderClient(backend, str));
        }
        return (ProviderClient) entries.get(str);
    }
}
