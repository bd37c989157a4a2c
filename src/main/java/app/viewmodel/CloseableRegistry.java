package app.viewmodel;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

/**
 * Holds a lock, a keyed map and a set of entries, together with a closed flag.
 */
public final class CloseableRegistry {
    /**
     * Volatile so a close on one thread is seen by readers on other threads without taking the
     * lock.
     */
    public volatile boolean closed;
    public final RegistryLock lock;
    public final java.util.LinkedHashMap tagMap;
    public final java.util.LinkedHashSet tagSet;

    public CloseableRegistry() {
        super();
        this.lock = new RegistryLock();
        this.tagMap = new LinkedHashMap();
        this.tagSet = new LinkedHashSet();
    }

    // Closes the resource if present; any failure is rethrown wrapped in a RuntimeException.
    public static void closeWithRuntimeException(AutoCloseable autoCloseable) throws RuntimeException {
        if (autoCloseable != null) {
            try {
                androidx.privacysandbox.ads.adservices.java.internal.a_2.y(autoCloseable);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
