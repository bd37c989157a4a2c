/*
 * Robolectric tests of the daily and tomorrow's horoscope screens: reached from the menu, from the
 * daily_horoscope action and after recreation, plus their share buttons. Expected texts come from
 * the app's resources: sign names from western_<sign> string identifiers, horoscope texts from the
 * yearly XML read by entry. assertSignList and assertScreen hold the checks the list and sign
 * screens share. Each test starts with the app's preference file cleared.
 */
package com.braravia.horoscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.braravia.horoscope.activity.MainMenuActivity;
import com.braravia.horoscope.fragment.DailyHoroscopeFragment;
import com.braravia.horoscope.fragment.DailyHoroscopeListFragment;
import com.braravia.horoscope.fragment.MenuScreenFragment;
import com.braravia.horoscope.fragment.TomorrowsHoroscopeFragment;
import com.braravia.horoscope.fragment.TomorrowsHoroscopeListFragment;
import com.braravia.horoscope.manager.AdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Daily and tomorrow's horoscope: the sign lists, a sign's text, the notification action, sharing. */
@RunWith(RobolectricTestRunner.class)
public class DailyHoroscopeTest {

	/**
	 * In list order: row 0 is aries, row 2 gemini, row 4 leo.
	 */
	private static final String[] SIGNS = {"aries", "taurus", "gemini", "cancer", "leo", "virgo", "libra", "scorpio", "sagittarius", "capricorn", "aquarius", "pisces"};

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void reset() {
		// Clearing the file drops any profile an earlier test set, and the profile decides where
		// the daily action goes.
		context.getSharedPreferences(context.getString(R.string.preference_key), Context.MODE_PRIVATE).edit().clear().commit();
		// A MainMenuActivity left started by an earlier test would count as an app already open.
		Robolectric.buildActivity(MainMenuActivity.class).setup().stop();
	}

	@Test
	public void dailyMenuListsTheSignsAndOpensTodaysText() {
		MainMenuActivity activity = Launch.throughIntro(null);
		// Taken once and used for both the toolbar date and the text key.
		Calendar today = Calendar.getInstance();

		Fragment list = Launch.openMenuItem(activity, 0, 0);
		assertEquals(DailyHoroscopeListFragment.class, list.getClass());
		View leo = assertSignList(activity, list, today);
		// The list interstitial gets no loaded ad before leo is clicked.
		Launch.noAdLoaded(AdManager.listInterstitial);
		leo.performClick();

		Fragment screen = Launch.current(activity);
		assertEquals(DailyHoroscopeFragment.class, screen.getClass());
		assertScreen(screen, "leo", today, R.string.daily_horoscope);
		// The click's ad handler goes once the ad it asked for has an outcome.
		assertFalse(Launch.observedAfterTheLoadsFail(AdManager.listInterstitial));
	}

	@Test
	public void tomorrowsMenuListsTheSignsAndOpensTomorrowsText() {
		MainMenuActivity activity = Launch.throughIntro(null);
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DATE, 1);

		Fragment list = Launch.openMenuItem(activity, 0, 1);
		assertEquals(TomorrowsHoroscopeListFragment.class, list.getClass());
		assertSignList(activity, list, tomorrow);
		((RecyclerView) list.requireView().findViewById(R.id.listView)).findViewHolderForAdapterPosition(0).itemView.performClick();

		Fragment screen = Launch.current(activity);
		assertEquals(TomorrowsHoroscopeFragment.class, screen.getClass());
		// Row 0 opens aries with tomorrow's date.
		assertScreen(screen, "aries", tomorrow, R.string.tomorrows_horoscope);
	}

	@Test
	public void dailyActionOpensTheProfileSignOverTheMenuElseTheList() {
		AstrologicalProfile profile = new AstrologicalProfile(context);
		// All seven fields are set so the profile counts as complete.
		String[][] complete = {{"name", "Ana"}, {"westernSign", "virgo"}, {"ascendant", "leo"}, {"decanate", "2"}, {"chineseSign", "rat"}, {"chineseElement", "wood"}, {"mayanSign", "owl"}};
		for (String[] entry : complete) {
			profile.set(entry[0], entry[1]);
		}

		// Started from the notification while the app is closed: the own sign, with the menu under it.
		MainMenuActivity activity = Launch.throughIntro("daily_horoscope");
		Fragment screen = Launch.current(activity);
		assertEquals(DailyHoroscopeFragment.class, screen.getClass());
		assertScreen(screen, "virgo", Calendar.getInstance(), R.string.daily_horoscope);
		// Back lands on the menu, showing it was left under the sign screen.
		activity.onBackPressed();
		assertTrue(Launch.current(activity) instanceof MenuScreenFragment);

		// Incomplete profile, app already open: the list replaces the screen, with nothing under it.
		profile.set("mayanSign", "");
		// With mayanSign blank, the action shows the list, and a back stack of zero means it
		// replaced the screen rather than stacking on it.
		MainMenuActivity again = Launch.main(new Intent(context, MainMenuActivity.class).setAction("daily_horoscope"));
		assertEquals(DailyHoroscopeListFragment.class, Launch.current(again).getClass());
		assertEquals(0, again.getSupportFragmentManager().getBackStackEntryCount());
	}

	@Test
	public void dailyActionScreenIsRestoredOnceWhenTheActivityIsRecreated() {
		ActivityController<MainMenuActivity> controller = Robolectric.buildActivity(MainMenuActivity.class,
				new Intent(context, MainMenuActivity.class).setAction("daily_horoscope")).setup();
		// Started straight from the action with an empty preference file, the list sits on one
		// back-stack entry.
		assertEquals(1, controller.get().getSupportFragmentManager().getBackStackEntryCount());

		// As a rotation does: the intent keeps its action, the fragments come back from the saved state.
		controller.recreate();
		// After recreation there is still one entry and back reaches the menu, so the action was
		// not applied again on top of the restored fragments.
		MainMenuActivity rotated = controller.get();
		assertEquals(DailyHoroscopeListFragment.class, Launch.current(rotated).getClass());
		assertEquals(1, rotated.getSupportFragmentManager().getBackStackEntryCount());
		rotated.onBackPressed();
		assertTrue(Launch.current(rotated) instanceof MenuScreenFragment);
	}

	@Test
	public void shareButtonsSendTheDailyImage() throws Exception {
		// Only two of the four share apps get a SEND handler here; the loop below accepts a send
		// either direct or wrapped in a chooser.
		for (String app : new String[]{"com.twitter.android", "com.facebook.orca"}) {
			ComponentName share = new ComponentName(app, app + ".Share");
			shadowOf(context.getPackageManager()).addActivityIfNotPresent(share);
			IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "*/*");
			filter.addCategory(Intent.CATEGORY_DEFAULT);
			shadowOf(context.getPackageManager()).addIntentFilterForActivity(share, filter);
		}
		MainMenuActivity activity = Launch.throughIntro(null);
		Fragment list = Launch.openMenuItem(activity, 0, 0);
		((RecyclerView) list.requireView().findViewById(R.id.listView)).findViewHolderForAdapterPosition(2).itemView.performClick();
		// Row 2 opened gemini's daily screen.
		View screen = Launch.current(activity).requireView();
		File image = new File(HoroscopeApplication.getDataDir(context) + "/image.png");

		int[] buttons = {R.id.shareWhatsapp, R.id.shareFacebookMessenger, R.id.shareTwitter, R.id.shareInstagram};
		String[] packages = {"com.whatsapp", "com.facebook.orca", "com.twitter.android", "com.instagram.android"};
		for (int i = 0; i < buttons.length; i++) {
			// Deleting the file before each click lets the size check show that this button wrote
			// the image.
			image.delete();
			screen.findViewById(buttons[i]).performClick();
			Intent sent = shadowOf(activity).getNextStartedActivity();
			if (Intent.ACTION_CHOOSER.equals(sent.getAction())) {
				// A chooser carries the actual send in EXTRA_INTENT.
				sent = sent.getParcelableExtra(Intent.EXTRA_INTENT);
			}
			assertEquals(Intent.ACTION_SEND, sent.getAction());
			assertEquals(packages[i], sent.getPackage());
			// The stream URI must end with the same file name the button wrote.
			assertEquals("image.png", ((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
			assertTrue(image.length() > 0);
		}
	}

	/** Checks the twelve rows and the date in the toolbar; returns Leo's row. */
	private View assertSignList(MainMenuActivity activity, Fragment list, Calendar date) {
		// The subtitle shows the date in the default locale's long format.
		assertEquals(DateFormat.getDateInstance(DateFormat.LONG).format(date.getTime()), activity.getSupportActionBar().getSubtitle().toString());
		RecyclerView signs = list.requireView().findViewById(R.id.listView);
		assertEquals(SIGNS.length, signs.getAdapter().getItemCount());
		for (int i = 0; i < SIGNS.length; i++) {
			// findViewHolderForAdapterPosition returns null for a row not laid out, so all twelve
			// rows must fit on the test screen.
			View row = signs.findViewHolderForAdapterPosition(i).itemView;
			assertEquals(context.getString(context.getResources().getIdentifier("western_" + SIGNS[i], "string", context.getPackageName())), text(row, R.id.item_label));
		}
		// Row 4, leo, for the daily test to click.
		return signs.findViewHolderForAdapterPosition(4).itemView;
	}

	private void assertScreen(Fragment screen, String sign, Calendar date, int subtitle) {
		View view = screen.requireView();
		assertEquals(context.getString(context.getResources().getIdentifier("western_" + sign, "string", context.getPackageName())), text(view, R.id.sign_name));
		assertEquals(context.getString(subtitle), text(view, R.id.subtitle));
		assertEquals(DateFormat.getDateInstance(DateFormat.LONG).format(date.getTime()), text(view, R.id.date_text));
		assertEquals(entry(sign, date), text(view, R.id.horoscope_text));
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** The entry "<sign>_<MMdd>" of en1.xml in even years, en2.xml in odd ones. */
	private String entry(String sign, Calendar date) {
		// Leo on 5 March gives leo_0305; Locale.US keeps the month and day digits ASCII whatever
		// the default locale.
		String key = sign + "_" + new SimpleDateFormat("MMdd", Locale.US).format(date.getTime());
		try {
			// A year divisible by two reads en1, any other en2.
			XmlResourceParser parser = context.getResources().getXml(date.get(Calendar.YEAR) % 2 == 0 ? R.xml.en1 : R.xml.en2);
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				// The first start tag with a matching n wins; the element name is not checked.
				if (event == XmlPullParser.START_TAG && key.equals(parser.getAttributeValue(null, "n"))) {
					return parser.nextText();
				}
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		// Reaching the end without a match fails with the key searched.
		throw new AssertionError("no entry " + key);
	}
}
