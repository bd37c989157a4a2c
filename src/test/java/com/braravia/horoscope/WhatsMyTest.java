/*
 * Robolectric tests of the three "what's my" screens. Each test opens a menu item through Launch,
 * sets a date on the picker, clicks Calculate and checks the result's label, description and icon.
 * The dates sit on either side of a boundary, so a wrong cut-over shows up. The static run
 * counters on MainMenuActivity are zeroed before each test so that one test's runs are not counted
 * in the next.
 */
package com.braravia.horoscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.braravia.horoscope.activity.MainMenuActivity;
import com.braravia.horoscope.fragment.MenuScreenFragment;
import com.braravia.horoscope.fragment.WhatsMyChineseElementFragment;
import com.braravia.horoscope.fragment.WhatsMyChineseSignFragment;
import com.braravia.horoscope.fragment.WhatsMyMayanSignFragment;
import com.braravia.horoscope.fragment.base.BaseWhatsMyResultFragment;
import com.braravia.horoscope.manager.AdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** "What Chinese sign / Chinese element / Mayan sign am I?": a date, Calculate, the result. */
@RunWith(RobolectricTestRunner.class)
public class WhatsMyTest {

	@Before
	public void setUp() {
		MainMenuActivity.whatsMyChineseSignRunCount = 0;
		MainMenuActivity.whatsMyChineseElementRunCount = 0;
		MainMenuActivity.whatsMyMayanSignRunCount = 0;
	}

	/** Picks the date on the screen's picker, clicks Calculate and returns the result's view. */
	private static View calculate(MainMenuActivity activity, int year, int month, int day) {
		// The on-screen fragment must be a picker screen here, so calculate is only called right
		// after a menu item is opened or Back leaves a result.
		View picker = Launch.current(activity).requireView();
		((DatePicker) picker.findViewById(R.id.datePicker)).updateDate(year, month, day);
		picker.findViewById(R.id.calculateButton).performClick();
		Fragment result = Launch.current(activity);
		assertTrue(result instanceof BaseWhatsMyResultFragment);
		return result.requireView();
	}

	/** Checks the result shows the given name and description and the given icon. */
	private static void assertResult(View result, int name, int description, int icon) {
		assertEquals(result.getContext().getString(name), ((TextView) result.findViewById(R.id.sign_label)).getText().toString());
		assertEquals(result.getContext().getString(description), ((TextView) result.findViewById(R.id.sign_description)).getText().toString());
		Drawable drawable = ((ImageView) result.findViewById(R.id.sign_icon)).getDrawable();
		// The Robolectric shadow records the resource id the drawable was created from, so the
		// icon is compared by id rather than by its pixels.
		assertEquals(icon, shadowOf(drawable).getCreatedFromResId());
	}

	@Test
	public void chineseSignChangesAtTheChineseNewYear() {
		MainMenuActivity activity = Launch.throughIntro(null);
		// The first index matches the group order asserted in StartTest: 1 is Chinese and 2 is
		// Mayan.
		assertTrue(Launch.openMenuItem(activity, 1, 2) instanceof WhatsMyChineseSignFragment);
		Launch.noAdLoaded(AdManager.mainInterstitial);

		// DatePicker months count from 0, so month 1 is February. Day 9 of 2024 falls before that
		// year's Chinese New Year on the 10th and gives Rabbit, and day 10 gives Dragon.
		assertResult(calculate(activity, 2024, 1, 9), R.string.chinese_rabbit, R.string.chinese_rabbit_traits_personality, R.drawable.chinese_rabbit);
		activity.getOnBackPressedDispatcher().onBackPressed();
		assertResult(calculate(activity, 2024, 1, 10), R.string.chinese_dragon, R.string.chinese_dragon_traits_personality, R.drawable.chinese_dragon);

		// Back on the menu, the screen's ad observers still reload the interstitial when it fails,
		// then go.
		activity.getOnBackPressedDispatcher().onBackPressed();
		activity.getOnBackPressedDispatcher().onBackPressed();
		assertFalse(Launch.observedAfterTheLoadsFail(AdManager.mainInterstitial));
		assertTrue(Launch.current(activity) instanceof MenuScreenFragment);
	}

	@Test
	public void chineseElementComesFromTheYear() {
		MainMenuActivity activity = Launch.throughIntro(null);
		assertTrue(Launch.openMenuItem(activity, 1, 3) instanceof WhatsMyChineseElementFragment);

		// Month 0 is January, and by the lunar calendar the 1st of January 1990 is still in the
		// Earth year of 1989. Expecting Metal therefore pins the element to the calendar year
		// alone.
		assertResult(calculate(activity, 1990, 0, 1), R.string.element_metal, R.string.chinese_element_metal_description, R.drawable.chinese_element_metal);
	}

	@Test
	public void mayanSignChangesAfterTheDayOutOfTime() {
		MainMenuActivity activity = Launch.throughIntro(null);
		assertTrue(Launch.openMenuItem(activity, 2, 1) instanceof WhatsMyMayanSignFragment);
		Launch.noAdLoaded(AdManager.mainInterstitial);

		// Month 6 is July. The sign must change from Tortoise on the 25th to Bat on the 26th.
		assertResult(calculate(activity, 1985, 6, 25), R.string.mayan_tortoise, R.string.mayan_tortoise_traits_personality, R.drawable.mayan_tortoise);
		activity.getOnBackPressedDispatcher().onBackPressed();
		assertResult(calculate(activity, 1985, 6, 26), R.string.mayan_bat, R.string.mayan_bat_traits_personality, R.drawable.mayan_bat);
		assertFalse(Launch.observedAfterTheLoadsFail(AdManager.mainInterstitial));
	}
}
