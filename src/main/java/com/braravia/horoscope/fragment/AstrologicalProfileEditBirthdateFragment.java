/*
 * Shows the stored birth date in a date picker and writes the picked date back as epoch
 * milliseconds under "birthDate". onCreateView reads the value from the host edit activity's
 * profile, and saveData later reads the picker into the profile it is given. The picker field is
 * only set once the view exists, so saveData must run after onCreateView.
 */
package com.braravia.horoscope.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.fragment.app.Fragment;

import com.braravia.horoscope.AstrologicalProfile;
import com.braravia.horoscope.R;
import com.braravia.horoscope.activity.AstrologicalProfileEditActivity;

import java.util.Calendar;

public class AstrologicalProfileEditBirthdateFragment extends Fragment {
    private DatePicker datePicker;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_astrological_profile_edit_birthdate, container, false);

        datePicker = view.findViewById(R.id.datePicker);

        // Load previous data
        Long usrTimestamp = Long.valueOf( ( (AstrologicalProfileEditActivity) requireActivity()).profile.get("birthDate") );

        if (usrTimestamp != 0) {
            Calendar usrCal = Calendar.getInstance();
            // The conversion uses the device's default time zone, so the picker shows the local
            // calendar day of the timestamp.
            usrCal.setTimeInMillis(usrTimestamp);

            int year = usrCal.get(Calendar.YEAR),
                month = usrCal.get(Calendar.MONTH),
                day = usrCal.get(Calendar.DAY_OF_MONTH);

            datePicker.updateDate(year, month, day);
        }


        return view;
    }


    public void saveData(AstrologicalProfile profile) {
        Calendar dpCal = Calendar.getInstance();

        // The date is stored as local midnight of the picked day. The month is zero-based in both
        // DatePicker and Calendar, so it needs no shift.
        dpCal.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), 0, 0, 0);

        profile.set("birthDate", dpCal.getTimeInMillis());

    }
}
