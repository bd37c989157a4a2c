package app.analytics.events;

import adconfig.AdUnitIds;

import consent.ConsentRequest;

import consentflow.ConsentUpdateCallback;

import app.dispatch.ResultHandler;

import params.DebugSettingsBuilder;

import io.reactivex.internal.functions.a_2;

import android.app.Activity;

import com.google.android.gms.internal.consent_sdk.B_2;
import com.google.android.gms.internal.consent_sdk.F_2;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Requests a consent info update for one activity. Success goes to ConsentUpdateCallback with that
 * activity. Failure goes to ResultHandler(24).
 */
public final class ConsentFormLoader {
    public final Activity activity;

    public ConsentFormLoader(Activity activity) {
        this.activity = activity;
    }

    public final void loadConsentForm() {
        a_2 requestBuilder = new a_2(16);

        Activity activity = this.activity;
        DebugSettingsBuilder consentRequestParameters = new DebugSettingsBuilder(activity);
        consentRequestParameters.debugGeography = 1;
        // Each id in AdUnitIds.testDeviceIds is appended in order. An empty list adds none.
        ArrayList testDeviceIds = AdUnitIds.testDeviceIds;
        Iterator iterator = testDeviceIds.iterator();
        while (iterator.hasNext()) {
            String id = (String) iterator.next();
            ((ArrayList) consentRequestParameters.testDeviceIds).add(id);
        }

        requestBuilder.d = consentRequestParameters.build();

        ConsentRequest consentRequest = new ConsentRequest(requestBuilder);

        F_2 consentInformation = (F_2) ((B_2) com.google.android.gms.internal.consent_sdk.b_2.a(activity).s).zza();
        consentInformation.a(activity, consentRequest, new ConsentUpdateCallback(consentInformation, 11, activity), new ResultHandler(24));
    }
}
