/*
 * On Android 13 (API 33) and later, this base activity registers a back callback that finishes it
 * and removes that callback in onDestroy. On earlier versions the callback field stays null and
 * both steps are skipped. The registered flag keeps register and unregister paired, so a repeated
 * onCreate does not add the callback twice.
 */
package app.ui.callbacks;

import android.os.Build;
import android.os.Bundle;

import base.BaseActivity;

import compat.BackDispatcherCompat;

public abstract class BackHandlingActivity extends BaseActivity {
    public final OnBackInvokedAdapter backCallback;
    public boolean registered;

    public BackHandlingActivity() {
        // Kind 0 makes OnBackInvokedAdapter call finish on this activity.
        this.backCallback = 
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? new OnBackInvokedAdapter(this, 0) : null;
        registered = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !registered) {
            BackDispatcherCompat.registerOnBackInvokedCallback(this.getOnBackInvokedDispatcher(), this.backCallback);
            registered = true;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering happens before super.onDestroy, while the activity's dispatcher is still
        // reachable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && registered) {
            this.getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback(this.backCallback);
            registered = false;
        }
        super.onDestroy();
    }
}
