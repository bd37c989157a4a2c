package app.net;

import java.util.HashMap;

/**
 * Holds one mapping from preferences file name to the set of keys watched in that file.
 */
public final class PrefKeyFilter {
    public final HashMap keysByPrefs;

    public PrefKeyFilter(HashMap keysByPrefs) {
        this.keysByPrefs = keysByPrefs;
    }
}
