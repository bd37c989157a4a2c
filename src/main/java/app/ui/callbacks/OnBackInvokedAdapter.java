/*
 * A platform back gesture is routed to one of four targets chosen by kind. 0 finishes a
 * BackHandlingActivity, 1 calls a BackPressHandler, 2 runs a Runnable, and any other value calls
 * ActionCallback.perform. The target's type must match its kind, because the cast happens only
 * when back is invoked, and a mismatch then throws ClassCastException.
 */
package app.ui.callbacks;

import android.window.OnBackInvokedCallback;

import base.BackPressHandler;

import action.ActionCallback;

public final class OnBackInvokedAdapter implements OnBackInvokedCallback {
    public final int kind;
    public final Object target;

    public OnBackInvokedAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onBackInvoked() {
        switch (this.kind) {
            case 0:
                ((BackHandlingActivity) this.target).finish();
                return;
            case 1:
                ((BackPressHandler) this.target).handleBackPressed();
                return;
            case 2:
                ((Runnable) this.target).run();
                return;
            default:
                ((ActionCallback) this.target).perform();
                return;
        }
    }
}
