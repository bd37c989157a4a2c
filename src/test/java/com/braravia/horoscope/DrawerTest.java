/*
 * Drives the main menu's navigation drawer by calling MainMenuActivity.onNavigationItemSelected
 * directly, then checks the intents and dialogs that result. Every test starts the app through
 * Launch.throughIntro. Started activities are then read from the activity's shadow one at a time,
 * so each getNextStartedActivity call consumes the oldest intent not yet read. The share test
 * controls which apps look installed by registering fake ACTION_SEND targets with the shadow
 * package manager.
 */
package com.braravia.horoscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.billingclient.api.BillingClient;
import com.braravia.horoscope.activity.MainMenuActivity;
import com.braravia.horoscope.entity.MainMenuItem;
import com.braravia.horoscope.manager.BillingManager;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** The drawer's share, rate and about items, and the rate footer of a result screen. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

	@Before
	public void setUp() {
		// Test purchases and the premium flag are both set statically, so each test resets them to
		// none and off; otherwise billing state from an earlier test would carry over.
		BillingClient.setTestPurchases(new ArrayList<>());
		BillingManager.premiumPurchased = false;
	}

	/**
	 * Calls the drawer's handler with the menu item instead of tapping it. Launch.current then
	 * runs the pending main-looper work and fragment transactions, so any dialog, intent or screen
	 * the item causes exists before the test asserts.
	 */
	private static void select(MainMenuActivity activity, int item) {
		NavigationView drawer = activity.findViewById(R.id.nav_view);
		activity.onNavigationItemSelected(drawer.getMenu().findItem(item));
		Launch.current(activity);
	}

	/**
	 * Registers a fake app that answers a text/plain ACTION_SEND, so the package manager lists it
	 * among the apps that can take shared text.
	 */
	private static void addSendTarget(MainMenuActivity activity, String packageName) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = packageName;
		info.activityInfo.name = packageName + ".SendActivity";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
	}

	@Test
	public void shareOffersTheStoreLinkToTheSocialAppsOnly() {
		MainMenuActivity activity = Launch.throughIntro(null);
		addSendTarget(activity, "com.example.mail");

		// None of the social apps installed: the link goes to any app that takes text.
		select(activity, R.id.nav_share);
		// With only the mail target registered, the started intent wraps a send intent in
		// EXTRA_INTENT that has no package set, so any text app can take the link.
		Intent plain = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(null, plain.getPackage());
		assertTrue(plain.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.braravia.horoscope&hl="));

		// Once both social packages resolve, the chooser's main intent targets
		// com.twitter.android. The only initial intent targets com.facebook.katana, so the mail
		// app is left out of the chooser.
		addSendTarget(activity, "com.twitter.android");
		addSendTarget(activity, "com.facebook.katana");
		select(activity, R.id.nav_share);

		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent first = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.twitter.android", first.getPackage());
		assertTrue(first.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.braravia.horoscope&hl="));
		Parcelable[] others = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
		assertEquals(1, others.length);
		assertEquals("com.facebook.katana", ((Intent) others[0]).getPackage());
	}

	@Test
	public void rateOpensTheStoreAndTheFooterAsksStoreOrMail() {
		MainMenuActivity activity = Launch.throughIntro(null);
		select(activity, R.id.nav_rate);
		// Unlike the shared link, the rate item opens the store by its market URI, with no
		// language parameter.
		assertEquals("market://details?id=com.braravia.horoscope", shadowOf(activity).getNextStartedActivity().getDataString());

		ExpandableListView menu = activity.findViewById(R.id.listView);
		// Finds the compatibility item by scanning group 0 for its name string, so the test does
		// not depend on where that item sits in the menu.
		int child = 0;
		while (((MainMenuItem) menu.getExpandableListAdapter().getChild(0, child)).getNameStringId() != R.string.sign_compatibility) {
			child++;
		}
		// Opens the compatibility screen and presses calculate; Launch.current then returns the
		// result screen that the press opened, which has the rate footer.
		Launch.openMenuItem(activity, 0, child).requireView().findViewById(R.id.calculateButton).performClick();
		View result = Launch.current(activity).requireView();

		// The yes button shows a dialog whose positive button opens the store. The idle lets the
		// posted click handling start the activity before the intent is read.
		result.findViewById(R.id.yesButton).performClick();
		AlertDialog store = (AlertDialog) ShadowDialog.getLatestDialog();
		store.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=com.braravia.horoscope", shadowOf(activity).getNextStartedActivity().getDataString());

		// The no button shows a dialog whose positive button starts an ACTION_SEND mail with
		// exactly one recipient address.
		result.findViewById(R.id.noButton).performClick();
		AlertDialog mail = (AlertDialog) ShadowDialog.getLatestDialog();
		mail.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent email = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals(1, email.getStringArrayExtra(Intent.EXTRA_EMAIL).length);
	}

	@Test
	public void aboutShowsTheAboutText() {
		MainMenuActivity activity = Launch.throughIntro(null);
		select(activity, R.id.nav_about);

		// The about item shows a MaterialDialog rather than an AppCompat AlertDialog, with
		// about_text as its message.
		Dialog about = ShadowDialog.getLatestDialog();
		assertTrue(about instanceof MaterialDialog && about.isShowing());
		assertEquals(activity.getString(R.string.about_text), ((TextView) about.findViewById(android.R.id.message)).getText().toString());
	}
}
