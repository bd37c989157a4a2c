/*
 * Binder interface with three calls (initialize, a two-string availability check, and consume of a
 * payload), which ServiceProxy implements over transactions.
 */
package app.net;

import android.os.IInterface;

import app.data.Payload;
import app.dynamic.WrappedObject;

public interface RemoteService extends IInterface {
    boolean consume(WrappedObject wrapper, Payload payload);

    void initialize(WrappedObject wrapper);

    boolean isAvailable(WrappedObject wrapper, String first, String second);
}
