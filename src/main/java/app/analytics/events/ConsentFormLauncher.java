/*
 * Turns the stored IAB TCF consent strings into one of three ad permissions and publishes it on
 * permissionLiveData, which AdController.buildAdRequest reads. consentStateLiveData, not written
 * in this class, decides what refreshPermission does. OBTAINED evaluates the strings, NOT_REQUIRED
 * grants personalized ads outright, and any other state leaves the permission as it was.
 * hasConsentBit reads one position of a string, and hasAllConsents applies it across a list of
 * purposes, accepting either consent or legitimate interest. requestConsentForm loads the consent
 * form on the main thread and reports the result to its two listeners.
 */
package app.analytics.events;

import components.ComponentRequest;

import consentflow.LazyProvider;

import app.dispatch.ResultHandler;

import params.UserPreferences;

import providers.InstanceProvider;

import ui.FormLoadListener;

import horoscope.util.HoroscopeUtils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.internal.consent_sdk.B_2;
import com.google.android.gms.internal.consent_sdk.i_2;
import com.google.android.gms.internal.consent_sdk.j_2;
import com.google.android.gms.internal.consent_sdk.u_2;
import com.google.android.gms.internal.consent_sdk.zzg;
import com.google.common.reflect.x_2;
import com.braravia.horoscope.manager.ConsentManager$Permission;
import com.braravia.horoscope.manager.ConsentManager$State;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class ConsentFormLauncher {
    public static final MutableLiveData permissionLiveData = new MutableLiveData();
    public static final MutableLiveData consentStateLiveData = new MutableLiveData();

    // Positions in the TCF strings are 1-based.
    public static boolean hasConsentBit(int id, String consentResponse) {
        // A null string or one shorter than id means no consent. For id 755, the string needs at
        // least 755 characters, and the character at index 754 is checked. id must be at least 1,
        // because 0 would read index -1 and throw.
        if (consentResponse == null)
            return false;
        if (consentResponse.length() < id)
            return false;
        return consentResponse.charAt(id - 1) == '1';
    }

    /**
     * Each id must be granted by consent (purposeConsents with hasConsent) or by legitimate
     * interest (purposeInterests with hasInterest). An empty list returns true.
     */
    public static boolean hasAllConsents(
            ArrayList<Integer> purposeIds,
            String purposeConsents,
            String purposeInterests,
            boolean hasConsent,
            boolean hasInterest
    ) {
        Iterator iterator = purposeIds.iterator();
        while (iterator.hasNext()) {
            Integer id = (Integer) iterator.next();
            // Example: if purposeConsents has 0 at position 7 but purposeInterests has 1 there,
            // purpose 7 passes when hasInterest is true. With both flags false, every id fails.
            // The id is unboxed, so a null entry throws.
            boolean resultC = hasConsentBit(id, purposeInterests) && hasInterest;
            boolean resultB = hasConsentBit(id, purposeConsents) && hasConsent;
            if (resultC || resultB)
                continue;
            return false;
        }
        return true;
    }

    public static void requestConsentForm(Activity activity) {
        FormLoadListener onConsentFormLoadSuccessListener = new FormLoadListener(activity, 11);
        ResultHandler onConsentFormLoadFailureListener = new ResultHandler(22);

        // Gets the form source from the consent component for this activity. Only the main thread
        // may go on; any other thread gets IllegalStateException.
        j_2 formSource = (j_2) ((B_2) com.google.android.gms.internal.consent_sdk.b_2.a(activity).g).zza();
        formSource.getClass();
        Handler handler = u_2.a;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be call on main thread.");
        }
        com.google.android.gms.internal.consent_sdk.k_2 consentForm = (com.google.android.gms.internal.consent_sdk.k_2) formSource.b.get();
        // With no form available the failure listener gets the error, and the form is not loaded.
        if (consentForm == null) {
            onConsentFormLoadFailureListener.onEvent(new zzg(3, "No available form can be built.").zza());
            return;
        }
        // The loader is wired in a cycle. lazyProvider goes into firstRequest before it has a
        // delegate. It is pointed at loaderProvider only after loaderProvider has been built from
        // requests that already hold lazyProvider.
        com.google.android.gms.internal.consent_sdk.c_2 formComponent = (com.google.android.gms.internal.consent_sdk.c_2) formSource.a.zza();
        formComponent.getClass();
        com.google.android.gms.internal.consent_sdk.b_2 consentComponent = formComponent.a;
        InstanceProvider baseProvider = (InstanceProvider) consentComponent.d;
        B_2 sharedProvider = B_2.a(new com.google.android.gms.internal.consent_sdk.f(baseProvider, 1));
        InstanceProvider formProvider = new InstanceProvider(consentForm);
        LazyProvider lazyProvider = new LazyProvider(17, false);
        InstanceProvider baseProvider2;
        B_2 executorProvider;
        ComponentRequest firstRequest = new ComponentRequest(baseProvider2 = (InstanceProvider) consentComponent.d, sharedProvider, (B_2) consentComponent.p, (x_2) consentComponent.u, lazyProvider, executorProvider = (B_2) consentComponent.e, 2);
        UserPreferences requestPair = new UserPreferences(sharedProvider, 28, firstRequest, false);
        B_2 loaderProvider = B_2.a(new ComponentRequest(baseProvider2, (B_2) consentComponent.f, sharedProvider, executorProvider, formProvider, requestPair, 1));
        // The lazy provider takes only one delegate. A second assignment throws
        // IllegalStateException.
        if ((B_2) lazyProvider.delegate != null) {
            throw new IllegalStateException();
        }
        lazyProvider.delegate = loaderProvider;
        ((i_2) lazyProvider.zza()).a(onConsentFormLoadSuccessListener, onConsentFormLoadFailureListener);
    }

    public static void refreshPermission(Activity activity) {
        // Only OBTAINED and NOT_REQUIRED set a permission. Any other state, or no state, keeps the
        // last value.
        if (consentStateLiveData.d() == ConsentManager$State.OBTAINED) {
            // Missing preferences default to the empty string. An empty string fails every
            // hasConsentBit check, so the result is NO_ADS.
            String purposeConsents = HoroscopeUtils.getStringPreference(activity.getApplicationContext(), "IABTCF_PurposeConsents", "");
            String vendorConsents = HoroscopeUtils.getStringPreference(activity.getApplicationContext(), "IABTCF_VendorConsents", "");
            String vendorLegitimateInterests = HoroscopeUtils.getStringPreference(activity.getApplicationContext(), "IABTCF_VendorLegitimateInterests", "");
            String purposeLegitimateInterests = HoroscopeUtils.getStringPreference(activity.getApplicationContext(), "IABTCF_PurposeLegitimateInterests", "");
            // Vendor 755 is checked in both steps. Its consent bit is required, and it also serves
            // as the consent flag for the flexible purposes. Its legitimate-interest bit lets
            // those flexible purposes pass on legitimate interest.
            int GOOGLE_ID = 755;
            boolean adsVendor = hasConsentBit(GOOGLE_ID, vendorConsents);
            boolean isVendorCanUseLiInGroupPurposes = hasConsentBit(GOOGLE_ID, vendorLegitimateInterests);
            int STORE_ACCESS = 1;
            int CREATE_ADS_PROFILE = 3;
            int SELECT_PERSONALISED_ADS = 4;
            int SELECT_BASIC_ADS = 2;
            int MEASURE_AD_PERFORMANCE = 7;
            int MARKET_RESEARCH = 9;
            int DEVELOP_PRODUCTS = 10;

            ArrayList purposes = new ArrayList();
            purposes.add(STORE_ACCESS);
            ArrayList li = new ArrayList();
            li.add(SELECT_BASIC_ADS);
            li.add(MEASURE_AD_PERFORMANCE);
            li.add(MARKET_RESEARCH);
            li.add(DEVELOP_PRODUCTS);

            boolean storeAccess = true;
            boolean selectPersonalisedAds = true;


            // Step one is the minimum for any ads. Purpose 1 and vendor 755 must be consented, and
            // purposes 2, 7, 9 and 10 must each be covered by consent or legitimate interest.
            // Failing either part gives NO_ADS.
            Iterator iterator = purposes.iterator();
            while (iterator.hasNext()) {
                Integer integer = (Integer) iterator.next();
                if (hasConsentBit(integer, purposeConsents))
                    continue;
                storeAccess = false;
                break;
            }
            storeAccess = storeAccess && adsVendor;
            selectPersonalisedAds = selectPersonalisedAds
                    && hasAllConsents(
                    li,
                    purposeConsents,
                    purposeLegitimateInterests,
                    adsVendor,
                    isVendorCanUseLiInGroupPurposes
            );
            if (!storeAccess || !selectPersonalisedAds) {
                permissionLiveData.i(ConsentManager$Permission.NO_ADS);
                return;
            }

            // Step two reads the same preferences again and applies a stricter rule: purposes 1, 3
            // and 4 all need explicit consent.
            purposeConsents = HoroscopeUtils.getStringPreference(activity.getApplicationContext(), "IABTCF_PurposeConsents", "");
            vendorConsents = HoroscopeUtils.getStringPreference(activity.getApplicationContext(), "IABTCF_VendorConsents", "");
            vendorLegitimateInterests = HoroscopeUtils.getStringPreference(activity.getApplicationContext(), "IABTCF_VendorLegitimateInterests", "");
            purposeLegitimateInterests = HoroscopeUtils.getStringPreference(activity.getApplicationContext(), "IABTCF_PurposeLegitimateInterests", "");
            adsVendor = hasConsentBit(GOOGLE_ID, vendorConsents);
            isVendorCanUseLiInGroupPurposes = hasConsentBit(GOOGLE_ID, vendorLegitimateInterests);
            storeAccess = true;
            selectPersonalisedAds = true;

            ArrayList fullIabPurposes = new ArrayList();
            fullIabPurposes.add(STORE_ACCESS);
            fullIabPurposes.add(CREATE_ADS_PROFILE);
            fullIabPurposes.add(SELECT_PERSONALISED_ADS);

            ArrayList iabFlexiblePurposes = new ArrayList();
            iabFlexiblePurposes.add(SELECT_BASIC_ADS);
            iabFlexiblePurposes.add(MEASURE_AD_PERFORMANCE);
            iabFlexiblePurposes.add(MARKET_RESEARCH);
            iabFlexiblePurposes.add(DEVELOP_PRODUCTS);

            iterator = fullIabPurposes.iterator();
            while (iterator.hasNext()) {
                Integer integer = (Integer) iterator.next();
                if (hasConsentBit(integer, purposeConsents))
                    continue;
                storeAccess = false;
                break;
            }
            storeAccess = storeAccess && adsVendor;
            selectPersonalisedAds = selectPersonalisedAds
                    && hasAllConsents(
                    iabFlexiblePurposes,
                    purposeConsents,
                    purposeLegitimateInterests,
                    adsVendor,
                    isVendorCanUseLiInGroupPurposes
            );
            // Example: with consent to purposes 1, 2, 7, 9 and 10 and to vendor 755, but purpose 3
            // refused, step one passes and step two fails, giving NON_PERSONALIZED_ADS.
            if (storeAccess && selectPersonalisedAds)
                permissionLiveData.i(ConsentManager$Permission.PERSONALIZED_ADS);
            else
                permissionLiveData.i(ConsentManager$Permission.NON_PERSONALIZED_ADS);
        } else if (consentStateLiveData.d() == ConsentManager$State.NOT_REQUIRED) {
            permissionLiveData.i(ConsentManager$Permission.PERSONALIZED_ADS);
        }
    }
}
