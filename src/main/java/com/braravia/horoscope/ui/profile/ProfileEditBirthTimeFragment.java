/*
 * Lets the user pick a birth time and keeps it under the "birthTime" key of the private
 * SharedPreferences file named by R.string.preference_key. onViewCreated sets the picker to the
 * device's 12/24-hour style and, when a nonzero time is stored, moves the picker to that hour and
 * minute. saveToPreferences goes the other way, turning the picker's hour and minute into epoch
 * milliseconds. Both methods first copy every profile preference into a local string map that
 * lives only for that call. isPolicyRespected and onCanRequestNextPage both return true, so this
 * slide never holds the wizard back.
 */
package com.braravia.horoscope.ui.profile;

import databinding.ProfileEditBirthTimeBinding;

import base.BindingFragment;

import common.FormSlide;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.appintro.SlidePolicy;
import com.google.common.util.concurrent.J_2;
import com.braravia.horoscope.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class ProfileEditBirthTimeFragment extends BindingFragment implements FormSlide, SlidePolicy {

    public ProfileEditBirthTimeFragment() {
        super(new J_2(21));
    }

    @Override
    public final void saveToPreferences() {

        // Starts from the current date and time, so the stored value carries today's date along
        // with the picked hour and minute. Only the hour and minute are read back later, and
        // MILLISECOND keeps whatever the current instant had. Example: picking 07:45 stores
        // today's 07:45:00 local time, plus those leftover milliseconds, as epoch millis.
        Calendar calendar = Calendar.getInstance();
        // HOUR_OF_DAY is the 0-23 field, which matches TimePicker.getHour, since getHour reports
        // 0-23 whatever the display style is.
        calendar.set(Calendar.HOUR_OF_DAY, ((ProfileEditBirthTimeBinding) binding).timePicker.getHour());
        calendar.set(Calendar.MINUTE, ((ProfileEditBirthTimeBinding) binding).timePicker.getMinute());
        calendar.set(Calendar.SECOND, 0);

        Context context = requireContext();

        // Snapshot of all stored profile values
        Map<String, String> userPreferencesMap = new HashMap<>();

        // This is the same file name and mode that the other profile slides in this package open,
        // so what one slide writes the others read back.
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.preference_key), Context.MODE_PRIVATE);
        String storedName = sharedPreferences.getString("name", "");
        String storedWesternSign = sharedPreferences.getString("westernSign", "");
        String storedAscendantSign = sharedPreferences.getString("ascendantSign", "");
        String storedDecanate = sharedPreferences.getString("decanate", "");
        String storedChineseSign = sharedPreferences.getString("chineseSign", "");
        String storedChineseElement = sharedPreferences.getString("chineseElement", "");
        String storedMayanSign = sharedPreferences.getString("mayanSign", "");
        // The defaults 09:00 and true only fill the map when these keys are absent; nothing here
        // writes them back to the file.
        String storedNotificationsTime = sharedPreferences.getString("notificationsTime", "09:00");
        boolean storedNotificationsActive = sharedPreferences.getBoolean("notificationsActive",true);
        boolean storedNotificationsSound = sharedPreferences.getBoolean("notificationsSound",true);
        boolean storedNotificationsVibration = sharedPreferences.getBoolean("notificationsVibration",true);
        boolean storedNotificationsLight = sharedPreferences.getBoolean("notificationsLight",true);
        // 0 is the fallback when no birth time was ever saved, and onViewCreated treats 0 as
        // unset.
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
        // Booleans and longs go in as their string forms, so every map value is a String. For
        // example, true becomes "true" and 0 becomes "0".
        userPreferencesMap.put("notificationsActive", Boolean.toString(storedNotificationsActive));
        userPreferencesMap.put("notificationsSound", Boolean.toString(storedNotificationsSound));
        userPreferencesMap.put("notificationsVibration", Boolean.toString(storedNotificationsVibration));
        userPreferencesMap.put("notificationsLight", Boolean.toString(storedNotificationsLight));
        userPreferencesMap.put("notificationsTime", storedNotificationsTime);
        userPreferencesMap.put("birthTime", Long.toString(storedBirthTime));
        userPreferencesMap.put("birthDate", Long.toString(storedBirthDate));
        userPreferencesMap.put("birthCountry", storedBirthCountry);

        long birthTimeValue = calendar.getTimeInMillis();

        // Only birthTime is written; the editor leaves every other key in the file as it is.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("birthTime", birthTimeValue);
        // commit writes synchronously, unlike apply, so the new time is on disk before this method
        // returns; its boolean result is not checked.
        editor.commit();

        // Keeps the local map in step with the value just written.
        userPreferencesMap.put("birthTime", Long.toString(birthTimeValue));
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((ProfileEditBirthTimeBinding) binding).timePicker.setIs24HourView(DateFormat.is24HourFormat(requireActivity().getApplicationContext()));


        Context context = requireContext();

        // Snapshot of all stored profile values
        Map<String, String> userPreferencesMap = new HashMap<>();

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

        // The map value is Long.toString of the stored long, so parsing it back always succeeds
        // and returns the stored millis.
        long birthTimeLong = Long.parseLong(userPreferencesMap.get("birthTime"));
        // 0 means no time was stored, so the picker keeps its own initial time.
        if(birthTimeLong != 0) {
            // The millis are read in the default time zone, the same one saveToPreferences used.
            // So a value saved at 07:45 shows 07:45 again unless the zone changed in between.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(birthTimeLong);
            ((ProfileEditBirthTimeBinding) binding).timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
            ((ProfileEditBirthTimeBinding) binding).timePicker.setMinute(calendar.get(Calendar.MINUTE));
        }
    }

    /**
     * Always true, so AppIntro lets the user leave this slide with whatever the picker shows.
     */
    @Override
    public final boolean isPolicyRespected() {
        return true;
    }

    /**
     * Left empty: with isPolicyRespected always true there is no refused move to react to.
     */
    @Override
    public final void onUserIllegallyRequestedNextPage() {

    }

    @Override
    public final boolean onCanRequestNextPage() {
        // Agrees with isPolicyRespected: any picked time lets the wizard move on.
        return true;
    }

    @Override
    public final void onIllegallyRequestedNextPage() {

    }

    @Override
    public final void onUserRequestedPermissionsDialog() {

    }
}
