/*
 * Tracks ad consent from the User Messaging Platform and turns it into an ad permission held in
 * two static LiveData fields. requestConsentInfo, and the dismissal handler of
 * loadAndShowConsentForm, ask UMP for the consent status and copy it into state. When the status
 * is OBTAINED, updatePermission reads the stored IAB TCF strings and sets permission to no ads,
 * non-personalized ads or personalized ads. The TCF checks are chains of hasConsentBit lookups
 * combined by hasAllPurposeConsents and hasPurposeOrInterest. Both fields are shared app-wide and
 * hold null until a request sets them.
 */
package com.braravia.horoscope.manager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.braravia.horoscope.Constants;

import java.util.ArrayList;
import java.util.List;

public class ConsentManager {

    public enum State {
        UNKNOWN, REQUESTING, OBTAINED, REQUIRED, NOT_REQUIRED
    }
    /**
     * Last consent status reported by UMP; null until the first successful update, and
     * updatePermission does nothing while it is REQUESTING.
     */
    public static MutableLiveData<State> state = new MutableLiveData<>();

    public enum Permission {
        UNDEFINED, NO_ADS, NON_PERSONALIZED_ADS, PERSONALIZED_ADS
    }
    /**
     * Ad permission derived from consent; null until updatePermission or a NOT_REQUIRED status in
     * requestConsentInfo sets it.
     */
    public static MutableLiveData<Permission> permission = new MutableLiveData<>();

    /**
     * Check if all requested Purpose Consents are granted.
     */
    private static boolean hasAllPurposeConsents(List<Integer> indices, String purposeConsents, boolean hasConsent) {
        // Every index must have its consent bit set, and only then does the vendor consent flag
        // decide the result; with an empty list the result is just hasConsent.
        for (Integer i : indices) {
            if (!hasConsentBit(purposeConsents, i)) return false;
        }
        return hasConsent;
    }

    /**
     * Check if each requested Purpose is granted or has Legitimate Interest.
     */
    private static boolean hasPurposeOrInterest(List<Integer> indices, String purposeConsents, String purposeInterests,
                                                boolean hasConsent, boolean hasInterest) {
        // A purpose passes if its legitimate-interest bit is set and the vendor has legitimate
        // interest, or if its consent bit is set and the vendor has consent. One failing purpose
        // returns false, and an empty list returns true. For example, purpose 7 with consent bit
        // '0' and interest bit '1' passes only when hasInterest is true.
        for (Integer i : indices) {
            boolean pi = hasConsentBit(purposeInterests, i) && hasInterest;
            boolean pc = hasConsentBit(purposeConsents, i) && hasConsent;
            if (!(pi || pc)) {
                return false;
            }
        }
        return true;
    }

    /**
     * TCF strings hold one '0' or '1' character per id, counted from 1, so id n sits at charAt(n -
     * 1). A null string, or one shorter than index, counts as not granted: for "1011", index 3
     * gives true and index 5 gives false.
     */
    private static boolean hasConsentBit(String value, int index) {
        if (value == null) return false;
        return value.length() >= index && value.charAt(index - 1) == '1';
    }

    /**
     * Checks whether the device has a valid Consent String for vendor id = 755.
     */
    private static boolean hasAdsConsent(Activity activity) {
        // Reads the TCF keys from the preferences file named after the package plus
        // "_preferences", which is the name Android gives the default shared preferences; a
        // missing key comes back as the "" default.
        SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        String purposeConsents = preferences.getString("IABTCF_PurposeConsents", "");
        String vendorConsents = preferences.getString("IABTCF_VendorConsents", "");
        String vendorLI = preferences.getString("IABTCF_VendorLegitimateInterests", "");
        String purposesLI = preferences.getString("IABTCF_PurposeLegitimateInterests", "");
        // Vendor 755's consent and legitimate-interest bits gate every purpose check below:
        // without the consent bit, hasAllPurposeConsents returns false whatever the purpose bits
        // say.
        boolean googleId = hasConsentBit(vendorConsents, 755);
        boolean googleLI = hasConsentBit(vendorLI, 755);

        List<Integer> purposesConsentIndices = new ArrayList<>();
        // Check that consent for purpose 1 is given
        purposesConsentIndices.add(1);

        List<Integer> purposesLIIndices = new ArrayList<>();
        // Purposes 2, 7, 9 and 10 need consent or legitimate interest
        purposesLIIndices.add(2);
        purposesLIIndices.add(7);
        purposesLIIndices.add(9);
        purposesLIIndices.add(10);

        // Both checks must pass. Example: with PurposeConsents "1000000000" and vendor 755
        // consented, purpose 1 passes, but purpose 2 then needs its interest bit plus vendor
        // interest, or the result is false.
        return hasAllPurposeConsents(purposesConsentIndices, purposeConsents, googleId)
                && hasPurposeOrInterest(purposesLIIndices, purposeConsents, purposesLI, googleId, googleLI);
    }

    /**
     * Checks whether the device has a valid Consent String for purposes 1, 3 and 4 and vendor id = 755.
     */
    private static boolean hasPersonalizedAdsConsent(Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        String purposeConsents = preferences.getString("IABTCF_PurposeConsents", "");
        String vendorConsents = preferences.getString("IABTCF_VendorConsents", "");
        String vendorLI = preferences.getString("IABTCF_VendorLegitimateInterests", "");
        String purposesLI = preferences.getString("IABTCF_PurposeLegitimateInterests", "");
        boolean googleId = hasConsentBit(vendorConsents, 755);
        boolean googleLI = hasConsentBit(vendorLI, 755);

        // Differs from hasAdsConsent only in this list, because purposes 3 and 4 must also carry
        // consent bits. With the same legitimate-interest results, a consent string starting
        // "1011" can pass here, while one starting "1000" can pass only hasAdsConsent.
        List<Integer> purposesConsentIndices = new ArrayList<>();
        // Check that consents for purpose 1, 3 and 4 are given
        purposesConsentIndices.add(1);
        purposesConsentIndices.add(3);
        purposesConsentIndices.add(4);

        List<Integer> purposesLIIndices = new ArrayList<>();
        // Purposes 2, 7, 9 and 10 need consent or legitimate interest
        purposesLIIndices.add(2);
        purposesLIIndices.add(7);
        purposesLIIndices.add(9);
        purposesLIIndices.add(10);

        return hasAllPurposeConsents(purposesConsentIndices, purposeConsents, googleId)
                && hasPurposeOrInterest(purposesLIIndices, purposeConsents, purposesLI, googleId, googleLI);
    }

    /**
     * Requests a consent information update and updates the ad permission.
     */
    public static void requestConsentInfo(@NonNull final Activity activity) {
        // Marks the user as not under the age of consent and attaches the debug settings from
        // buildDebugSettings; loadAndShowConsentForm builds the same parameters.
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .setConsentDebugSettings(buildDebugSettings(activity))
                .build();

        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        // The update runs asynchronously. On success the lambda maps the UMP status into state,
        // and only OBTAINED recomputes permission from the TCF strings. REQUIRED and UNKNOWN leave
        // permission as it was, and NOT_REQUIRED grants personalized ads without reading TCF data.
        // On failure the callback only logs and changes neither field.
        consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                () -> {
                    Log.v("ConsentManager", "onConsentInfoUpdateSuccess");
                    switch (consentInformation.getConsentStatus()) {
                        case ConsentInformation.ConsentStatus.OBTAINED:
                            Log.v("consent", "Consent status: OBTAINED");
                            state.setValue(State.OBTAINED);
                            updatePermission(activity);
                            break;
                        case ConsentInformation.ConsentStatus.REQUIRED:
                            Log.v("ConsentManager", "Consent status: REQUIRED");
                            state.setValue(State.REQUIRED);
                            break;
                        case ConsentInformation.ConsentStatus.NOT_REQUIRED:
                            Log.v("ConsentManager", "Consent status: NOT_REQUIRED");
                            // Set before state, so an observer that reacts to NOT_REQUIRED already
                            // sees the new permission, since setValue notifies active observers
                            // right away.
                            permission.setValue(Permission.PERSONALIZED_ADS);
                            state.setValue(State.NOT_REQUIRED);
                            break;
                        case ConsentInformation.ConsentStatus.UNKNOWN:
                            Log.v("consent", "Consent status: UNKNOWN");
                            state.setValue(State.UNKNOWN);
                    }
                },
                formError -> Log.v("ConsentManager", "onConsentInfoUpdateFailure: " + formError.getErrorCode() + " " + formError.getMessage())
        );

        // Runs right after the request is issued and before its callback, so permission is first
        // derived from whatever TCF strings are already stored, unless state is REQUESTING.
        updatePermission(activity);
    }

    private static void updatePermission(Activity activity) {
        // Otherwise the ads check, which needs consent for purpose 1, decides between NO_ADS and
        // some ads. The stricter personalized check runs only when the first one passes, and it
        // picks which kind of ads.
        if (state.getValue() != State.REQUESTING) {
            if (hasAdsConsent(activity)) {
                if (hasPersonalizedAdsConsent(activity)) {
                    permission.setValue(Permission.PERSONALIZED_ADS);
                } else {
                    permission.setValue(Permission.NON_PERSONALIZED_ADS);
                }
            } else {
                permission.setValue(Permission.NO_ADS);
            }
        }
    }

    /**
     * Loads and shows a consent form, then refreshes the consent information when it is dismissed.
     */
    public static void loadAndShowConsentForm(@NonNull final Activity activity) {
        // Three nested asynchronous steps: load the form, show it, and on dismissal request a
        // fresh consent status. A load failure only logs, so nothing is shown and neither static
        // field changes.
        UserMessagingPlatform.loadConsentForm(
                activity,
                consentForm -> {
                    Log.v("ConsentManager", "onConsentFormLoadSuccess");
                    consentForm.show(
                            activity,
                            formError -> {
                                if (formError != null) {
                                    Log.v("ConsentManager", "onConsentFormDismissed: " + formError.getErrorCode() + " " + formError.getMessage());
                                } else {
                                    Log.v("ConsentManager", "onConsentFormDismissed");
                                }
                                // The dismissal callback reaches this point whether or not the
                                // form reported an error, and it asks UMP again with the same
                                // parameters as requestConsentInfo.
                                ConsentRequestParameters params = new ConsentRequestParameters
                                        .Builder()
                                        .setTagForUnderAgeOfConsent(false)
                                        .setConsentDebugSettings(buildDebugSettings(activity))
                                        .build();
                                ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);
                                consentInformation.requestConsentInfoUpdate(activity,
                                        params,
                                        () -> {
                                            Log.v("ConsentManager", "onConsentFormDismissed - refreshing consent info");
                                            // Same status mapping as in requestConsentInfo, except
                                            // that NOT_REQUIRED here sets only state and leaves
                                            // permission unchanged.
                                            switch (consentInformation.getConsentStatus()) {
                                                case ConsentInformation.ConsentStatus.OBTAINED:
                                                    Log.v("consent", "Consent status: OBTAINED");
                                                    state.setValue(State.OBTAINED);
                                                    updatePermission(activity);
                                                    break;
                                                case ConsentInformation.ConsentStatus.REQUIRED:
                                                    Log.v("ConsentManager", "Consent status: REQUIRED");
                                                    state.setValue(State.REQUIRED);
                                                    break;
                                                case ConsentInformation.ConsentStatus.NOT_REQUIRED:
                                                    Log.v("ConsentManager", "Consent status: NOT_REQUIRED");
                                                    state.setValue(State.NOT_REQUIRED);
                                                    break;
                                                case ConsentInformation.ConsentStatus.UNKNOWN:
                                                    Log.v("consent", "Consent status: UNKNOWN");
                                                    state.setValue(State.UNKNOWN);
                                            }
                                        },
                                        formError1 -> {
                                            Log.v("ConsentManager", "onConsentFormDismissed - consent info refresh failed: " + formError1.getErrorCode() + " " + formError1.getMessage());
                                        }
                                );
                            }
                    );
                },
                formError -> Log.v("ConsentManager", "onConsentFormLoadFailure: " + formError.getErrorCode() + " " + formError.getMessage()));
    }

    /**
     * Makes UMP treat the device as in the EEA. UMP applies this only on devices whose hashed ids
     * are added here from Constants.TEST_DEVICES.
     */
    private static ConsentDebugSettings buildDebugSettings(Activity activity) {
        ConsentDebugSettings.Builder debugSettingsBuilder = new ConsentDebugSettings.Builder(activity);
        debugSettingsBuilder.setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA);
        for (String deviceId : Constants.TEST_DEVICES) {
            debugSettingsBuilder.addTestDeviceHashedId(deviceId);
        }
        return debugSettingsBuilder.build();
    }
}
