// Stand-in for Google UMP's ConsentForm (not the real SDK): no form UI; showing it stands for the user answering it.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ConsentForm {
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    ConsentForm() {
    }

    /**
     * A required consent becomes obtained, as after the user answers a real form (this stand-in
     * stores no TCF strings), then the dismissal is reported on the main looper without error.
     */
    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        if (ConsentInformation.status == ConsentInformation.ConsentStatus.REQUIRED) {
            ConsentInformation.status = ConsentInformation.ConsentStatus.OBTAINED;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }
}
