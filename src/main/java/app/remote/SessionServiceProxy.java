/*
 * Turns method calls into synchronous binder transactions on a remote service. Every method
 * follows the same pattern: obtain a request Parcel and a reply Parcel, write the DESCRIPTOR
 * interface token and then the arguments in a fixed order, and transact with a method-specific
 * code. It then lets readException rethrow any error the service reported, reads an int result and
 * recycles both parcels in finally. The codes and argument order must match the service side
 * exactly.
 */
package app.remote;

import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import callbacks.SessionCallback;
import parcels.ParcelWriter;

// Client-side proxy that marshals each call into a binder transaction on the remote service.
public final class SessionServiceProxy implements SessionService {

    /**
     * Must be set before any call, since every method calls transact on it directly, and a null
     * binder gives NullPointerException.
     */
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    public final boolean warmUp() throws RemoteException {
        Parcel data  = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean success;
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // The request carries a single long after the token, here always 0.
            data.writeLong(0L);
            // Flag 0 makes this a two-way call that blocks until the reply is filled in.
            binder.transact(2, data, reply, 0);
            reply.readException();
            // Any nonzero int counts as success.
            success = reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
        return success;
    }

    public final boolean newSession(SessionCallback callback) throws RemoteException {
        Parcel data  = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean success;
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeStrongInterface(callback);
            binder.transact(3, data, reply, 0);
            reply.readException();
            success = reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
        return success;
    }

    public final boolean mayLaunchUrl(SessionCallback callback, Uri url) throws RemoteException {
        Parcel data  = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean success;
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeStrongInterface(callback);
            ParcelWriter.writeTypedObject(data, url);
            binder.transact(7, data, reply, 0);
            reply.readException();
            success = reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
        return success;
    }

    public final int postMessage(SessionCallback callback, String message, Bundle extras) throws RemoteException {
        Parcel data  = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int result;
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeStrongInterface(callback);
            data.writeString(message);
            ParcelWriter.writeTypedObject(data, extras);
            binder.transact(8, data, reply, 0);
            reply.readException();
            // Unlike the other methods, the int is returned as it is rather than turned into a
            // boolean.
            result = reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    public final boolean requestPostMessageChannel(SessionCallback callback, Uri targetOrigin, Bundle extras) throws RemoteException {
        Parcel data  = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean success;
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeStrongInterface(callback);
            ParcelWriter.writeTypedObject(data, targetOrigin);
            // The origin is written before the extras, and the service must read them in that same
            // order.
            ParcelWriter.writeTypedObject(data, extras);
            binder.transact(11, data, reply, 0);
            reply.readException();
            success = reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
        return success;
    }
}
