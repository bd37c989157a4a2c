/*
 * Robolectric tests for the ads, the remove-ads purchase and screen tracking, all driven through
 * the real main menu. Static app state survives between tests in one JVM, so setUp resets each
 * piece the assertions read: test purchases, premium, the ad state, the compatibility run counters
 * and both main ad slots. The interstitial slot gets a counting subclass, which lets the tests
 * read how many shows the screens asked for. tearDown puts the app's own interstitial back and
 * clears the purchases again. The helpers banner and calculate turn the UI into values the
 * assertions compare.
 */
package com.braravia.horoscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;

import androidx.core.graphics.ColorUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.braravia.horoscope.activity.MainMenuActivity;
import com.braravia.horoscope.activity.PaywallActivity;
import com.braravia.horoscope.ads.Banner;
import com.braravia.horoscope.ads.Interstitial;
import com.braravia.horoscope.entity.MainMenuItem;
import com.braravia.horoscope.manager.AdManager;
import com.braravia.horoscope.manager.BillingManager;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;

/** Ads (started after consent, the banner, the interstitial cadence), the remove-ads purchase and screen tracking. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	/** The main interstitial slot, counting the shows the screens ask for. */
	private static class CountingInterstitial extends Interstitial {
		int shows;

		CountingInterstitial() {
			super(Collections.singletonList("ca-app-pub-0597435567796696/5966299786"));
		}

		@Override
		public void show(Activity activity) {
			// Incremented before delegating, so it counts each request to show, whether or not the
			// super call finds an ad to display.
			shows++;
			super.show(activity);
		}
	}

	private final Interstitial mainInterstitial = AdManager.mainInterstitial;
	private CountingInterstitial counting;

	@Before
	public void setUp() {
		BillingClient.setTestPurchases(new ArrayList<>());
		BillingManager.premiumPurchased = false;
		// Back to NOT_INITIALIZED so consentStartsTheAdsAndTheBannerSitsUnderTheDrawer sees the
		// ads started by its own launch and not by an earlier test.
		AdManager.state.setValue(AdManager.State.NOT_INITIALIZED);
		// The cadence test's expected counts assume both counters start at zero.
		MainMenuActivity.westernCompatibilityRunCount = 0;
		MainMenuActivity.chineseCompatibilityRunCount = 0;
		AdManager.mainBanner = new Banner(Collections.singletonList("ca-app-pub-3940256099942544/6300978111"));
		counting = new CountingInterstitial();
		// Installed before any screen is launched in a test.
		AdManager.mainInterstitial = counting;
	}

	@After
	public void tearDown() {
		AdManager.mainInterstitial = mainInterstitial;
		BillingClient.setTestPurchases(new ArrayList<>());
	}

	private static View banner(MainMenuActivity activity) {
		View adView = AdManager.mainBanner.getAdView();
		// Returns the main banner's view only while it hangs directly under the activity's
		// rootView; a banner that exists but is detached or elsewhere yields null, which the
		// premium test asserts.
		return adView != null && adView.getParent() == activity.findViewById(R.id.rootView) ? adView : null;
	}

	/** Opens the compatibility screen of the group and asks for a result. */
	private static void calculate(MainMenuActivity activity, int group) {
		ExpandableListView menu = activity.findViewById(R.id.listView);
		int child = 0;
		// Finds the item by its name string rather than a fixed index, so the same helper works
		// for group 0 and group 1.
		while (((MainMenuItem) menu.getExpandableListAdapter().getChild(group, child)).getNameStringId() != R.string.sign_compatibility) {
			child++;
		}
		// Clicks Calculate with the spinners at whatever they start on.
		Launch.openMenuItem(activity, group, child).requireView().findViewById(R.id.calculateButton).performClick();
		Launch.current(activity);
	}

	@Test
	public void consentStartsTheAdsAndTheBannerSitsUnderTheDrawer() {
		MainMenuActivity activity = Launch.throughIntro(null);

		assertEquals(AdManager.State.INITIALIZED, AdManager.state.getValue());
		View banner = banner(activity);
		assertEquals(View.VISIBLE, banner.getVisibility());
		// The drawer layout is lifted by the banner's height: 50dp times the display density, cast
		// to int, so at density 2.0 the bottom margin is 100 px.
		int bottom = ((ViewGroup.MarginLayoutParams) activity.findViewById(R.id.drawer_layout).getLayoutParams()).bottomMargin;
		assertEquals((int) (50 * Resources.getSystem().getDisplayMetrics().density), bottom);
	}

	@Test
	public void interstitialShowsOnEveryThirdRunOfEachScreen() {
		MainMenuActivity activity = Launch.throughIntro(null);
		// Shows counted after each of seven runs of the group 0 screen: runs 1, 4 and 7 add a
		// show, the runs between do not.
		int[] expected = {1, 1, 1, 2, 2, 2, 3};
		for (int run = 0; run < expected.length; run++) {
			calculate(activity, 0);
			assertEquals("run " + (run + 1), expected[run], counting.shows);
			// Two backs leave the result and then the compatibility screen, so each loop pass
			// starts from the menu as a fresh run.
			activity.onBackPressed();
			Launch.current(activity);
			activity.onBackPressed();
			Launch.current(activity);
		}
		// Group 1's screen keeps its own run counter, so its first run shows again and the total
		// reaches 4.
		calculate(activity, 1);
		assertEquals(4, counting.shows);
	}

	@Test
	public void removeAdsPurchaseComesBackCancelledWithTheAdsStillShown() {
		MainMenuActivity activity = Launch.throughIntro(null);
		NavigationView drawer = activity.findViewById(R.id.nav_view);
		activity.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_remove_ads));
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(PaywallActivity.class.getName(), next.getComponent().getClassName());
		// Robolectric records started activities without launching them, so the paywall is built
		// here from the captured intent.
		PaywallActivity paywall = Robolectric.buildActivity(PaywallActivity.class, next).setup().get();

		paywall.findViewById(R.id.buyButton).performClick();
		// Idling the main looper delivers the billing result the click posted.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(BillingManager.State.PURCHASE_CANCELLED, BillingManager.state.getValue());
		assertFalse(BillingManager.premiumPurchased);
		assertFalse(paywall.isFinishing());
		// A cancelled purchase leaves both ads in place: the banner still visible and the first
		// compatibility run still asking for an interstitial.
		assertEquals(View.VISIBLE, banner(activity).getVisibility());
		calculate(activity, 0);
		assertEquals(1, counting.shows);

		// Close is readable on the screen's background, and closes the paywall.
		Button close = paywall.findViewById(R.id.closeButton);
		TypedValue background = new TypedValue();
		// Resolves the theme's colorBackground to a colour int so the close text can be checked
		// for at least a 3:1 contrast against it.
		paywall.getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
		assertTrue(ColorUtils.calculateContrast(close.getCurrentTextColor(), background.data) >= 3);
		close.performClick();
		assertTrue(paywall.isFinishing());
	}

	@Test
	public void testSetPurchaseHidesTheBannerAndTheInterstitials() throws Exception {
		Launch.throughIntro(null);
		// A premium purchase is installed before a second start, so that start finds it on the
		// billing client.
		BillingClient.setTestPurchases(Collections.singletonList(new Purchase(
				"{\"productId\":\"premium\",\"purchaseState\":0,\"purchaseToken\":\"t\",\"acknowledged\":false}", "")));

		MainMenuActivity activity = Launch.throughIntro(null);

		assertTrue(BillingManager.premiumPurchased);
		assertNull(banner(activity));
		// The ad view still exists but is detached and not visible, and the calculation below asks
		// for no interstitial, leaving the count at 0.
		assertNotEquals(View.VISIBLE, AdManager.mainBanner.getAdView().getVisibility());
		calculate(activity, 0);
		assertEquals(0, counting.shows);
	}

	@Test
	public void screensAreTrackedByTheirEnglishTitle() {
		MainMenuActivity activity = Launch.throughIntro(null);
		// Cleared after startup so only the logs of the item opened next are searched.
		ShadowLog.clear();
		Launch.openMenuItem(activity, 1, 0);

		// In the default English locale both trackers carry the English title: the Google
		// Analytics line ends with the signs title and " - en", the Firebase line names Chinese
		// signs.
		String screen = "screen " + activity.getString(R.string.signs) + " - en";
		assertTrue(ShadowLog.getLogsForTag("GoogleAnalytics").stream().anyMatch(log -> log.msg.endsWith(screen)));
		assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.contains("Chinese signs")));
	}
}
