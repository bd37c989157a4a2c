/*
 * Builds a sign-list screen whose list holds one WesternSign for each of the twelve zodiac signs,
 * handed to the adapter from getAdapter. The base-class fields set in the constructor drive
 * setTitles, setCollapsingToolbar and setToolbarColor in onCreateView, and each resume writes the
 * text from getDateString into the subtitle. A subclass can swap the adapter or the date text
 * through the two protected methods without touching the view setup.
 */
package com.braravia.horoscope.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.braravia.horoscope.R;
import com.braravia.horoscope.adapter.DailyHoroscopeListAdapter;
import com.braravia.horoscope.adapter.base.BaseSignListAdapter;
import com.braravia.horoscope.entity.WesternSign;
import com.braravia.horoscope.entity.base.BaseSign;
import com.braravia.horoscope.fragment.base.BaseSignListFragment;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * Lists the twelve western signs; a click opens that sign's daily horoscope. The date is shown
 * as the toolbar subtitle.
 */
public class DailyHoroscopeListFragment extends BaseSignListFragment {
    /**
     * Subtitle id 0 means no subtitle resource; the date string is put in place in onResume
     * instead.
     */
    public DailyHoroscopeListFragment() {
        this.title = R.string.daily_horoscope;
        this.subtitle = 0;
        this.collapsingToolbar = false;
        this.collapsingToolbarColorId = R.color.horoscopeBlue;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views left in the container by an earlier screen are cleared before this screen's layout
        // replaces them.
        if (container != null) {
            container.removeAllViews();
        }

        View rootView = inflater.inflate(R.layout.fragment_sign_list, container, false);

        setTitles();
        setCollapsingToolbar();
        setToolbarColor();

        // Each entry is built from its lower-case sign key and handed to the adapter in this
        // order, aries first and pisces last, which is not the aquarius-first order SignCalculator
        // uses.
        WesternSign[] signList = {
                new WesternSign(requireContext(), "aries"),
                new WesternSign(requireContext(), "taurus"),
                new WesternSign(requireContext(), "gemini"),
                new WesternSign(requireContext(), "cancer"),
                new WesternSign(requireContext(), "leo"),
                new WesternSign(requireContext(), "virgo"),
                new WesternSign(requireContext(), "libra"),
                new WesternSign(requireContext(), "scorpio"),
                new WesternSign(requireContext(), "sagittarius"),
                new WesternSign(requireContext(), "capricorn"),
                new WesternSign(requireContext(), "aquarius"),
                new WesternSign(requireContext(), "pisces"),
        };

        // buildList runs on the freshly inflated root before recyclerView is used in the next
        // line.
        buildList(rootView);
        recyclerView.setAdapter(getAdapter(signList));

        return rootView;
    }

    /**
     * The subtitle is set after the base resume, which clears it through setTitles.
     */
    @Override
    public void onResume() {
        super.onResume();
        setSubtitleString(getDateString());
    }

    /**
     * Protected so a subclass can list the same signs through another adapter; requireActivity
     * throws if the fragment is not attached.
     */
    protected BaseSignListAdapter getAdapter(BaseSign[] signs) {
        return new DailyHoroscopeListAdapter(requireActivity(), signs);
    }

    /**
     * Today's date in the device's locale, long style.
     */
    protected String getDateString() {
        // Read on every resume, so a screen left open past midnight shows the new day once it
        // resumes; LONG style spells out the month name in the locale's order.
        return DateFormat.getDateInstance(DateFormat.LONG).format(Calendar.getInstance().getTime());
    }
}
