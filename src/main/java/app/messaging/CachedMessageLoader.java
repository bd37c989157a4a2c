/*
 * Builds a reactive source of messages that first tries the `fallback` value and, only if that
 * completes empty, reads a stored entry from the injected cache, parsing it with
 * `MessageRequest.parser()`. `loadMessages` assembles this chain and attaches two `FallbackAction`
 * objects, tagged 0 and 1, that receive this loader.
 */
package app.messaging;

import protos.MessageRequest;
import reactive.MessageMaybe;
import storage.CacheReadAction;

public final class CachedMessageLoader {
    public final MessageCache cache;
    /**
     * Public and mutable, so `loadMessages` uses whatever value the field holds at the moment it
     * is called.
     */
    public MessageMaybe fallback = io.reactivex.internal.operators.maybe.e_2.c;

    public static final MessageRequest defaultRequest = MessageRequest.getDefaultInstance();

    public CachedMessageLoader(MessageCache cache) {
        this.cache = cache;
    }

    // Uses the messages held in memory, or reads them from the cache when there are none.
    public MessageMaybe loadMessages() {
        com.google.android.gms.measurement.internal.y_2 noOp;
        // `noOp` is assigned inside the inner constructor's argument list and then read as the
        // outer constructor's second argument. This works because Java evaluates arguments left to
        // right: `switchIfEmpty`, with its nested chain, is fully evaluated before `noOp` is read.
        return
                new io.reactivex.internal.operators.maybe.p_2(
                        fallback.switchIfEmpty(
                                new io.reactivex.internal.operators.maybe.p_2(
                                        new io.reactivex.internal.operators.maybe.j_2(
                                                new CacheReadAction(
                                                        cache,
                                                        1,
                                                        MessageRequest.parser()
                                                )
                                        ),
                                        new FallbackAction(this, 0),
                                        noOp = io.reactivex.internal.functions.c_2.d

                                )),
                        noOp,
                        new FallbackAction(this, 1));
    }
}
