/*
 * Lets the user choose a Western sign from a spinner and keeps the choice under "westernSign" in
 * the private preferences file as the lower-case enum constant name. onViewCreated fills the
 * spinner from WesternSign.values() and selects the stored sign by its ordinal. saveToPreferences
 * turns the selected position back into a constant through the same values() array, so a sign
 * saved here reappears on the same row next time. Both methods first copy every profile preference
 * into a local string map. Both slide-policy checks return true, so the wizard can always move on.
 */
package com.braravia.horoscope.ui.profile;

import adapter.WesternSignSpinnerAdapter;

import common.FormSlide;

import base.BindingFragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.appintro.SlidePolicy;
import com.google.common.util.concurrent.J_2;
import com.braravia.horoscope.R;
import com.braravia.horoscope.model.WesternSign;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ProfileEditWesternSignFragment extends BindingFragment implements FormSlide, SlidePolicy {

    public ProfileEditWesternSignFragment() {
        super(new J_2(23));
    }

    @Override
    public final void saveToPreferences() {
        Context context = requireContext();

        // Snapshot of all stored profile values
        Map<String, String> userPreferencesMap = new HashMap<>();

        // This is the same private file the other profile slides read and write.
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.preference_key), Context.MODE_PRIVATE);
        String storedName = sharedPreferences.getString("name", "");
        String storedWesternSign = sharedPreferences.getString("westernSign", "");
        String storedAscendantSign = sharedPreferences.getString("ascendantSign", "");
        String storedDecanate = sharedPreferences.getString("decanate", "");
        String storedChineseSign = sharedPreferences.getString("chineseSign", "");
        String storedChineseElement = sharedPreferences.getString("chineseElement", "");
        String storedMayanSign = sharedPreferences.getString("mayanSign", "");
        String storedNotificationsTime = sharedPreferences.getString("notificationsTime", "09:00");
        boolean storedNotificationsActive = sharedPreferences.getBoolean("notificationsActive",true);
        boolean storedNotificationsSound = sharedPreferences.getBoolean("notificationsSound",true);
        boolean storedNotificationsVibration = sharedPreferences.getBoolean("notificationsVibration",true);
        boolean storedNotificationsLight = sharedPreferences.getBoolean("notificationsLight",true);
        long storedBirthTime = sharedPreferences.getLong("birthTime", 0);
        long storedBirthDate = sharedPreferences.getLong("birthDate", 0);
        String storedBirthCountry = sharedPreferences.getString("birthCountry", "");
        // The map is filled from the stored values and their defaults before the spinner's choice
        // replaces the "westernSign" entry.
        userPreferencesMap.put("name", storedName);
        userPreferencesMap.put("westernSign", storedWesternSign);
        userPreferencesMap.put("ascendant", storedAscendantSign);
        userPreferencesMap.put("decanate", storedDecanate);
        userPreferencesMap.put("chineseSign", storedChineseSign);
        userPreferencesMap.put("chineseElement", storedChineseElement);
        userPreferencesMap.put("mayanSign", storedMayanSign);
        userPreferencesMap.put("notificationsActive", Boolean.toString(storedNotificationsActive));
        userPreferencesMap.put("notificationsSound", Boolean.toString(storedNotificationsSound));
        userPreferencesMap.put("notificationsVibration", Boolean.toString(storedNotificationsVibration));
        userPreferencesMap.put("notificationsLight", Boolean.toString(storedNotificationsLight));
        userPreferencesMap.put("notificationsTime", storedNotificationsTime);
        userPreferencesMap.put("birthTime", Long.toString(storedBirthTime));
        userPreferencesMap.put("birthDate", Long.toString(storedBirthDate));
        userPreferencesMap.put("birthCountry", storedBirthCountry);

        // The position of the spinner that onViewCreated fills indexes WesternSign.values(), so the
        // adapter must list signs in enum declaration order. The constant name is stored
        // lower-cased with Locale.ENGLISH, so the stored text does not depend on the device
        // language.
        String westernSignValue = WesternSign.values()[((Spinner) requireView().findViewById(R.id.westernSignChoice)).getSelectedItemPosition()].name().toLowerCase(Locale.ENGLISH);

        // Only westernSign is written; every other key in the file stays as it is.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("westernSign", westernSignValue);
        // commit blocks until the write is on disk; its boolean result is not checked.
        editor.commit();

        // Keeps the local map in step with the value just written.
        userPreferencesMap.put("westernSign", westernSignValue);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter receives the values() array, so spinner position i shows
        // WesternSign.values()[i].
        WesternSignSpinnerAdapter westernSignSpinnerAdapter = new WesternSignSpinnerAdapter(requireContext(), WesternSign.values());
        // Looked up on the view passed in; saveToPreferences finds the same spinner through
        // requireView().
        Spinner spinner = view.findViewById(R.id.westernSignChoice);
        spinner.setAdapter(westernSignSpinnerAdapter);

        Context context = requireContext();

        // Snapshot of all stored profile values
        Map<String, String> userPreferencesMap = new HashMap<>();

        // The same snapshot as in saveToPreferences is built here; only its "westernSign" entry is
        // used afterwards.
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.preference_key), Context.MODE_PRIVATE);
        String storedName = sharedPreferences.getString("name", "");
        String storedWesternSign = sharedPreferences.getString("westernSign", "");
        String storedAscendantSign = sharedPreferences.getString("ascendantSign", "");
        String storedDecanate = sharedPreferences.getString("decanate", "");
        String storedChineseSign = sharedPreferences.getString("chineseSign", "");
        String storedChineseElement = sharedPreferences.getString("chineseElement", "");
        String storedMayanSign = sharedPreferences.getString("mayanSign", "");
        String storedNotificationsTime = sharedPreferences.getString("notificationsTime", "09:00");
        boolean storedNotificationsActive = sharedPreferences.getBoolean("notificationsActive",true);
        boolean storedNotificationsSound = sharedPreferences.getBoolean("notificationsSound",true);
        boolean storedNotificationsVibration = sharedPreferences.getBoolean("notificationsVibration",true);
        boolean storedNotificationsLight = sharedPreferences.getBoolean("notificationsLight",true);
        long storedBirthTime = sharedPreferences.getLong("birthTime", 0);
        long storedBirthDate = sharedPreferences.getLong("birthDate", 0);
        String storedBirthCountry = sharedPreferences.getString("birthCountry", "");
        userPreferencesMap.put("name", storedName);
        userPreferencesMap.put("westernSign", storedWesternSign);
        userPreferencesMap.put("ascendant", storedAscendantSign);
        userPreferencesMap.put("decanate", storedDecanate);
        userPreferencesMap.put("chineseSign", storedChineseSign);
        userPreferencesMap.put("chineseElement", storedChineseElement);
        userPreferencesMap.put("mayanSign", storedMayanSign);
        userPreferencesMap.put("notificationsActive", Boolean.toString(storedNotificationsActive));
        userPreferencesMap.put("notificationsSound", Boolean.toString(storedNotificationsSound));
        userPreferencesMap.put("notificationsVibration", Boolean.toString(storedNotificationsVibration));
        userPreferencesMap.put("notificationsLight", Boolean.toString(storedNotificationsLight));
        userPreferencesMap.put("notificationsTime", storedNotificationsTime);
        userPreferencesMap.put("birthTime", Long.toString(storedBirthTime));
        userPreferencesMap.put("birthDate", Long.toString(storedBirthDate));
        userPreferencesMap.put("birthCountry", storedBirthCountry);

        WesternSign westernSignStoredValue = userPreferencesMap.get("westernSign").isEmpty() ? null : WesternSign.valueOf(userPreferencesMap.get("westernSign").toUpperCase(Locale.ENGLISH).replace("İ", "I"));

        // Verbose log line; it prints null when no sign is stored.
        Log.v("ProfileEditWesternSignFragment", "stored western sign: " + westernSignStoredValue);

        if (westernSignStoredValue != null) {
            // ordinal equals the index in values(), so this selects the row saveToPreferences read
            // from. With nothing stored, the spinner stays on the adapter's default row.
            spinner.setSelection(westernSignStoredValue.ordinal());
        }
    }

    @Override
    public final boolean onCanRequestNextPage() {
        // Agrees with isPolicyRespected: any picked sign lets the wizard move on.
        return true;
    }

    /**
     * Always true, since every row of the spinner is a valid sign.
     */
    @Override
    public final boolean isPolicyRespected() {
        return true;
    }

    /**
     * Left empty: isPolicyRespected never returns false here, so there is no refused move to
     * explain to the user.
     */
    @Override
    public final void onUserIllegallyRequestedNextPage() {

    }

    @Override
    public final void onIllegallyRequestedNextPage() {

    }

    @Override
    public final void onUserRequestedPermissionsDialog() {

    }
}
