/*
 * Creates one process-wide request queue on first construction and submits byte-body requests to
 * it. Based on the u4 flag, the constructor picks either the GmsAssetHttpStack queue or a D3_2
 * built from Qi and N3. addRequest builds a ByteBodyRequest whose future and error listener share
 * one RequestFuture, logs it when enabled, and adds it to the queue. addRequest reads the static
 * queue without the lock, so a constructor call must come first.
 */
package app.net;

import android.content.Context;

import app.client.ClientConfig;
import app.request.RequestLogEntry;
import app.util.LogUtil;
import app.util.NetworkLogger;

import com.google.android.gms.internal.ads.A7;
import com.google.android.gms.internal.ads.D3_2;
import com.google.android.gms.internal.ads.N3;
import com.google.android.gms.internal.ads.Qi;
import com.google.android.gms.internal.ads.y1_2;
import com.google.android.gms.internal.ads.zzaor;
import com.google.android.gms.measurement.internal.k0_2;

import java.util.HashMap;
import java.util.Map;

public final class RequestQueueHolder {
    public static D3_2 queue;
    public static final Object lock = new Object();

    public RequestQueueHolder(Context context) {
        D3_2 newQueue;
        Qi network;
        // Uses the application context where there is one, so the static queue does not keep a
        // shorter-lived context.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            context = context.getApplicationContext();
        }
        synchronized (lock) {
            // Later constructions leave the existing queue in place, so only the first call's flag
            // value and context matter.
            if (queue == null) {
                A7.a(context);
                if (((Boolean) ClientConfig.instance.flags.a(A7.u4)).booleanValue()) {
                    newQueue = GmsAssetHttpStack.createQueue(context);
                } else {
                    network = new Qi(new y1_2(21));
                    newQueue = new D3_2(new N3(new Qi(context.getApplicationContext())), network);
                    newQueue.d();
                }
                queue = newQueue;
            }
        }
    }

    public static RequestFuture addRequest(int method, String url, HashMap headers, byte[] body) {
        RequestFuture requestFuture = new RequestFuture();
        // The same future is handed to the error listener, so errors and results both reach the
        // handle returned below.
        k0_2 errorListener = new k0_2(url, 13, requestFuture, false);
        NetworkLogger logger = new NetworkLogger();
        ByteBodyRequest byteBodyRequest = new ByteBodyRequest(method, url, requestFuture, errorListener, body, headers, logger);
        if (NetworkLogger.isEnabled()) {
            try {
                // keeps the checked catch below valid
                if (false) {
                    throw (zzaor) null;
                }
                Map<String, String> requestHeaders = byteBodyRequest.c();
                byte[] loggedBody = null;
                if (body != null) {
                    loggedBody = body;
                }
                if (NetworkLogger.isEnabled()) {
                    // The entry always carries the label GET, whatever method was passed. It
                    // includes the headers from c(), an empty map when none were given, and the
                    // body or null.
                    logger.log("onNetworkRequest", new RequestLogEntry(url, "GET", requestHeaders, loggedBody, 9));
                }
            } catch (zzaor e) {
                LogUtil.log(e.getMessage());
            }
        }
        // Throws NullPointerException if no RequestQueueHolder has been constructed, since queue
        // starts null.
        queue.b(byteBodyRequest);
        return requestFuture;
    }
}
