/*
 * Robolectric tests of the app's launch. Both tests get a MainMenuActivity from
 * Launch.throughIntro and read the fragment on screen through Launch.current. One checks the
 * menu's groups and the toolbar colour, and the other switches screens through the drawer.
 */
package com.braravia.horoscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.widget.ExpandableListView;

import androidx.core.content.ContextCompat;

import com.braravia.horoscope.activity.MainMenuActivity;
import com.braravia.horoscope.entity.MainMenuGroup;
import com.braravia.horoscope.fragment.AstrologicalProfileFragment;
import com.braravia.horoscope.fragment.MenuScreenFragment;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start: the splash, then the main menu and its drawer. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashOpensTheMainMenuWithItsHoroscopeGroups() {
		MainMenuActivity activity = Launch.throughIntro(null);

		assertTrue(Launch.current(activity) instanceof MenuScreenFragment);
		ExpandableListView list = activity.findViewById(R.id.listView);
		// The adapter's first three groups must be the horoscope, Chinese and Mayan groups, in
		// that order; any later groups are not checked.
		int[] groups = {R.string.horoscope, R.string.chinese_horoscope, R.string.mayan_horoscope};
		for (int i = 0; i < groups.length; i++) {
			assertEquals(groups[i], ((MainMenuGroup) list.getExpandableListAdapter().getGroup(i)).getNameStringId());
		}
		// The collapsed toolbar takes the screen's colour (its alpha follows the scroll).
		CollapsingToolbarLayout toolbar = activity.findViewById(R.id.collapsingtoolbar);
		// Masking with 0xFFFFFF keeps only the RGB bits, so the scrim matches colorPrimary
		// whatever alpha the scroll has set; for example, 0x80AABBCC and 0xFFAABBCC both give
		// 0xAABBCC.
		assertEquals(ContextCompat.getColor(activity, R.color.colorPrimary) & 0xFFFFFF, ((ColorDrawable) toolbar.getContentScrim()).getColor() & 0xFFFFFF);
	}

	@Test
	public void drawerHomeBringsTheMenuBack() {
		MainMenuActivity activity = Launch.throughIntro(null);
		NavigationView drawer = activity.findViewById(R.id.nav_view);

		// The handler is called directly with the drawer's menu items, so the drawer never has to
		// be opened.
		activity.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_profile));
		assertTrue(Launch.current(activity) instanceof AstrologicalProfileFragment);
		activity.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_home));
		assertTrue(Launch.current(activity) instanceof MenuScreenFragment);
	}
}
