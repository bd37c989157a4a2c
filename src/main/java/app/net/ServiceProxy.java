/*
 * Client-side stub for RemoteService that writes each call's arguments into a parcel from
 * obtainData. Each call uses a fixed transaction code: 2 for initialize, which is one-way with no
 * reply, 1 for isAvailable and 3 for consume. The two calls with replies read one int, treat any
 * nonzero value as true and recycle the reply.
 */
package app.net;

import android.os.IBinder;
import android.os.Parcel;

import app.binder.BaseProxy;
import app.data.Payload;
import app.dynamic.WrappedObject;

import com.google.android.gms.internal.ads.B5;

public final class ServiceProxy extends BaseProxy implements RemoteService {
    public ServiceProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }

    @Override
    public final void initialize(WrappedObject wrapper) {
        Parcel data = obtainData();
        B5.e(data, wrapper);
        transactOneWay(data, 2);
    }

    @Override
    public final boolean isAvailable(WrappedObject wrapper, String first, String second) {
        Parcel data = obtainData();
        // The order wrapper, first, then second must match the order in which the receiving side
        // reads them.
        B5.e(data, wrapper);
        data.writeString(first);
        data.writeString(second);
        Parcel reply = transactAndRead(data, 1);
        // Any nonzero int counts as true; for example, a reply of 2 yields true.
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    @Override
    public final boolean consume(WrappedObject wrapper, Payload payload) {
        Parcel data = obtainData();
        B5.e(data, wrapper);
        B5.c(data, payload);
        Parcel reply = transactAndRead(data, 3);
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }
}
