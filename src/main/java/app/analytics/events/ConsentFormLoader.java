/*
 * Requests a consent information update for one activity. loadConsentForm builds the request with
 * debug settings that force EEA geography and register each id in AdUnitIds.testDeviceIds. It then
 * calls requestConsentInfoUpdate with a ConsentUpdateCallback for success and a ResultHandler for
 * failure.
 */
package app.analytics.events;

import adconfig.AdUnitIds;

import consent.ConsentRequest;

import consentflow.ConsentUpdateCallback;

import app.dispatch.ResultHandler;

import io.reactivex.internal.functions.a_2;

import android.app.Activity;

import com.google.android.gms.internal.consent_sdk.B_2;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;

import java.util.ArrayList;
import java.util.Iterator;

public final class ConsentFormLoader {
    public final Activity activity;

    public ConsentFormLoader(Activity activity) {
        this.activity = activity;
    }

    public final void loadConsentForm() {
        a_2 requestBuilder = new a_2(16);

        ConsentDebugSettings.Builder debugSettings = new ConsentDebugSettings.Builder(activity);
        // The EEA debug geography affects only devices registered as test devices. Other devices
        // keep their real geography.
        debugSettings.debugGeography = ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA;
        ArrayList testDeviceIds = AdUnitIds.testDeviceIds;
        Iterator iterator = testDeviceIds.iterator();
        while (iterator.hasNext()) {
            String id = (String) iterator.next();
            ((ArrayList) debugSettings.testDeviceIds).add(id);
        }

        requestBuilder.d = debugSettings.build();

        ConsentRequest consentRequest = new ConsentRequest(requestBuilder);

        ConsentInformation consentInformation = (ConsentInformation) ((B_2) com.google.android.gms.internal.consent_sdk.b_2.a(activity).s).zza();
        consentInformation.requestConsentInfoUpdate(activity, consentRequest, new ConsentUpdateCallback(consentInformation, 11, activity), new ResultHandler(24));
    }
}
