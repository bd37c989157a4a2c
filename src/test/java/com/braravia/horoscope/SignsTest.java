/*
 * Walks through the Western, Chinese and Mayan sign lists and the page each row opens, along with
 * that page's share buttons and rate footer, inside a Robolectric app. openEachSign clicks every
 * row, going back between clicks. It checks the page's type, title, icon and filled texts, and
 * requires each love text to be different. The share tests delete files/image.png before a click,
 * so a file found afterwards must have come from that share. For Messenger and Twitter, the test
 * first expects an "App is not installed" toast, then registers the package with the shadow
 * package manager and expects the share to start.
 */
package com.braravia.horoscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.braravia.horoscope.activity.MainMenuActivity;
import com.braravia.horoscope.fragment.ChineseSignFragment;
import com.braravia.horoscope.fragment.MayanSignFragment;
import com.braravia.horoscope.fragment.WesternSignFragment;
import com.braravia.horoscope.manager.AdManager;
import com.braravia.horoscope.manager.BillingManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/** The sign lists, each sign's page, its share buttons and its rate footer. */
@RunWith(RobolectricTestRunner.class)
public class SignsTest {

	/**
	 * Detail fields that must hold text on every Western page.
	 */
	private static final int[] WESTERN_DETAILS = {R.id.detail_born_data, R.id.detail_element_data, R.id.detail_planet_data, R.id.detail_color_data};
	/**
	 * Detail fields for the Chinese pages.
	 */
	private static final int[] CHINESE_DETAILS = {R.id.detail_season_data, R.id.detail_month_data, R.id.detail_sign_data, R.id.detail_element_data, R.id.detail_force_data};
	/**
	 * Detail fields for the Mayan pages, including the texts for men and women.
	 */
	private static final int[] MAYAN_DETAILS = {R.id.detail_born_data, R.id.detail_mayanname_data, R.id.detail_specialnumber_data, R.id.content_mayan_man_text, R.id.content_mayan_woman_text};

	@Before
	public void setUp() {
		// Clears premium status and the three sign-list run counts, so each test starts as a
		// first, non-premium visit.
		BillingManager.premiumPurchased = false;
		MainMenuActivity.westernSignRunCount = 0;
		MainMenuActivity.chineseSignRunCount = 0;
		MainMenuActivity.mayanSignRunCount = 0;
	}

	@Test
	public void westernListOpensEachSignsPageAndWhatsappSharesItsImage() {
		MainMenuActivity activity = Launch.throughIntro(null);
		// Daily, tomorrow ("en"), ranking, roulette, then the zodiac signs.
		Launch.openMenuItem(activity, 0, 4);
		openEachSign(activity, 12, WesternSignFragment.class, WESTERN_DETAILS);

		File image = new File(activity.getFilesDir(), "image.png");
		image.delete();
		activity.findViewById(R.id.shareWhatsapp_love).performClick();
		// Takes the Intent that the click started from the shadow activity.
		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("com.whatsapp", sent.getPackage());
		// The image is shared through the app's FileProvider authority, not as a file path.
		assertEquals("com.braravia.horoscope.fileprovider", ((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
		Bitmap card = BitmapFactory.decodeFile(image.getPath());
		// The written card must decode as a bitmap 1024 pixels wide.
		assertEquals(1024, card.getWidth());
	}

	@Test
	public void chineseListOpensEachSignsPageAndInstagramSharesItsImage() {
		MainMenuActivity activity = Launch.throughIntro(null);
		Launch.openMenuItem(activity, 1, 0);
		openEachSign(activity, 12, ChineseSignFragment.class, CHINESE_DETAILS);

		File image = new File(activity.getFilesDir(), "image.png");
		image.delete();
		activity.findViewById(R.id.shareInstagram_family_friends).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		// Instagram's share goes through a chooser; the real send Intent is inside it as
		// EXTRA_INTENT.
		Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.instagram.android", sent.getPackage());
		assertNotNull(sent.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue(image.exists());
	}

	@Test
	public void mayanListOpensEachSignsPageAndMessengerSharesItsImageOnceInstalled() {
		MainMenuActivity activity = Launch.throughIntro(null);
		Launch.openMenuItem(activity, 2, 0);
		// There are 13 Mayan signs, not 12.
		openEachSign(activity, 13, MayanSignFragment.class, MAYAN_DETAILS);

		File image = new File(activity.getFilesDir(), "image.png");
		View messenger = activity.findViewById(R.id.shareFacebookMessenger_woman);
		messenger.performClick();
		// Without Messenger installed, the click only shows a toast and starts nothing.
		assertEquals("Facebook App is not installed", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());

		// Registers Messenger's package so the share can find it.
		install("com.facebook.orca");
		image.delete();
		messenger.performClick();
		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.facebook.orca", sent.getPackage());
		assertNotNull(sent.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue(image.exists());
	}

	@Test
	public void twitterComposesOnlyWhenInstalledAndFacebookTakesTheImage() {
		MainMenuActivity activity = Launch.throughIntro(null);
		Launch.openMenuItem(activity, 0, 4);
		openSign(activity, 0);
		View twitter = activity.findViewById(R.id.shareTwitter_money_job);

		twitter.performClick();
		assertEquals("Twitter App is not installed", ShadowToast.getTextOfLatestToast());
		// Twitter's share needs the app installed as well.
		assertNull(shadowOf(activity).getNextStartedActivity());
		install("com.twitter.android");
		twitter.performClick();
		Intent tweet = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, tweet.getAction());
		// The shared text must begin with the app's share phrase, and the image goes along with
		// it.
		assertTrue(tweet.getStringExtra(Intent.EXTRA_TEXT).startsWith(activity.getString(R.string.share_phrase)));
		assertNotNull(tweet.getParcelableExtra(Intent.EXTRA_STREAM));

		// Android creates the manifest's providers, Facebook's initialising one too, as the process
		// starts; Robolectric does so when a provider is first asked for.
		activity.getContentResolver().acquireContentProviderClient("com.braravia.horoscope.FacebookInitProvider").close();
		File image = new File(activity.getFilesDir(), "image.png");
		image.delete();
		activity.findViewById(R.id.shareFacebook_family_friends).performClick();
		assertTrue(image.exists());
	}

	@Test
	public void rateFooterOpensTheStoreAndTheMailDialogs() {
		MainMenuActivity activity = Launch.throughIntro(null);
		Launch.openMenuItem(activity, 1, 0);
		openSign(activity, 3);

		activity.findViewById(R.id.yesButton).performClick();
		AlertDialog store = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(store.isShowing());
		store.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent market = shadowOf(activity).getNextStartedActivity();
		// The positive button of the store dialog opens the app's market details page.
		assertEquals("market://details?id=com.braravia.horoscope", market.getDataString());

		activity.findViewById(R.id.noButton).performClick();
		AlertDialog mail = (AlertDialog) ShadowDialog.getLatestDialog();
		// No opens a different dialog from the store one.
		assertFalse(mail == store);
		mail.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent email = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, email.getAction());
		// The mail Intent must carry an address list.
		assertNotNull(email.getStringArrayExtra(Intent.EXTRA_EMAIL));
	}

	/**
	 * Clicks every row of the list on screen in turn: each opens a page titled with the row's name,
	 * with the row's icon, its details filled and texts of its own; Back returns to the list.
	 * The last page stays open.
	 */
	private static void openEachSign(MainMenuActivity activity, int count, Class<? extends Fragment> page, int[] details) {
		// The list interstitial is given no ad, so row clicks open pages without an ad showing.
		Launch.noAdLoaded(AdManager.listInterstitial);
		Set<String> loves = new HashSet<>();
		for (int i = 0; i < count; i++) {
			// No Back before the first row, because the list is already on screen.
			if (i > 0) {
				activity.onBackPressed();
			}
			RecyclerView list = Launch.current(activity).requireView().findViewById(R.id.listView);
			// Each time, the list must again hold the expected number of rows.
			assertEquals(count, list.getAdapter().getItemCount());
			View row = openSign(activity, i);
			Fragment shown = Launch.current(activity);
			assertTrue(page.isInstance(shown));
			View view = shown.requireView();
			String name = ((TextView) row.findViewById(R.id.item_label)).getText().toString();
			assertFalse(name.isEmpty());
			// The action bar title must equal the label of the clicked row.
			assertEquals(name, activity.getSupportActionBar().getTitle().toString());
			// Compares the resource IDs of the drawables, so the row and the page must show the
			// same icon resource.
			int icon = shadowOf(((ImageView) row.findViewById(R.id.item_icon)).getDrawable()).getCreatedFromResId();
			assertEquals(icon, shadowOf(((ImageView) view.findViewById(R.id.sign_icon)).getDrawable()).getCreatedFromResId());
			for (int id : details) {
				assertFalse(((TextView) view.findViewById(id)).getText().toString().isEmpty());
			}
			for (int id : new int[] {R.id.content_traits_personality_text, R.id.content_money_job_text, R.id.content_family_friends_text}) {
				assertFalse(((TextView) view.findViewById(id)).getText().toString().isEmpty());
			}
			loves.add(((TextView) view.findViewById(R.id.content_love_text)).getText().toString());
		}
		// One love text per sign: any repeat makes the set smaller than count.
		assertEquals(count, loves.size());
		// Each click's ad handler goes once the ad it asked for has an outcome.
		assertFalse(Launch.observedAfterTheLoadsFail(AdManager.listInterstitial));
	}

	/** Clicks the list's row at the position and returns that row. */
	private static View openSign(MainMenuActivity activity, int position) {
		RecyclerView list = Launch.current(activity).requireView().findViewById(R.id.listView);
		// Requires the row at that position to be laid out; a row that was never bound has no view
		// holder here.
		View row = list.findViewHolderForAdapterPosition(position).itemView;
		row.performClick();
		Launch.current(activity);
		return row;
	}

	private static void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		// Adds a bare PackageInfo to the shadow package manager, so checks for an installed app
		// find the package.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}
}
