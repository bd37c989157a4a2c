/*
 * Reuses DailyHoroscopeListFragment, with an adapter for tomorrow's horoscopes and tomorrow's date
 * as the shown date text.
 */
package com.braravia.horoscope.fragment;

import com.braravia.horoscope.R;
import com.braravia.horoscope.adapter.TomorrowsHoroscopeListAdapter;
import com.braravia.horoscope.adapter.base.BaseSignListAdapter;
import com.braravia.horoscope.entity.base.BaseSign;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public class TomorrowsHoroscopeListFragment extends DailyHoroscopeListFragment {

    public TomorrowsHoroscopeListFragment() {
        this.title = R.string.tomorrows_horoscope;
        this.subtitle = 0;
        this.collapsingToolbar = false;
        this.collapsingToolbarColorId = R.color.horoscopeBlue;
    }

    @Override
    protected BaseSignListAdapter getAdapter(BaseSign[] signs) {
        // The adapter gets the activity as its context.
        return new TomorrowsHoroscopeListAdapter(requireActivity(), signs);
    }

    @Override
    protected String getDateString() {
        // Adds one day to now and formats it in the default locale's long date style. Month ends
        // carry over, so 28 February in a non-leap year gives 1 March.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 1);
        Date nextDate = calendar.getTime();
        DateFormat d = DateFormat.getDateInstance(DateFormat.LONG);
        return d.format(nextDate);
    }
}
