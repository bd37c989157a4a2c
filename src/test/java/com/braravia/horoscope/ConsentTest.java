/*
 * Robolectric tests of how consent decides whether and how ads run. tcf writes the four IAB TCF
 * strings into default shared preferences, the place a consent form leaves them, and the consent
 * status is set through ConsentInformation's test hook. Each test then runs the app or
 * ConsentManager.requestConsentInfo, idles the main looper and reads ConsentManager.permission,
 * the dialogs shown and the ad state. setUp and tearDown clear the strings and reset purchases and
 * the ad state, so each test starts without consent data.
 */
package com.braravia.horoscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.braravia.horoscope.activity.IntroActivity;
import com.braravia.horoscope.activity.MainMenuActivity;
import com.braravia.horoscope.activity.PaywallActivity;
import com.braravia.horoscope.manager.AdManager;
import com.braravia.horoscope.manager.BillingManager;
import com.braravia.horoscope.manager.ConsentManager;
import com.google.android.material.navigation.NavigationView;
import com.google.android.ump.ConsentInformation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

/** Consent: the form, the consent-or-pay dialog and the ad permission read from the stored TCF strings. */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

	/** Vendor 755 (Google) set in a vendor string. */
	private static final String GOOGLE = new String(new char[754]).replace('\0', '0') + "1";

	@Before
	public void setUp() {
		BillingClient.setTestPurchases(new ArrayList<>());
		BillingManager.premiumPurchased = false;
		AdManager.state.setValue(AdManager.State.NOT_INITIALIZED);
		// Empty strings mean no purpose or vendor bit is set.
		tcf("", "", "", "");
	}

	@After
	public void tearDown() {
		// Reset afterwards so later test classes start with consent not required.
		ConsentInformation.setConsentStatusForTests(ConsentInformation.ConsentStatus.NOT_REQUIRED);
		tcf("", "", "", "");
	}

	/** Stores the TCF strings as a consent form does: purpose consents, purpose LI, vendor consents, vendor LI. */
	private static void tcf(String purposes, String purposesLI, String vendors, String vendorsLI) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// commit writes synchronously, so the strings are in place before the next read.
		preferences.edit()
				.putString("IABTCF_PurposeConsents", purposes)
				.putString("IABTCF_PurposeLegitimateInterests", purposesLI)
				.putString("IABTCF_VendorConsents", vendors)
				.putString("IABTCF_VendorLegitimateInterests", vendorsLI)
				.commit();
	}

	private static void idle() {
		// Advances the main looper's clock 500 ms, running every task due in that time, delayed
		// ones included.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	@Test
	public void refusingInTheDrawersFormBringsTheConsentOrPayDialog() {
		ConsentInformation.setConsentStatusForTests(ConsentInformation.ConsentStatus.OBTAINED);
		// All ten purpose bits with the Google vendor bit give personalized ads at start.
		tcf("1111111111", "", GOOGLE, "");
		MainMenuActivity activity = Launch.throughIntro(null);
		assertEquals(ConsentManager.Permission.PERSONALIZED_ADS, ConsentManager.permission.getValue());
		NavigationView drawer = activity.findViewById(R.id.nav_view);

		activity.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_consent));
		// The form is opened from the drawer and refused purposes are stored, which after idling
		// turns the permission to NO_ADS.
		tcf("0000000000", "", GOOGLE, "");
		idle();
		assertEquals(ConsentManager.Permission.NO_ADS, ConsentManager.permission.getValue());

		// The profile item, chosen without ad permission, brings the consent-or-pay dialog; its
		// negative button leads to the paywall.
		activity.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_profile));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		Intent paywall = shadowOf(activity).getNextStartedActivity();
		assertEquals(PaywallActivity.class.getName(), paywall.getComponent().getClassName());

		activity.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_home));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// After the positive button, purposes stored as granted again bring personalized ads back.
		tcf("1111111111", "", GOOGLE, "");
		idle();
		assertEquals(ConsentManager.Permission.PERSONALIZED_ADS, ConsentManager.permission.getValue());
	}

	@Test
	public void aResumeWhileConsentIsRefusedShowsTheDialogOnce() {
		ConsentInformation.setConsentStatusForTests(ConsentInformation.ConsentStatus.OBTAINED);
		tcf("0000000000", "", GOOGLE, "");
		// A bare activity is enough to run requestConsentInfo and set the permission before
		// MainMenuActivity starts.
		ConsentManager.requestConsentInfo(Robolectric.buildActivity(Activity.class).setup().get());
		idle();
		assertEquals(ConsentManager.Permission.NO_ADS, ConsentManager.permission.getValue());

		ActivityController<MainMenuActivity> main = Robolectric.buildActivity(MainMenuActivity.class).setup();
		// Starting the main menu without ad permission shows exactly one dialog.
		assertEquals(1, showingDialogs());
		// Left and came back to while the dialog is still open.
		main.pause().stop().restart().start().resume();
		assertEquals(1, showingDialogs());
	}

	private static long showingDialogs() {
		// Filters on isShowing because getShownDialogs also keeps dialogs already dismissed.
		return ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count();
	}

	@Test
	public void splashWithoutAdConsentWaitsOnTheDialogUntilTheFormGivesIt() {
		ConsentInformation.setConsentStatusForTests(ConsentInformation.ConsentStatus.OBTAINED);
		// With OBTAINED status but no strings stored, the intro shows the dialog, hides its enter
		// button and leaves the ads uninitialized.
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
		idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(View.GONE, intro.findViewById(R.id.enterButton).getVisibility());
		assertEquals(AdManager.State.NOT_INITIALIZED, AdManager.state.getValue());

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		tcf("1100001011", "", GOOGLE, "");
		// Polls at most 40 half-second idles, 20 simulated seconds, until the enter button
		// appears, instead of assuming how long the ads take to start.
		for (int tick = 0; tick < 40 && intro.findViewById(R.id.enterButton).getVisibility() != View.VISIBLE; tick++) {
			idle();
		}
		// These purpose bits with the Google vendor bit give non-personalized ads, and the ads
		// then start.
		assertEquals(ConsentManager.Permission.NON_PERSONALIZED_ADS, ConsentManager.permission.getValue());
		assertEquals(AdManager.State.INITIALIZED, AdManager.state.getValue());
		assertEquals(View.VISIBLE, intro.findViewById(R.id.enterButton).getVisibility());
	}

	@Test
	public void permissionFollowsThePurposeAndVendorBits() {
		ConsentInformation.setConsentStatusForTests(ConsentInformation.ConsentStatus.OBTAINED);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Rows 6 and 7 split the same purposes between consent and legitimate interest and differ
		// only in the vendor LI string: with Google there it is personalized, without it NO_ADS.
		// Row 8 clears the last purpose bit and row 9 has only nine bits, and both give NO_ADS.
		String[][] cases = {
				// purposes, purposes LI, vendors, vendors LI, permission
				{"", "", "", "", "NO_ADS"},
				{"1111111111", "", "", "", "NO_ADS"},
				{"1111111111", "", GOOGLE, "", "PERSONALIZED_ADS"},
				{"1100001011", "", GOOGLE, "", "NON_PERSONALIZED_ADS"},
				{"0111111111", "", GOOGLE, "", "NO_ADS"},
				{"1011000000", "0100001011", GOOGLE, GOOGLE, "PERSONALIZED_ADS"},
				{"1011000000", "0100001011", GOOGLE, "", "NO_ADS"},
				{"1111111110", "", GOOGLE, "", "NO_ADS"},
				{"111111111", "", GOOGLE, "", "NO_ADS"}};
		for (String[] c : cases) {
			tcf(c[0], c[1], c[2], c[3]);
			ConsentManager.requestConsentInfo(activity);
			idle();
			// The joined row is the assertion message, so a failure names its case.
			assertEquals(String.join("|", c), ConsentManager.Permission.valueOf(c[4]), ConsentManager.permission.getValue());
		}

		// Where consent is not required, the permission is personalized whatever strings remain
		// stored.
		ConsentInformation.setConsentStatusForTests(ConsentInformation.ConsentStatus.NOT_REQUIRED);
		ConsentManager.requestConsentInfo(activity);
		idle();
		assertEquals(ConsentManager.Permission.PERSONALIZED_ADS, ConsentManager.permission.getValue());
	}
}
