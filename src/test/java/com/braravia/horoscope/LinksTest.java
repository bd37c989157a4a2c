/*
 * Sends ACTION_VIEW intents with https URIs straight to MainMenuActivity and checks which fragment
 * its container shows. Each known path opens its screen with the back button visible, and pressing
 * back returns to MenuScreenFragment with an empty back stack. The table shows that a trailing
 * "signos" takes the screen of the segment before it, while a lone "signos" or an empty path falls
 * back to the menu. Every case builds a new activity through Launch.main.
 */
package com.braravia.horoscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.braravia.horoscope.activity.MainMenuActivity;
import com.braravia.horoscope.fragment.ChineseSignListFragment;
import com.braravia.horoscope.fragment.DailyHoroscopeListFragment;
import com.braravia.horoscope.fragment.MayanSignListFragment;
import com.braravia.horoscope.fragment.MenuScreenFragment;
import com.braravia.horoscope.fragment.WesternCompatibilityFragment;
import com.braravia.horoscope.fragment.WesternSignListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Links into the app: each path opens its screen over the main menu, with the back button shown. */
@RunWith(RobolectricTestRunner.class)
public class LinksTest {

	@Test
	public void eachLinkPathOpensItsScreenOverTheMenu() {
		Object[][] links = {
				{"horoscopo/signos", WesternSignListFragment.class},
				{"horoscopo-maya", MayanSignListFragment.class},
				{"horoscopo-maya/signos", MayanSignListFragment.class},
				{"diario", DailyHoroscopeListFragment.class},
				{"compatibilidad-de-signos", WesternCompatibilityFragment.class},
				{"horoscopo-chino", ChineseSignListFragment.class},
				{"todos-los-animales", ChineseSignListFragment.class}};
		for (Object[] link : links) {
			// Only the path varies between cases. setClass makes the intent explicit, so it starts
			// the main menu directly instead of passing through the intro.
			Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/" + link[0]));
			view.setClass(RuntimeEnvironment.getApplication(), MainMenuActivity.class);
			MainMenuActivity activity = Launch.main(view);

			// The path is the assertion message, so a failing row names itself.
			assertEquals((String) link[0], link[1], Launch.current(activity).getClass());
			assertEquals((String) link[0], View.VISIBLE, activity.findViewById(R.id.back_button).getVisibility());
			activity.findViewById(R.id.back_button).performClick();
			assertTrue((String) link[0], Launch.current(activity) instanceof MenuScreenFragment);
			// After back there is no back-stack entry left, so a further back press is not taken
			// by a leftover fragment entry.
			assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
		}
	}

	@Test
	public void aLinkToNoKnownScreenOpensTheMenu() {
		// A lone "signos" segment, and the site root, which has no last segment.
		for (String path : new String[]{"signos", ""}) {
			Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/" + path));
			view.setClass(RuntimeEnvironment.getApplication(), MainMenuActivity.class);
			MainMenuActivity activity = Launch.main(view);

			assertTrue(path, Launch.current(activity) instanceof MenuScreenFragment);
		}
	}
}
