/*
 * Decodes a response's bytes into a String using the charset named in the Content-Type header and
 * delivers that String to the RequestFuture, logging it first when logging is enabled. The request
 * body is a caller-supplied byte array, and the headers are a caller-supplied map. Method a builds
 * a ParsedResponse from the decoded text, and e casts its argument back to a String and hands it
 * to the future, reading the future under the lock object.
 */
package app.net;

import app.log.BodyLogEntry;
import app.response.ParsedResponse;
import app.util.NetworkLogger;

import com.google.android.gms.internal.ads.B3_2;
import com.google.android.gms.internal.ads.C3_2;
import com.google.android.gms.internal.ads.u3_2;
import com.google.android.gms.internal.ads.xi;
import com.google.android.gms.internal.ads.zd;
import com.google.android.gms.measurement.internal.k0_2;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ByteBodyRequest extends C3_2 {
    public final byte[] body;
    public final HashMap headers;
    public final NetworkLogger logger;
    public final Object lock;
    public final RequestFuture listener;

    public ByteBodyRequest(int method, String url, RequestFuture requestFuture, k0_2 errorListener, byte[] body, HashMap headers, NetworkLogger logger) {
        super(method, url, errorListener);
        this.lock = new Object();
        this.body = body;
        this.headers = headers;
        this.logger = logger;
        this.listener = requestFuture;
    }

    @Override
    public final ParsedResponse a(B3_2 response) {
        String str;
        try {
            Map<String, String> map = response.c;
            // Stays ISO-8859-1 when there is no header map, no Content-Type, or no charset
            // parameter. Example: "text/html; charset=UTF-8" splits into "text/html" and "
            // charset=UTF-8"; index 1, trimmed and split on "=", gives "charset" and "UTF-8", so
            // UTF-8 is used.
            String charset = "ISO-8859-1";
            if (map != null) {
                String contentType = map.get("Content-Type");
                if (contentType != null) {
                    String[] split = contentType.split(";", 0);
                    // Starts at 1 to skip the media type, and the first charset parameter wins.
                    // The name match is case-sensitive, and a part with more or fewer than one "="
                    // is skipped.
                    for (int i = 1; i < split.length; i++) {
                        String[] pair = split[i].trim().split("=", 0);
                        if (pair.length == 2 && pair[0].equals("charset")) {
                            charset = pair[1];
                            break;
                        }
                    }
                }
            }
            str = new String(response.b, charset);
        } catch (UnsupportedEncodingException unused) {
            // An unsupported charset name falls back to the platform default decoding rather than
            // failing the parse.
            str = new String(response.b);
        }
        u3_2 cacheEntry = xi.o(response);
        return new ParsedResponse(str, cacheEntry);
    }

    @Override
    public final Map c() {
        HashMap hashMap = this.headers;
        // Gives an empty map when no headers were passed, so callers never get null here.
        return hashMap != null ? hashMap : Collections.EMPTY_MAP;
    }

    @Override
    public final void e(Object obj) {
        String str = (String) obj;
        NetworkLogger logger = this.logger;
        // A null string skips logging but is still passed to the future below.
        if (NetworkLogger.isEnabled() && str != null) {
            byte[] bytes = str.getBytes();
            logger.log("onNetworkResponseBody", new BodyLogEntry(bytes, 4));
        }
        zd target;
        // The lock covers only the read of the future field; the delivery call runs outside it.
        synchronized (this.lock) {
            target = this.listener;
        }
        target.c(str);
    }

    @Override
    public final byte[] k() {
        byte[] bytes = this.body;
        return bytes != null ? bytes : null;
    }
}
