/*
 * GET request, method 0, that passes the raw B3_2 response through unchanged as its parsed value.
 * When logging is enabled it logs the request, the response status, an error entry for a non-2xx
 * status, and the body to its own NetworkLogger. Errors go to an ErrorForwarder wrapping the same
 * zd listener that e delivers responses to.
 */
package app.net;

import app.client.ErrorLogEntry;
import app.listener.ErrorForwarder;
import app.log.BodyLogEntry;
import app.request.RequestLogEntry;
import app.response.ParsedResponse;
import app.response.ResponseLogEntry;
import app.util.NetworkLogger;

import com.google.android.gms.internal.ads.B3_2;
import com.google.android.gms.internal.ads.C3_2;
import com.google.android.gms.internal.ads.xi;
import com.google.android.gms.internal.ads.zd;

import java.util.Map;

public final class LoggingRequest extends C3_2 {
    public final zd listener;
    public final NetworkLogger logger;

    public LoggingRequest(String url, zd listener) {
        super(0, url, new ErrorForwarder(listener, 25));
        this.listener = listener;
        NetworkLogger logger = new NetworkLogger();
        this.logger = logger;
        if (NetworkLogger.isEnabled()) {
            // Logged at construction with no headers and no body.
            logger.log("onNetworkRequest", new RequestLogEntry(url, "GET", null, null, 9));
        }
    }

    @Override
    public final ParsedResponse a(B3_2 response) {
        // Keeps the whole response object as the result, so e receives it intact and can read its
        // status, headers and body.
        return new ParsedResponse(response, xi.o(response));
    }

    @Override
    public final void e(Object obj) {
        B3_2 response = (B3_2) obj;
        Map headers = response.c;
        NetworkLogger logger = this.logger;
        if (NetworkLogger.isEnabled()) {
            int status = response.a;
            logger.log("onNetworkResponse", new ResponseLogEntry(status, headers));
            // Any status outside 200 to 299, such as 304 or 404, adds an error entry after the
            // response entry. The response is still delivered to the listener below.
            if (status < 200 || status >= 300) {
                logger.log("onNetworkRequestError", new ErrorLogEntry(null, 1));
            }
        }
        if (NetworkLogger.isEnabled()) {
            byte[] body = response.b;
            // A null body writes no body entry; an empty array still does.
            if (body != null) {
                logger.log("onNetworkResponseBody", new BodyLogEntry(body, 4));
            }
        }
        this.listener.c(response);
    }
}
