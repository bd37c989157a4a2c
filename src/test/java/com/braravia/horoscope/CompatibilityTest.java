/*
 * Robolectric tests of the western, Chinese and Mayan compatibility screens, each reached from the
 * main menu. The sign arrays list names in spinner order, so an index is a spinner position and
 * signs[a] + "_" + signs[b] with a ≤ b is a key of res/xml/compatibility_values.xml. values parses
 * that file into a map, calculate drives a screen to its result view, and text and icon read that
 * view, so each test compares what the result shows with the file and the string resources. setUp
 * turns premium off and zeroes the three run counters, which static state would otherwise carry
 * between tests.
 */
package com.braravia.horoscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.XmlResourceParser;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.braravia.horoscope.activity.MainMenuActivity;
import com.braravia.horoscope.fragment.ChineseCompatibilityFragment;
import com.braravia.horoscope.fragment.CompatibilityResultFragment;
import com.braravia.horoscope.fragment.MayanCompatibilityFragment;
import com.braravia.horoscope.fragment.WesternCompatibilityFragment;
import com.braravia.horoscope.manager.AdManager;
import com.braravia.horoscope.manager.BillingManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

/** The three compatibility screens: two signs picked, Calculate, the pair's result. */
@RunWith(RobolectricTestRunner.class)
public class CompatibilityTest {

	/**
	 * Index 4 is leo and 0 aries, the western test's picks.
	 */
	private static final String[] WESTERN = {"aries", "taurus", "gemini", "cancer", "leo", "virgo",
			"libra", "scorpio", "sagittarius", "capricorn", "aquarius", "pisces"};
	/**
	 * Index 2 is tiger and 6 horse, the Chinese test's picks.
	 */
	private static final String[] CHINESE = {"rat", "ox", "tiger", "rabbit", "dragon", "snake",
			"horse", "goat", "monkey", "rooster", "dog", "pig"};
	/**
	 * Thirteen names where the other kinds have twelve; index 12 is peacock and 3 jaguar.
	 */
	private static final String[] MAYAN = {"lizard", "monkey", "hawk", "jaguar", "fox", "snake",
			"squirrel", "tortoise", "bat", "scorpio", "deer", "owl", "peacock"};

	@Before
	public void setUp() {
		// Premium off and the counters at zero keep each run's ad behaviour the same whatever test
		// ran before.
		BillingManager.premiumPurchased = false;
		MainMenuActivity.westernCompatibilityRunCount = 0;
		MainMenuActivity.chineseCompatibilityRunCount = 0;
		MainMenuActivity.mayanCompatibilityRunCount = 0;
	}

	@Test
	public void westernPairShowsNamesIconsPercentageAndItsText() {
		MainMenuActivity activity = Launch.throughIntro(null);
		// Group 0, child 5 of the menu is the western compatibility screen.
		assertTrue(Launch.openMenuItem(activity, 0, 5) instanceof WesternCompatibilityFragment);

		// Leo is picked first and aries second, yet the key is aries_leo because aries comes
		// earlier in the spinner.
		View result = calculate(activity, 4, 0);
		assertEquals(activity.getString(R.string.western_leo), text(result, R.id.first_sign_label));
		assertEquals(activity.getString(R.string.western_aries), text(result, R.id.second_sign_label));
		assertEquals(R.drawable.western_leo, icon(result, R.id.first_sign_icon));
		assertEquals(R.drawable.western_aries, icon(result, R.id.second_sign_icon));
		// One value from the file is checked against both the percentage label and the progress
		// bar.
		int percentage = values(activity).get("aries_leo");
		assertEquals(String.valueOf(percentage), text(result, R.id.percentage));
		assertEquals(percentage, ((ProgressBar) result.findViewById(R.id.progressBar)).getProgress());
		assertEquals(activity.getString(R.string.compatibility_aries_leo), text(result, R.id.compatibility_result_text));
	}

	@Test
	public void chinesePairShowsNamesIconsPercentageAndBothLoveTexts() {
		MainMenuActivity activity = Launch.throughIntro(null);
		// Group 1, child 4 is the Chinese compatibility screen.
		assertTrue(Launch.openMenuItem(activity, 1, 4) instanceof ChineseCompatibilityFragment);

		View result = calculate(activity, 2, 6);
		assertEquals(activity.getString(R.string.chinese_tiger), text(result, R.id.first_sign_label));
		assertEquals(activity.getString(R.string.chinese_horse), text(result, R.id.second_sign_label));
		assertEquals(R.drawable.chinese_tiger, icon(result, R.id.first_sign_icon));
		assertEquals(R.drawable.chinese_horse, icon(result, R.id.second_sign_icon));
		// Tiger (2) comes before horse (6), so the key is tiger_horse.
		int percentage = values(activity).get("tiger_horse");
		assertEquals(String.valueOf(percentage), text(result, R.id.percentage));
		assertEquals(percentage, ((ProgressBar) result.findViewById(R.id.progressBar)).getProgress());
		String text = text(result, R.id.compatibility_result_text);
		// Only containment is checked, not the order of the two love texts or what joins them.
		assertTrue(text.contains(activity.getString(R.string.chinese_tiger_love)));
		assertTrue(text.contains(activity.getString(R.string.chinese_horse_love)));
	}

	@Test
	public void mayanPairShowsNamesIconsPercentageAndBothLoveTexts() {
		MainMenuActivity activity = Launch.throughIntro(null);
		// Group 2, child 2 is the Mayan compatibility screen.
		assertTrue(Launch.openMenuItem(activity, 2, 2) instanceof MayanCompatibilityFragment);

		View result = calculate(activity, 12, 3);
		assertEquals(activity.getString(R.string.mayan_peacock), text(result, R.id.first_sign_label));
		assertEquals(activity.getString(R.string.mayan_jaguar), text(result, R.id.second_sign_label));
		assertEquals(R.drawable.mayan_peacock, icon(result, R.id.first_sign_icon));
		assertEquals(R.drawable.mayan_jaguar, icon(result, R.id.second_sign_icon));
		// Peacock (12) is picked first but jaguar (3) is earlier, so the key is jaguar_peacock.
		int percentage = values(activity).get("jaguar_peacock");
		assertEquals(String.valueOf(percentage), text(result, R.id.percentage));
		assertEquals(percentage, ((ProgressBar) result.findViewById(R.id.progressBar)).getProgress());
		String text = text(result, R.id.compatibility_result_text);
		assertTrue(text.contains(activity.getString(R.string.mayan_peacock_love)));
		assertTrue(text.contains(activity.getString(R.string.mayan_jaguar_love)));
	}

	/**
	 * The file holds a value for every pair of each kind, keyed by the earlier sign in the
	 * spinner's order; picked in either order, and again, a pair gives that value (western: and
	 * the same text); one sign twice gives its love text alone. Leaving the screen before the ad
	 * it asked for answers does no harm.
	 */
	@Test
	public void pairsAreKeyedEarlierSignFirstWhicheverIsPickedFirst() {
		MainMenuActivity activity = Launch.throughIntro(null);
		Map<String, Integer> values = values(activity);
		for (String[] signs : new String[][] {WESTERN, CHINESE, MAYAN}) {
			for (int a = 0; a < signs.length; a++) {
				for (int b = a; b < signs.length; b++) {
					// Every pair with b ≥ a, one sign twice included, must be present; a missing
					// key makes get return null and the unboxing to int throws, failing the test.
					int value = values.get(signs[a] + "_" + signs[b]);
					// Values must lie in 1..100, the range the progress bar shows.
					assertTrue(value > 0 && value <= 100);
				}
			}
		}

		Launch.openMenuItem(activity, 0, 5);
		Launch.noAdLoaded(AdManager.mainInterstitial);
		// Pisces (11) then aries (0): the key is aries_pisces.
		View forth = calculate(activity, 11, 0);
		assertEquals(String.valueOf(values.get("aries_pisces")), text(forth, R.id.percentage));
		assertEquals(activity.getString(R.string.compatibility_aries_pisces), text(forth, R.id.compatibility_result_text));
		// Twice back to the picker with the pair reversed, to show that order and repetition leave
		// percentage and text unchanged.
		for (int round = 0; round < 2; round++) {
			activity.onBackPressed();
			View back = calculate(activity, 0, 11);
			assertEquals(text(forth, R.id.percentage), text(back, R.id.percentage));
			assertEquals(text(forth, R.id.compatibility_result_text), text(back, R.id.compatibility_result_text));
		}

		// Back out of the result and then the picker to reach the menu.
		activity.onBackPressed();
		Launch.current(activity);
		activity.onBackPressed();
		// Back on the menu, the ads the screen asked for report their outcome (none loads here), and
		// the calculations' ad handlers go.
		assertFalse(Launch.observedAfterTheLoadsFail(AdManager.mainInterstitial));
		Launch.openMenuItem(activity, 2, 2);
		// Lizard is index 0 and peacock 12, so both orders read lizard_peacock.
		assertEquals(String.valueOf(values.get("lizard_peacock")), text(calculate(activity, 12, 0), R.id.percentage));
		activity.onBackPressed();
		assertEquals(String.valueOf(values.get("lizard_peacock")), text(calculate(activity, 0, 12), R.id.percentage));
		activity.onBackPressed();
		// Snake picked twice reads snake_snake and shows the snake love text alone, not two copies
		// joined.
		View same = calculate(activity, 5, 5);
		assertEquals(String.valueOf(values.get("snake_snake")), text(same, R.id.percentage));
		assertEquals(activity.getString(R.string.mayan_snake_love), text(same, R.id.compatibility_result_text));
	}

	/** Picks the two signs on the compatibility screen shown, clicks Calculate and returns the result's view. */
	private static View calculate(MainMenuActivity activity, int first, int second) {
		// Both spinners are set before the click; the cast below fails the test if Calculate did
		// not lead to the result fragment.
		View screen = Launch.current(activity).requireView();
		((Spinner) screen.findViewById(R.id.firstSignSpinner)).setSelection(first);
		((Spinner) screen.findViewById(R.id.secondSignSpinner)).setSelection(second);
		screen.findViewById(R.id.calculateButton).performClick();
		CompatibilityResultFragment result = (CompatibilityResultFragment) Launch.current(activity);
		return result.requireView();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static int icon(View view, int id) {
		// Returns the resource id the image's drawable was created from, so icons compare as
		// R.drawable ids.
		return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** The pairs' percentages as res/xml/compatibility_values.xml holds them. */
	private static Map<String, Integer> values(MainMenuActivity activity) {
		Map<String, Integer> values = new HashMap<>();
		try (XmlResourceParser parser = activity.getResources().getXml(R.xml.compatibility_values)) {
			while (parser.next() != XmlPullParser.END_DOCUMENT) {
				// Each <i> element's n attribute is the key and its text the value; a repeated key
				// keeps the later value.
				if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals("i")) {
					values.put(parser.getAttributeValue(null, "n"), Integer.valueOf(parser.nextText()));
				}
			}
		} catch (Exception e) {
			// Any parse error, including a non-numeric value from Integer.valueOf, fails the test
			// as an AssertionError.
			throw new AssertionError(e);
		}
		return values;
	}
}
