/*
 * Builds the weekly Chinese zodiac ranking: a subtitle with the dates of the current week and a
 * RecyclerView of twelve RankingSign rows. RankingCalculator.get supplies the sign index at each
 * rank. Each index becomes a name used to look up "chinese_" string and drawable resources, and
 * getValues supplies three numbers per rank. buildList must run before the adapter is set, since
 * it is what assigns rankingList.
 */
package com.braravia.horoscope.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braravia.horoscope.R;
import com.braravia.horoscope.RankingCalculator;
import com.braravia.horoscope.adapter.WeeklyRankingListAdapter;
import com.braravia.horoscope.entity.RankingSign;
import com.braravia.horoscope.fragment.base.BaseFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WeeklyChineseRankingFragment extends BaseFragment {

    private RecyclerView rankingList;

    public WeeklyChineseRankingFragment() {
        this.title = R.string.weekly_ranking;
        this.subtitle = 0;
        this.collapsingToolbar = false;
        this.collapsingToolbarColorId = R.color.chineseHoroscopeRed;
    }

    /**
     * setHasFixedSize lets the RecyclerView skip resizing itself when its adapter contents change.
     * A LinearLayoutManager stacks the rows vertically.
     */
    private void buildList(View layout) {
        this.rankingList = layout.findViewById(R.id.listView);
        this.rankingList.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        this.rankingList.setLayoutManager(layoutManager);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView;
        if (container != null) {
            container.removeAllViews();
        }

        rootView = inflater
                .inflate(R.layout.fragment_sign_list, container, false);

        this.setTitles();

        this.setCollapsingToolbar();
        this.setToolbarColor();

        // Moving to the locale's first day of the week and adding 6 days gives a seven-day span.
        // For a Wednesday in a locale whose weeks start on Sunday, the subtitle runs from that
        // week's Sunday to the following Saturday.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        Date firstDay = calendar.getTime();
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        Date lastDay = calendar.getTime();

        SimpleDateFormat defaultFormat = new SimpleDateFormat();
        DateFormat d = DateFormat.getDateInstance();
        this.setSubtitleString(d.format(firstDay) + " - " + d.format(lastDay));

        // The list must hold at least 12 entries. Position i is the rank, and the value at that
        // position is the sign index.
        List<Integer> ranking = RankingCalculator.get();
        RankingSign[] signs = new RankingSign[12];
        for (int i = 0; i < 12; i++) {
            String signName = "";
            // Sign indexes 0 to 11 follow Chinese zodiac order, from rat to pig.
            switch (ranking.get(i)) {
                case 0:
                    signName = "rat";
                    break;
                case 1:
                    signName = "ox";
                    break;
                case 2:
                    signName = "tiger";
                    break;
                case 3:
                    signName = "rabbit";
                    break;
                case 4:
                    signName = "dragon";
                    break;
                case 5:
                    signName = "snake";
                    break;
                case 6:
                    signName = "horse";
                    break;
                case 7:
                    signName = "goat";
                    break;
                case 8:
                    signName = "monkey";
                    break;
                case 9:
                    signName = "rooster";
                    break;
                case 10:
                    signName = "dog";
                    break;
                case 11:
                    signName = "pig";
                    break;
            }

            // Values are fetched by rank position i, not by sign, and passed in the order the
            // western ranking passes them to the shared adapter.
            int[] values = RankingCalculator.getValues(i);
            // The name becomes a resource name such as "chinese_dragon" for index 4. getIdentifier
            // returns 0 when no resource has that name.
            int nameStringId = this.requireContext().getResources().getIdentifier("chinese_" + signName, "string", getContext().getPackageName());
            int iconDrawableId = this.requireContext().getResources().getIdentifier("chinese_"+signName, "drawable", getContext().getPackageName());
            signs[i] = new RankingSign(nameStringId, iconDrawableId, values[0], values[1], values[2]);
        }

        this.buildList(rootView);

        WeeklyRankingListAdapter adapter = new WeeklyRankingListAdapter(this.requireContext(), signs);
        this.rankingList.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onResume() {
        // Hides the profile button and marks the home menu item before the base class resumes.
        super.toggleProfileFloatingActionButton(false);
        super.setNavigationActiveItem(R.id.nav_home);
        super.onResume();
    }
}
