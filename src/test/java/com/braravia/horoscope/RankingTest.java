/*
 * Exercises the Western and Chinese weekly rankings inside a Robolectric app and checks the
 * calculator that orders them. The screen tests open a ranking from the main menu and compare each
 * row's sign name and love, money and health percentages with what RankingCalculator.get and
 * getValues give for that rank. The ad tests use reflection to put a counting InterstitialAd into
 * AdManager.listInterstitial, then count its shows as rankings open and close. Two static flags on
 * MainMenuActivity record whether an interstitial was shown, and they are cleared before every
 * test. Tests that change the default Locale or TimeZone put it back in a finally block.
 */
package com.braravia.horoscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.braravia.horoscope.activity.MainMenuActivity;
import com.braravia.horoscope.ads.Interstitial;
import com.braravia.horoscope.fragment.MenuScreenFragment;
import com.braravia.horoscope.fragment.RoulettePreGameFragment;
import com.braravia.horoscope.fragment.WeeklyChineseRankingFragment;
import com.braravia.horoscope.fragment.WeeklyRankingFragment;
import com.braravia.horoscope.manager.AdManager;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** The weekly rankings, Western and Chinese, and the calculator behind them. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {

	/**
	 * Zodiac keys in the calculator's index order: a ranking entry of 0 names aries, 11 names
	 * pisces. Each key is appended to "western_" to form a string resource name.
	 */
	private static final String[] WESTERN = {"aries", "taurus", "gemini", "cancer", "leo", "virgo", "libra", "scorpio", "sagittarius", "capricorn", "aquarius", "pisces"};
	/**
	 * Same indexing for the Chinese list, with keys joined to "chinese_"; entry 4 is dragon.
	 */
	private static final String[] CHINESE = {"rat", "ox", "tiger", "rabbit", "dragon", "snake", "horse", "goat", "monkey", "rooster", "dog", "pig"};

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void reset() {
		// As at a new app start.
		MainMenuActivity.weeklyRankingInterstitialShown = false;
		MainMenuActivity.chineseWeeklyRankingInterstitialShown = false;
		// A MainMenuActivity left started by an earlier test would count as an app already open.
		Robolectric.buildActivity(MainMenuActivity.class).setup().stop();
	}

	@Test
	public void westernRankingShowsEverySignOnceInTheWeeksOrder() {
		MainMenuActivity activity = Launch.throughIntro(null);
		// Menu group 0, child 2 is the Western ranking in the default (English) menu; the Swedish
		// test shows this position depends on the language.
		Fragment ranking = Launch.openMenuItem(activity, 0, 2);
		assertEquals(WeeklyRankingFragment.class, ranking.getClass());
		// Indices 0, 1 and 2 are the positions in getValues' array that the love, money and health
		// columns must show.
		assertRanking(ranking, "western_", WESTERN, 0, 1, 2);

		// The first row's look (yellow, white bold text) stays with it when its view is reused for another.
		RecyclerView list = ranking.requireView().findViewById(R.id.listView);
		RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
		TextView name = first.itemView.findViewById(R.id.item_label);
		assertTrue(first.itemView.getBackground() instanceof ColorDrawable);
		// Binding position 1 into the top row's holder acts like scrolling reuse; every highlight
		// set for rank 0 must be undone here.
		list.getAdapter().onBindViewHolder(first, 1);
		assertNull(first.itemView.getBackground());
		// A TextView may have no Typeface set at all, and that counts as normal style.
		assertEquals(Typeface.NORMAL, name.getTypeface() == null ? Typeface.NORMAL : name.getTypeface().getStyle());
		// The reused row's text colour must match an ordinary row's colour rather than a
		// hard-coded value, so a theme change cannot break the test.
		assertEquals(list.findViewHolderForAdapterPosition(1).itemView.<TextView>findViewById(R.id.item_label).getCurrentTextColor(), name.getCurrentTextColor());
		// Index 0 of getCompoundDrawables is the left drawable; only the top row may carry one.
		assertNull(first.itemView.<TextView>findViewById(R.id.item_description_love).getCompoundDrawables()[0]);
	}

	@Test
	public void chineseRankingShowsEverySignOnceInTheWeeksOrder() {
		MainMenuActivity activity = Launch.throughIntro(null);
		Fragment ranking = Launch.openMenuItem(activity, 1, 1);
		assertEquals(WeeklyChineseRankingFragment.class, ranking.getClass());
		assertRanking(ranking, "chinese_", CHINESE, 0, 1, 2);
	}

	@Test
	public void weeklyActionOpensTheWesternRankingOverTheMenu() {
		MainMenuActivity activity = Launch.throughIntro("weekly_horoscope");
		assertEquals(WeeklyRankingFragment.class, Launch.current(activity).getClass());
		activity.onBackPressed();
		assertTrue(Launch.current(activity) instanceof MenuScreenFragment);
	}

	/** An ad that counts its shows; ads never load here, so a test hands it to the slot each time. */
	private static InterstitialAd countingAd(int[] shows) {
		// show relies on the callback having been set first, because it calls
		// onAdShowedFullScreenContent right away. That lets the code under test react as if a real
		// ad appeared.
		return new InterstitialAd() {
			private FullScreenContentCallback callback;

			@Override
			public void setFullScreenContentCallback(FullScreenContentCallback callback) {
				this.callback = callback;
			}

			@Override
			public void show(Activity activity) {
				// Single-element array so the anonymous class can change a count the test reads
				// afterwards.
				shows[0]++;
				callback.onAdShowedFullScreenContent();
			}
		};
	}

	/**
	 * Reaches into Interstitial's private field "ad" because the ad never loads in tests. The ad
	 * is stored before the state turns LOADED, so anything reacting to that state already finds it
	 * in place.
	 */
	private static void loadListInterstitial(InterstitialAd ad) throws Exception {
		Field loaded = Interstitial.class.getDeclaredField("ad");
		loaded.setAccessible(true);
		loaded.set(AdManager.listInterstitial, ad);
		AdManager.listInterstitial.state.setValue(Interstitial.State.LOADED);
	}

	@Test
	public void eachRankingShowsItsInterstitialOncePerAppStart() throws Exception {
		MainMenuActivity activity = Launch.throughIntro(null);
		int[] shows = {0};
		InterstitialAd ad = countingAd(shows);

		// Each pair is {menu group, child}: the Western ranking twice, then the Chinese ranking
		// twice.
		int[][] clicks = {{0, 2}, {0, 2}, {1, 1}, {1, 1}};
		// Running totals after each click, so the second visit to a ranking in one app start adds
		// no show: 1, 1, then 2, 2.
		int[] expectedShows = {1, 1, 2, 2};
		for (int i = 0; i < clicks.length; i++) {
			// The ad is loaded again before every click, so a missing show can only come from the
			// once-per-start rule, not from an empty slot.
			loadListInterstitial(ad);
			Launch.openMenuItem(activity, clicks[i][0], clicks[i][1]);
			assertEquals(expectedShows[i], shows[0]);
			// Returns to the menu before the next click opens a ranking again.
			activity.onBackPressed();
			Launch.current(activity);
		}
	}

	@Test
	public void withoutTomorrowsItemTheInterstitialStillGoesWithTheRanking() throws Exception {
		Locale locale = Locale.getDefault();
		// A language with no tomorrow's horoscope: the ranking is the second item, the roulette the third.
		Locale.setDefault(new Locale("sv"));
		try {
			MainMenuActivity activity = Launch.throughIntro(null);
			int[] shows = {0};
			loadListInterstitial(countingAd(shows));
			// In Swedish, position 2 is the roulette, and opening it must not use the ranking's
			// interstitial.
			assertEquals(RoulettePreGameFragment.class, Launch.openMenuItem(activity, 0, 2).getClass());
			assertEquals(0, shows[0]);
			activity.onBackPressed();
			Launch.current(activity);

			// The ranking is now at position 1, and the ad goes with it; the show count reaches 1
			// here.
			assertEquals(WeeklyRankingFragment.class, Launch.openMenuItem(activity, 0, 1).getClass());
			assertEquals(1, shows[0]);
		} finally {
			// Restores the locale so later tests see the menu layout they expect.
			Locale.setDefault(locale);
		}
	}

	@Test
	public void aMenuGoneAfterARankingLeavesNoAdHandlerBehind() {
		MainMenuActivity activity = Launch.throughIntro(null);
		// No ad could be loaded, so the ranking's handler asks for another.
		AdManager.listInterstitial.state.setValue(Interstitial.State.FAILED_TO_LOAD);
		// Opens the Western ranking while the list ad has no loaded ad.
		Launch.openMenuItem(activity, 0, 2);
		activity.onBackPressed();
		Launch.current(activity);
		// Home replaces that menu with a new one; the ad's next failed load comes a second later.
		NavigationView drawer = activity.findViewById(R.id.nav_view);
		// Selecting Home from the drawer replaces the menu fragment that was shown before.
		activity.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_home));
		Launch.current(activity);
		// Three simulated seconds let the delayed outcome of the failed load arrive. The test then
		// requires that the screen is still a menu.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(Launch.current(activity) instanceof MenuScreenFragment);
	}

	@Test
	public void calculatorGivesAPermutationAndFallingValuesFixedForEachWeek() {
		TimeZone zone = TimeZone.getDefault();
		Map<String, List<Integer>> rankings = new HashMap<>();
		Map<String, List<Integer>> values = new HashMap<>();
		try {
			// The clock cannot be moved, so the days around today are reached through zone offsets.
			for (int day = -21; day <= 21; day++) {
				// The offset is day × 86,400,000 ms; at day 21 that is 1,814,400,000, which still
				// fits in an int. Each step moves the local date by one day.
				TimeZone.setDefault(new SimpleTimeZone(day * 24 * 3600 * 1000, "shifted"));
				Calendar weekStart = Calendar.getInstance();
				// Moves the calendar back to the first day of its week, so every day of one week
				// produces the same key.
				weekStart.set(Calendar.DAY_OF_WEEK, weekStart.getFirstDayOfWeek());
				// Example: a week starting on day 15 of 2024 gives the key "2024/15".
				String week = weekStart.get(Calendar.YEAR) + "/" + weekStart.get(Calendar.DAY_OF_YEAR);

				List<Integer> ranking = RankingCalculator.get();
				List<Integer> sorted = new ArrayList<>(ranking);
				Collections.sort(sorted);
				// Once sorted, the ranking must read 0 to 11, so each of the 12 sign indices
				// appears exactly once.
				for (int i = 0; i < 12; i++) {
					assertEquals(i, (int) sorted.get(i));
				}
				List<Integer> rankValues = new ArrayList<>();
				// Percentages, each rank's below the rank above it.
				int above = 101;
				for (int rank = 0; rank < 12; rank++) {
					int[] rankValue = RankingCalculator.getValues(rank);
					assertTrue(rankValue.length >= 3);
					int lowest = above;
					for (int value : rankValue) {
						// Every value must be positive and below the lowest value of the rank
						// above. For example, if rank 0 holds {90, 85, 88}, every value of rank 1
						// must be under 85.
						assertTrue(value > 0 && value < above);
						lowest = Math.min(lowest, value);
						rankValues.add(value);
					}
					// The bar passed to the next rank is this rank's lowest value, not its first.
					above = lowest;
				}
				// The first day of a week stores its ranking; any later day of that week must
				// match it, with the week key as the failure message.
				assertEquals(week, rankings.computeIfAbsent(week, w -> ranking), ranking);
				assertEquals(week, values.computeIfAbsent(week, w -> rankValues), rankValues);
			}
		} finally {
			TimeZone.setDefault(zone);
		}
		// The 43 days span several weeks, and at least two of those weeks must rank differently.
		// This rules out a fixed order.
		assertTrue(new HashSet<>(rankings.values()).size() > 1);
	}

	/** Every sign once, in RankingCalculator's order, with the rank's values in the given order. */
	private void assertRanking(Fragment ranking, String prefix, String[] signs, int love, int money, int health) {
		RecyclerView list = ranking.requireView().findViewById(R.id.listView);
		// Each of the 12 ranks gets one row.
		assertEquals(12, list.getAdapter().getItemCount());
		// Entry r of this list is the sign index shown at rank r.
		List<Integer> order = RankingCalculator.get();
		HashSet<String> shown = new HashSet<>();
		for (int rank = 0; rank < 12; rank++) {
			View row = list.findViewHolderForAdapterPosition(rank).itemView;
			String name = text(row, R.id.item_label);
			// Builds the resource name from the prefix and the sign key, for example "western_" +
			// "leo", and compares the row label with its localised text.
			assertEquals(context.getString(context.getResources().getIdentifier(prefix + signs[order.get(rank)], "string", context.getPackageName())), name);
			shown.add(name);
			int[] values = RankingCalculator.getValues(rank);
			// Each column shows the percentage from the chosen index of the rank's values,
			// followed by "%".
			assertEquals(values[love] + "%", text(row, R.id.item_description_love));
			assertEquals(values[money] + "%", text(row, R.id.item_description_money));
			assertEquals(values[health] + "%", text(row, R.id.item_description_health));
		}
		// Twelve distinct labels mean no sign is repeated or missing.
		assertEquals(12, shown.size());
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
