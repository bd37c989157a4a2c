/*
 * Shows a weekly ranking of signs for the horoscope type the fragment is opened with.
 * onViewCreated reads horoscopeType and screenType from saved state first and from the fragment
 * arguments second. It then either builds the screen or calls goBack when the type is missing or
 * UNDEFINED. Building the screen sets the toolbar title and a date-range subtitle for the current
 * week, applies the horoscope theme, and fills a vertical RecyclerView with one RankingItem per
 * entry of RankingUtils.getRankingOrder(). onSaveInstanceState writes both fields under the same
 * keys that onViewCreated reads back.
 */
package com.braravia.horoscope.ui.ranking;

import back.BackDispatcherCompat;

import ranking.RankingUtils;

import model.RankingItem;

import adapter.RankingAdapter;

import base.BaseBindingFragment;

import databinding.ActivityToolbarBinding;
import databinding.RankingBinding;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.os.BundleCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.common.util.concurrent.J_2;
import com.braravia.horoscope.R;
import com.braravia.horoscope.activity.MainActivity;
import com.braravia.horoscope.model.ChineseSign;
import com.braravia.horoscope.model.WesternSign;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class RankingFragment extends BaseBindingFragment {

    /**
     * Sign family of the ranking; null or UNDEFINED makes onViewCreated leave the screen. CHINESE
     * picks ChineseSign constants and every other value picks WesternSign.
     */
    public MainActivity.HoroscopeType horoscopeType;
    /**
     * Saved and restored together with horoscopeType; here it only takes part in the UNDEFINED
     * check and does not change which items are listed.
     */
    public MainActivity.ScreenType screenType;

    public RankingFragment() {
        super(new J_2(25));
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        // These keys must match the ones read in onViewCreated so that a recreated fragment
        // restores the same ranking.
        outState.putSerializable("horoscopeType", horoscopeType);
        outState.putSerializable("screenType", screenType);

        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Saved state takes priority over arguments, so after recreation the fragment shows what
        // it last showed.
        if (savedInstanceState != null) {
            // From API 33 both values come back through BackDispatcherCompat with the enum class
            // passed in; older releases use the untyped getSerializable and a cast.
            if (Build.VERSION.SDK_INT >= 33) {
                horoscopeType = (MainActivity.HoroscopeType) BackDispatcherCompat.getHoroscopeType(savedInstanceState, MainActivity.HoroscopeType.UNDEFINED.getDeclaringClass());
                screenType = (MainActivity.ScreenType) BackDispatcherCompat.getScreenType(savedInstanceState, MainActivity.ScreenType.UNDEFINED.getDeclaringClass());
            } else {
                horoscopeType = (MainActivity.HoroscopeType) savedInstanceState.getSerializable("horoscopeType");
                //noinspection deprecation
                screenType = (MainActivity.ScreenType) savedInstanceState.getSerializable("screenType");
            }
        } else if (getArguments() != null) {
            // BundleCompat.getSerializable takes the expected class and yields null when the key
            // is absent, and the check below then sends the user back.
            horoscopeType = (MainActivity.HoroscopeType) BundleCompat.getSerializable(getArguments(), "horoscopeType", MainActivity.HoroscopeType.UNDEFINED.getDeclaringClass());
            screenType = (MainActivity.ScreenType) BundleCompat.getSerializable(getArguments(), "screenType", MainActivity.ScreenType.UNDEFINED.getDeclaringClass());
        }

        // A concrete horoscope type and a screen type other than UNDEFINED are both required; any
        // other case falls through to goBack at the end.
        if (horoscopeType != null && horoscopeType != MainActivity.HoroscopeType.UNDEFINED && screenType != MainActivity.ScreenType.UNDEFINED) {
            // Subtitle spans from the locale's first day of the week to seven days later
            Calendar calendar = Calendar.getInstance();
            // Setting DAY_OF_WEEK moves the calendar within the current week. Where weeks start on
            // Monday, a Wednesday becomes the preceding Monday. The first day comes from the
            // default locale, while the text below is formatted with the first configured locale.
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.getInstance().getFirstDayOfWeek());
            LocaleList locales = getResources().getConfiguration().getLocales();
            // MEDIUM style in the configuration's first locale, so month names follow the UI
            // language.
            DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, locales.get(0));
            String weekStart = dateFormat.format(calendar.getTime());
            // Adding six days makes the end the week's last day, e.g. Mon 3 - Sun 9.
            calendar.add(Calendar.DAY_OF_YEAR, 6);
            String dateRange = weekStart + " - " + dateFormat.format(calendar.getTime());

            // The subtitle is a string built at runtime, so it is set directly on MainActivity's
            // toolbar; elsewhere setToolbarSubtitle is only given resource ids.
            setToolbarTitle(R.string.weekly_ranking);
            ((ActivityToolbarBinding) ((MainActivity) requireActivity()).binding.toolbarLayout).toolbar.setSubtitle(dateRange);

            applyHoroscopeTheme(horoscopeType);

            RankingAdapter rankingAdapter;

            // Signs come from getRankingOrder and scores from the row position. Row 0 shows
            // values()[order.get(0)] with getRankingScores(0), so if order.get(0) were 4, the
            // fifth constant would head the list with the first score. Every order entry must be a
            // valid index into the chosen enum.
            if (horoscopeType == MainActivity.HoroscopeType.CHINESE) {
                Context context = requireContext();
                ArrayList<RankingItem> items = new ArrayList<>();
                ArrayList<Integer> order = RankingUtils.getRankingOrder();
                for (int position = 0; position < order.size(); position++) {
                    ChineseSign sign = ChineseSign.values()[order.get(position)];
                    items.add(new RankingItem(sign, RankingUtils.getRankingScores(position)));
                }
                rankingAdapter = new RankingAdapter(context, items);
            } else {
                // Every type other than CHINESE, MAYAN included, reaches this branch and is ranked
                // with WesternSign constants.
                Context context = requireContext();
                ArrayList<RankingItem> items = new ArrayList<>();
                ArrayList<Integer> order = RankingUtils.getRankingOrder();
                for (int position = 0; position < order.size(); position++) {
                    WesternSign sign = WesternSign.values()[order.get(position)];
                    items.add(new RankingItem(sign, RankingUtils.getRankingScores(position)));
                }
                rankingAdapter = new RankingAdapter(context, items);
            }

            RankingBinding binding = (RankingBinding) this.binding;
            // Vertical and not reversed, so list index 0, the top-ranked sign, is drawn at the
            // top.
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
            binding.recyclerView.setAdapter(rankingAdapter);
            // Returning here skips goBack, which runs only when validation failed.
            return;
        }

        goBack();
    }
}
