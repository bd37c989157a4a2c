/*
 * Reuses DailyHoroscopeFragment with its date moved one day ahead and its subtitle replaced by the
 * tomorrow's horoscope title.
 */
package com.braravia.horoscope.fragment;

import android.view.View;
import android.widget.TextView;

import com.braravia.horoscope.R;

import java.util.Calendar;

public class TomorrowsHoroscopeFragment extends DailyHoroscopeFragment {
    public TomorrowsHoroscopeFragment() {
        this.title = R.string.tomorrows_horoscope;
        this.subtitle = 0;
        this.collapsingToolbar = false;
        this.collapsingToolbarColorId = R.color.horoscopeBlue;
    }

    @Override
    protected void setSubtitle(View layout) {
        TextView subtitle = layout.findViewById(R.id.subtitle);
        subtitle.setText(R.string.tomorrows_horoscope);
    }

    @Override
    protected Calendar getDate() {
        // Calendar.add carries over month and year, so on 31 December this returns 1 January of
        // the next year.
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, 1);
        return date;
    }
}
