/*
 * Runs the astrological profile flow end to end. The drawer's profile item opens
 * AstrologicalProfileFragment, which starts AstrologicalProfileEditActivity. fillAndFinish builds
 * that wizard by hand from the started intent, fills its four slides and presses Done.
 * assertProfile and assertHeader then check every computed sign and the circular avatar. NATIVE
 * graphics mode gives bitmaps real pixels, which assertRedCircle needs. setUp clears the stored
 * preferences, deletes the avatar file, reloads the app's avatar and turns premium off, so no
 * profile carries over between tests.
 */
package com.braravia.horoscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;

import com.braravia.horoscope.activity.AstrologicalProfileEditActivity;
import com.braravia.horoscope.activity.MainMenuActivity;
import com.braravia.horoscope.fragment.AstrologicalProfileFragment;
import com.braravia.horoscope.manager.BillingManager;
import com.braravia.horoscope.utils.ImageUtils;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/** The astrological profile: the edit wizard, the signs it works out, the profile screen and the drawer header. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {

	@Before
	public void setUp() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		context.getSharedPreferences(context.getString(R.string.preference_key), Context.MODE_PRIVATE).edit().clear().commit();
		// Deleting the file and then calling updateAvatarBitmap makes the avatar the app holds
		// match the missing file.
		new File(ImageUtils.getAvatarPath(context)).delete();
		HoroscopeApplication.updateAvatarBitmap(context);
		BillingManager.premiumPurchased = false;
	}

	@Test
	public void newUserFillsTheWizardAndSeesEveryComputedField() throws Exception {
		MainMenuActivity main = Launch.throughIntro(null);
		NavigationView drawer = main.findViewById(R.id.nav_view);
		main.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_profile));
		assertTrue(Launch.current(main) instanceof AstrologicalProfileFragment);

		// Without a name the profile is incomplete: back on the profile screen, the wizard opens again.
		fillAndFinish(main, "", null);
		// The second pass gives a name and a picked photo, which completes the profile.
		fillAndFinish(main, "Ana", pickedImage());
		// Once the profile is complete, coming back does not start the wizard again.
		assertNull(shadowOf(main).getNextStartedActivity());
		assertProfile(Launch.current(main).requireView());
		assertHeader(main);

		// The profile button opens the wizard on the stored profile.
		main.findViewById(R.id.profile_fab).performClick();
		// The wizard is built from the intent the profile button started, so it loads the stored
		// profile.
		AstrologicalProfileEditActivity again = Robolectric.buildActivity(AstrologicalProfileEditActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals("Ana", ((EditText) again.getSlides().get(0).requireView().findViewById(R.id.nameEditText)).getText().toString());
		// The sign slide's view made again, the slide kept, lists each sign once, on the stored one.
		Fragment signSlide = again.getSlides().get(1);
		// commitNow runs each transaction at once, so the recreated view exists before the spinner
		// is read.
		again.getSupportFragmentManager().beginTransaction().detach(signSlide).commitNow();
		again.getSupportFragmentManager().beginTransaction().attach(signSlide).commitNow();
		Spinner signs = signSlide.requireView().findViewById(R.id.signSpinner);
		assertEquals(12, signs.getAdapter().getCount());
		// Position 4 is the one chosen in fillAndFinish, so the stored sign was restored rather
		// than reset.
		assertEquals(4, signs.getSelectedItemPosition());

		// After a restart the stored profile and avatar file are read again.
		assertRedCircle(BitmapFactory.decodeFile(ImageUtils.getAvatarPath(main)));
		// A fresh launch builds a new main menu, so the header and the profile can only come from
		// storage and the avatar file.
		MainMenuActivity restarted = Launch.throughIntro(null);
		assertHeader(restarted);
		restarted.onNavigationItemSelected(((NavigationView) restarted.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_profile));
		assertProfile(Launch.current(restarted).requireView());
		assertNull(shadowOf(restarted).getNextStartedActivity());
	}

	/**
	 * Opens the wizard the profile screen started, fills it for a Leo born 5 August 1990 at 14:30
	 * (with the name and, if given, an image picked from the gallery) and presses Done.
	 */
	private static void fillAndFinish(MainMenuActivity main, String name, Uri image) {
		// The profile screen, or the resume in backTo, started the wizard, and this consumes that
		// intent.
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(AstrologicalProfileEditActivity.class.getName(), started.getComponent().getClassName());
		ActivityController<AstrologicalProfileEditActivity> controller = Robolectric.buildActivity(
				AstrologicalProfileEditActivity.class, started).setup();
		AstrologicalProfileEditActivity wizard = controller.get();
		List<Fragment> slides = wizard.getSlides();
		((EditText) slides.get(0).requireView().findViewById(R.id.nameEditText)).setText(name);
		if (image != null) {
			// The storage permission and a registered ACTION_PICK handler let the avatar button
			// start its picker. The chooser it starts is then answered with RESULT_OK and the
			// image URI, as a gallery would answer.
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
			ResolveInfo gallery = new ResolveInfo();
			gallery.activityInfo = new ActivityInfo();
			gallery.activityInfo.packageName = "org.example.gallery";
			gallery.activityInfo.name = "org.example.gallery.Pick";
			shadowOf(wizard.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), gallery);
			slides.get(0).requireView().findViewById(R.id.avatar_add).performClick();
			Intent chooser = shadowOf(wizard).getNextStartedActivity();
			shadowOf(wizard).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(image));
			// The avatar button already shows the picked photo cut to a circle.
			assertRedCircle(((BitmapDrawable) ((ImageView) slides.get(0).requireView().findViewById(R.id.avatar_add)).getDrawable()).getBitmap());
		}
		next(wizard);
		((Spinner) slides.get(1).requireView().findViewById(R.id.signSpinner)).setSelection(4);
		next(wizard);
		((DatePicker) slides.get(2).requireView().findViewById(R.id.datePicker)).updateDate(1990, 7, 5);
		next(wizard);
		TimePicker time = slides.get(3).requireView().findViewById(R.id.timePicker);
		time.setHour(14);
		time.setMinute(30);
		next(wizard);
		wizard.getDoneButton().performClick();

		// A new profile waits for the interstitial, which fails to load here, then closes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(wizard.isFinishing());
		// Ends the wizard's lifecycle, as the system would after finish, before the menu is
		// brought back.
		controller.pause().stop().destroy();
		backTo(main);
	}

	/** The menu comes back to the front as the wizard closes: paused, then resumed. */
	private static void backTo(MainMenuActivity main) {
		// Reads the controller that built the main activity from its shadow, so the same instance
		// can be paused and resumed. Launch.current then runs whatever the resume posted, such as
		// the wizard starting again after an empty name.
		ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(main), "controller");
		controller.pause().resume();
		Launch.current(main);
	}

	private static void next(AstrologicalProfileEditActivity wizard) {
		wizard.getNextButton().performClick();
		// Idling lets the slide change settle before the next slide's view is used.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A red photo, larger than the avatar, as a gallery returns it. */
	private static Uri pickedImage() throws Exception {
		// 600 by 800 pixels is larger than the 400-pixel avatar, so the assertions also prove the
		// photo was scaled down and cropped.
		Bitmap photo = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return Uri.fromFile(file);
	}

	/** The avatar is the picked photo cut to a 400-pixel circle. */
	private static void assertRedCircle(Bitmap avatar) {
		// The circle is 400 pixels wide. Its centre (200, 200) is red, and the corner pixel (5, 5)
		// lies outside the circle and is fully transparent.
		assertEquals(400, avatar.getWidth());
		assertEquals(Color.RED, avatar.getPixel(200, 200));
		assertEquals(0, Color.alpha(avatar.getPixel(5, 5)));
	}

	private static void assertProfile(View profile) {
		assertEquals("Ana", text(profile, R.id.profile_name_data));
		assertRedCircle(((BitmapDrawable) ((ImageView) profile.findViewById(R.id.avatar)).getDrawable()).getBitmap());
		// Each row holds a text view id, its expected string, an icon view id and its expected
		// drawable. These are the values for a Leo born 5 August 1990 at 14:30: Sagittarius
		// ascendant, fire, second decanate, Sol, metal horse and bat.
		int[][] fields = {
				{R.id.profile_western_sign_data, R.string.western_leo, R.id.profile_western_sign_icon, R.drawable.western_leo},
				{R.id.profile_ascendant_sign_data, R.string.western_sagittarius, R.id.profile_ascendant_sign_icon, R.drawable.western_sagittarius},
				{R.id.profile_element_data, R.string.element_fire, R.id.profile_element_icon, R.drawable.western_element_fire},
				{R.id.profile_decanate_data, R.string.second, R.id.profile_decanate_icon, R.drawable.decanate_second},
				{R.id.profile_planet_data, R.string.planet_sol, R.id.profile_planet_icon, R.drawable.planet_sol},
				{R.id.profile_chinese_element_data, R.string.element_metal, R.id.profile_chinese_element_icon, R.drawable.chinese_element_metal},
				{R.id.profile_chinese_sign_data, R.string.chinese_horse, R.id.profile_chinese_sign_icon, R.drawable.chinese_horse},
				{R.id.profile_mayan_sign_data, R.string.mayan_bat, R.id.profile_mayan_sign_icon, R.drawable.mayan_bat},
		};
		for (int[] field : fields) {
			assertEquals(profile.getContext().getString(field[1]), text(profile, field[0]));
			// Icons are compared by the resource id each drawable was created from, not by their
			// pixels.
			assertEquals(field[3], shadowOf(((ImageView) profile.findViewById(field[2])).getDrawable()).getCreatedFromResId());
		}
	}

	private static void assertHeader(MainMenuActivity main) {
		View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
		assertEquals("Ana", text(header, R.id.profile_name_data));
		assertEquals(main.getString(R.string.western_leo), text(header, R.id.profile_western_sign_data));
		assertRedCircle(((BitmapDrawable) ((ImageView) header.findViewById(R.id.avatar)).getDrawable()).getBitmap());
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
