/*
 * Shows the week's sign ranking. onCreateView works out the current week's date range for the
 * subtitle. It then turns the ordered sign indexes from RankingCalculator into twelve RankingSign
 * rows, each with a name string, an icon and three values, and hands them to a list adapter.
 * buildList must run before the adapter is attached, because it is what assigns rankingList.
 * onResume adjusts the shared activity chrome each time the screen returns.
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

public class WeeklyRankingFragment extends BaseFragment {
  /**
   * Assigned in buildList, so it is null until onCreateView has reached that call.
   */
  private RecyclerView rankingList;

  public WeeklyRankingFragment() {
    this.title = R.string.weekly_ranking;
    this.subtitle = 0;
    this.collapsingToolbar = false;
    this.collapsingToolbarColorId = R.color.horoscopeBlue;
  }

  /**
   * Finds the list in the inflated layout and gives it a vertical linear layout; fixed size tells
   * RecyclerView that item changes never resize the list view itself.
   */
  private void buildList(View rootView) {
    rankingList = rootView.findViewById(R.id.listView);
    rankingList.setHasFixedSize(true);
    LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
    rankingList.setLayoutManager(layoutManager);
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Clears any views still held by the host container before this fragment's layout is
      // inflated for it.
      if (container != null) {
          container.removeAllViews();
      }

    View rootView = inflater.inflate(R.layout.fragment_sign_list, container, false);

    setTitles();
    setCollapsingToolbar();
    setToolbarColor();

    // Get date of the week
    Calendar calendar = Calendar.getInstance();
    // Moves to the locale's first day of week, which is Sunday in some locales.
    calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
    Date firstDay = calendar.getTime();

    // Six days after the first day ends the week: with a Monday week start and today a Thursday,
    // firstDay is that Monday and lastDay is the following Sunday.
    calendar.add(Calendar.DAY_OF_MONTH, 6);
    Date lastDay = calendar.getTime();

    SimpleDateFormat simpleDateFormat = new SimpleDateFormat();
    DateFormat dateFormat;
    // Uses the default-locale date style, so the subtitle reads as two formatted dates joined by a
    // dash.
    dateFormat = DateFormat.getDateInstance();
    setSubtitleString(dateFormat.format(firstDay) + " - " + dateFormat.format(lastDay));

    // Item n of this list is the zodiac index of the sign ranked n+1, where 0 is aries and 11 is
    // pisces per the switch below; exactly twelve entries are read.
    List<Integer> rankingPositions = RankingCalculator.get();

    RankingSign[] ranking = new RankingSign[12];

    String name;
    String iconName;
    int[] values;
    for (int position = 0; position < 12; position++) {
      switch (rankingPositions.get(position)) {
        case 0:
          name = "aries";
          break;

        case 1:
          name = "taurus";
          break;
        case 2:
          name = "gemini";
          break;
        case 3:
          name = "cancer";
          break;
        case 4:
          name = "leo";
          break;
        case 5:
          name = "virgo";
          break;
        case 6:
          name = "libra";
          break;
        case 7:
          name = "scorpio";
          break;
        case 8:
          name = "sagittarius";
          break;
        case 9:
          name = "capricorn";
          break;
        case 10:
          name = "aquarius";
          break;
        case 11:
          name = "pisces";
          break;
        default:
          name = "";
      }

      // Values are fetched by rank position, not by sign index, so they follow the ranking order.
      values = RankingCalculator.getValues(position);

      iconName = "western_" + name;

      // Number one
      if (position == 0) {
        // Only the top-ranked sign uses the drawable with the _blank suffix; every other row uses
        // the plain western_ icon.
        iconName = iconName + "_blank";
      }

      // Both resources are looked up by name, so the string western_<name> and the chosen drawable
      // must exist; getIdentifier returns 0 when a name has no match.
      ranking[position] = new RankingSign(
          requireContext().getResources().getIdentifier(
              "western_" + name,
              "string",
              getContext().getPackageName()
          ),
          requireContext().getResources().getIdentifier(
              iconName,
              "drawable",
              getContext().getPackageName()
          ),
          values[0],
          values[1],
          values[2]
      );
    }

    buildList(rootView);
    WeeklyRankingListAdapter adapter = new WeeklyRankingListAdapter(
        requireContext(),
        ranking
    );
    rankingList.setAdapter(adapter);

    return rootView;
  }

  @Override
  public void onResume() {
    toggleProfileFloatingActionButton(false);
    setNavigationActiveItem(R.id.nav_home);
    super.onResume();
  }
}
