/*
 * Subclass of zd with no members of its own, returned by RequestQueueHolder.addRequest as the
 * handle for a byte-body request.
 */
package app.net;

import com.google.android.gms.internal.ads.zd;

public final class RequestFuture extends zd {
}
