/*
 * Network layer that may answer a request from GmsCoreAssetStack instead of the inherited Qi path.
 * This only happens for method 0, when request.e fully matches a pattern read from the v4 flag,
 * and when the availability check for version 13400000 returns 0. Every other case, and a null
 * asset response, goes to super.i. createQueue wires an instance, plus an N3 over a cache
 * subdirectory, into a D3_2 and calls its d before returning it.
 */
package app.net;

import android.content.Context;

import app.client.ClientConfig;
import app.client.ClientSingletons;
import app.common.GmsCoreAssetStack;
import app.common.ServicesAvailability;
import app.util.ClientUtil;

import com.google.android.gms.internal.ads.A7;
import com.google.android.gms.internal.ads.B3_2;
import com.google.android.gms.internal.ads.C3_2;
import com.google.android.gms.internal.ads.D3_2;
import com.google.android.gms.internal.ads.N3;
import com.google.android.gms.internal.ads.Qi;
import com.google.android.gms.internal.ads.y1_2;

import java.io.File;
import java.util.regex.Pattern;

public final class GmsAssetHttpStack extends Qi {
    public final Context context;

    public GmsAssetHttpStack(Context context, y1_2 pool) {
        super(pool);
        this.context = context;
    }

    public static D3_2 createQueue(Context context) {
        GmsAssetHttpStack stack = new GmsAssetHttpStack(context, new y1_2(21));
        // The subdirectory sits under getCacheDir, so the system may clear it. The new File built
        // from cacheDir.getPath() names the same path.
        File cacheDir = new File(context.getCacheDir(), "admob_volley");
        N3 cache = new N3(new File(cacheDir.getPath()));
        D3_2 queue = new D3_2(cache, stack);
        queue.d();
        return queue;
    }

    @Override
    public final B3_2 i(C3_2 request) {
        if (request.d == 0) {
            // Pattern.matches needs the whole string to match. For example, a pattern that covers
            // only a prefix of request.e sends the request to super.i.
            if (Pattern.matches((String) ClientConfig.instance.flags.a(A7.v4), request.e)) {
                ClientUtil util = ClientSingletons.instance.util;
                if (ServicesAvailability.instance.check(this.context, 13400000) == 0) {
                    // A new GmsCoreAssetStack is created for each eligible request.
                    B3_2 response = new GmsCoreAssetStack(this.context).i(request);
                    if (response != null) {
                        NetLog.debug("Got gmscore asset response: ".concat(String.valueOf(request.e)));
                        return response;
                    }
                    // After a null asset response the request is retried through the inherited
                    // path, so the caller still gets a network answer.
                    NetLog.debug("Failed to get gmscore asset response: ".concat(String.valueOf(request.e)));
                    return super.i(request);
                }
                return super.i(request);
            }
            return super.i(request);
        }
        return super.i(request);
    }
}
