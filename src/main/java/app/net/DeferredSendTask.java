/*
 * Sends a named event, either straight through an HttpPinger or, when a callback is given, through
 * a Wc built from the callback's PingSettings and the yd.e executor. The pinger is built once in
 * the constructor from what adUtil.resolve returns for the context and base string. Each run of r
 * chooses the path by checking whether the callback is null.
 */
package app.net;

import android.content.Context;

import app.core.Services;
import app.util.HttpPinger;
import app.util.PingSettings;

import com.google.android.gms.ads.internal.util.client.zzt;
import com.google.android.gms.internal.ads.Fv;
import com.google.android.gms.internal.ads.Wc;
import com.google.android.gms.internal.ads.xi;
import com.google.android.gms.internal.ads.yd;
import com.google.android.gms.measurement.internal.x0_2;

import java.util.concurrent.RejectedExecutionException;

public final class DeferredSendTask extends x0_2 {
    public final HttpPinger dispatcher;
    public final String eventName;
    public final io.reactivex.internal.functions.a_2 callback;

    public DeferredSendTask(Context context, String base, String eventName, io.reactivex.internal.functions.a_2 callback) {
        super(2);
        // Resolution happens here, at construction, so the context is used only once.
        this.dispatcher = new HttpPinger(Services.instance.adUtil.resolve(context, base));
        this.eventName = eventName;
        this.callback = callback;
    }

    @Override
    public final void r() {
        String eventName = this.eventName;
        HttpPinger dispatcher = this.dispatcher;
        io.reactivex.internal.functions.a_2 callback = this.callback;
        // With a null callback the event goes to dispatcher.send; with a callback, dispatcher.send
        // is never reached.
        if (callback != null) {
            Fv executor = yd.e;
            Wc wc = new Wc((PingSettings) callback.d, dispatcher, executor, null, 21, false);
            try {
                wc.B(eventName, 1, 0L);
                return;
            } catch (RejectedExecutionException | NullPointerException ex) {
                xi.P(zzt.PERMANENT_FAILURE);
                return;
            }
        }
        dispatcher.send(eventName);
    }
}
