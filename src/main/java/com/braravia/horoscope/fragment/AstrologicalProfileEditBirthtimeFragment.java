/*
 * Shows the stored birth time in a time picker that follows the device's 12- or 24-hour setting,
 * and writes the picked hour and minute back as epoch milliseconds under "birthTime". Loading and
 * saving both pick the TimePicker methods by SDK level, because setHour, getHour and their minute
 * counterparts exist only from API 23 (M). saveData relies on the picker that onCreateView sets
 * up.
 */
package com.braravia.horoscope.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;

import com.braravia.horoscope.AstrologicalProfile;
import com.braravia.horoscope.R;
import com.braravia.horoscope.activity.AstrologicalProfileEditActivity;

import java.util.Calendar;

public class AstrologicalProfileEditBirthtimeFragment extends Fragment {
    private TimePicker timePicker;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_astrological_profile_edit_birthtime, container, false);

        timePicker = view.findViewById(R.id.timePicker);

        // This affects display only; the values read and written are always in 24-hour form
        // (HOUR_OF_DAY).
        timePicker.setIs24HourView(DateFormat.is24HourFormat(requireActivity().getApplicationContext()));

        // Load previous data
        Long usrTimestamp = Long.valueOf( ( (AstrologicalProfileEditActivity) requireActivity()).profile.get("birthTime") );

        // Zero means no time has been saved, and the picker then keeps its default.
        if (usrTimestamp != 0) {
            Calendar usrCal = Calendar.getInstance();
            usrCal.setTimeInMillis(usrTimestamp);

            // Older devices lack setHour and setMinute, so they use the earlier setCurrentHour and
            // setCurrentMinute.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                timePicker.setCurrentHour(usrCal.get(Calendar.HOUR_OF_DAY));
                timePicker.setCurrentMinute(usrCal.get(Calendar.MINUTE));
            } else {
                timePicker.setHour(usrCal.get(Calendar.HOUR_OF_DAY));
                timePicker.setMinute(usrCal.get(Calendar.MINUTE));
            }
        }

        return view;
    }


    public void saveData(AstrologicalProfile profile) {
        // The calendar starts from the current moment, so the stored timestamp carries today's
        // date with the picked hour and minute. Loading reads back only the hour and minute. For
        // example, picking 14:30 stores today at 14:30:00 local time.
        Calendar tpCal = Calendar.getInstance();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            tpCal.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
            tpCal.set(Calendar.MINUTE, timePicker.getCurrentMinute());
        } else {
            tpCal.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
            tpCal.set(Calendar.MINUTE, timePicker.getMinute());
        }

        tpCal.set(Calendar.SECOND, 0);

        profile.set("birthTime", tpCal.getTimeInMillis());
    }
}
