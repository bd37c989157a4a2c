/*
 * A five-slide wizard that edits an AstrologicalProfile. The first slide can pick an avatar image
 * from gallery or camera apps. On Done, each slide's input is copied into the profile and the
 * Chinese, Mayan, element, decanate and ascendant fields are derived from the birth date and time.
 * Image picking runs through checkExternalStoragePermissions, possibly a permission request with
 * code 7 answered in onRequestPermissionsResult, then startImageChooser, whose result (code 1) is
 * forwarded to slide 0. A non-premium user completing a previously incomplete profile sees the
 * main interstitial, and the activity finishes once that ad closes or fails.
 */
package com.braravia.horoscope.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro;
import com.braravia.horoscope.AstrologicalProfile;
import com.braravia.horoscope.R;
import com.braravia.horoscope.SignCalculator;
import com.braravia.horoscope.ads.Interstitial;
import com.braravia.horoscope.fragment.AstrologicalProfileEditBirthdateFragment;
import com.braravia.horoscope.fragment.AstrologicalProfileEditBirthplaceFragment;
import com.braravia.horoscope.fragment.AstrologicalProfileEditBirthtimeFragment;
import com.braravia.horoscope.fragment.AstrologicalProfileEditPersonalFragment;
import com.braravia.horoscope.fragment.AstrologicalProfileEditWesternSignFragment;
import com.braravia.horoscope.manager.AdManager;
import com.braravia.horoscope.manager.BillingManager;
import com.braravia.horoscope.utils.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AstrologicalProfileEditActivity extends AppIntro {
	public AstrologicalProfile profile;

	/**
	 * Copies intent once per activity that can handle it, pins each copy to that activity's
	 * package, and appends the copies to the given list, which is changed in place and returned;
	 * if nothing resolves, the list comes back unchanged.
	 */
	private List<Intent> addPackageIntents(Context c, List<Intent> list, Intent intent) {
		List<ResolveInfo> resInfo = c.getPackageManager().queryIntentActivities(intent, 0);
		for (ResolveInfo resolveInfo : resInfo) {
			String packageName = resolveInfo.activityInfo.packageName;
			Intent targetedIntent = new Intent(intent);
			targetedIntent.setPackage(packageName);
			list.add(targetedIntent);
			Log.d("avatar", "Intent: " + intent.getAction() + " - Package: " + packageName);
		}
		return list;
	}

	/**
	 * Finishes the activity only once the ad is closed or cannot be used, reloading it first for
	 * its next showing; other states are ignored, so the wizard stays open while the ad is up.
	 */
	private void onMainInterstitialState(Interstitial.State state) {
		switch (state) {
			case FAILED_TO_LOAD:
			case FAILED_TO_SHOW:
			case DISMISSED:
				AdManager.mainInterstitial.load(this);
				finish();
				break;
		}
	}

	/**
	 * intentList may already hold gallery-pick intents; camera-capture intents are added only when
	 * the device reports some camera.
	 */
	private void startImageChooser(List<Intent> intentList) {
		if (getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
			Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			captureIntent.putExtra("return-data", true);

			try {
				// The camera app is told to write the full image to this FileProvider URI; the
				// authority string must match the provider declared for the app or getUriForFile
				// throws.
				String path = ImageUtils.getAvatarPath(this);
				Uri fileUri = FileProvider.getUriForFile(this, "com.braravia.horoscope.fileprovider", new File(path));

				// On Lollipop and older the URI is also put in ClipData with read and write grant
				// flags so the camera app can write to it.
				if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
					captureIntent.setClipData(ClipData.newRawUri("", fileUri));
					captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
				}

				captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

				intentList = addPackageIntents(this, intentList, captureIntent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// With an empty list no chooser starts at all. The last intent becomes the chooser's main
		// target and the rest go in EXTRA_INITIAL_INTENTS, e.g. two gallery apps plus one camera
		// app leave the camera intent as target and two extras.
		if (intentList.size() > 0) {
			Intent chooserIntent = Intent.createChooser(intentList.remove(intentList.size() - 1), getString(R.string.pick_image));
			chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[]{}));

			startActivityForResult(chooserIntent, 1);
		}
	}

	/**
	 * With the permission missing and a rationale due, the chooser opens with camera intents only;
	 * otherwise the permission is requested under code 7 and the chooser opens from
	 * onRequestPermissionsResult.
	 */
	public void checkExternalStoragePermissions() {
		int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
		if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
				startImageChooser(new ArrayList<>());
			} else {
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 7);
			}
		} else {
			startImageChooser(addPackageIntents(this, new ArrayList<>(), new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The first slide owns the image pick, so the chooser's result is handed to it before the
		// normal handling.
		AstrologicalProfileEditPersonalFragment fragment = (AstrologicalProfileEditPersonalFragment) this.fragments.get(0);
		if (fragment != null) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		profile = new AstrologicalProfile(getApplicationContext());

		getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));

		// Slide order matters: onActivityResult and onDonePressed read slides by index 0 to 4 and
		// cast them to these types.
		addSlide(new AstrologicalProfileEditPersonalFragment());
		addSlide(new AstrologicalProfileEditWesternSignFragment());
		addSlide(new AstrologicalProfileEditBirthdateFragment());
		addSlide(new AstrologicalProfileEditBirthtimeFragment());
		addSlide(new AstrologicalProfileEditBirthplaceFragment());

		showStatusBar(true);
		setWizardMode(true);
		setBackButtonVisibilityWithDone(true);
		setBarColor(Color.parseColor("#3F51B5"));
		setSeparatorColor(Color.parseColor("#2196F3"));
		showSkipButton(false);
	}

	@Override
	public void onDonePressed(Fragment fragment) {
		super.onDonePressed(fragment);

		// Read before the slides save anything, so isNew reflects the profile as it was when the
		// wizard opened.
		boolean isNew = !profile.checkCompleteness();

		// Personal details
		List<Fragment> fragments = this.getSlides();
		AstrologicalProfileEditPersonalFragment fragmentPersonal = null;
		AstrologicalProfileEditWesternSignFragment fragmentWestern = null;
		AstrologicalProfileEditBirthdateFragment fragmentBirthdate = null;
		AstrologicalProfileEditBirthtimeFragment fragmentBirthtime = null;
		AstrologicalProfileEditBirthplaceFragment fragmentBirthplace = null;

		// Each slide is saved in its own try so a failure in one still lets the remaining slides
		// save.
		try {
			fragmentPersonal = (AstrologicalProfileEditPersonalFragment) fragments.get(0);
			fragmentPersonal.saveData(profile);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// Western sign
		try {
			fragmentWestern = (AstrologicalProfileEditWesternSignFragment) fragments.get(1);
			fragmentWestern.saveData(profile);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// Birthdate
		try {
			fragmentBirthdate = (AstrologicalProfileEditBirthdateFragment) fragments.get(2);
			fragmentBirthdate.saveData(profile);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// Birthtime
		try {
			fragmentBirthtime = (AstrologicalProfileEditBirthtimeFragment) fragments.get(3);
			fragmentBirthtime.saveData(profile);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// Birthplace
		try {
			fragmentBirthplace = (AstrologicalProfileEditBirthplaceFragment) fragments.get(4);
			fragmentBirthplace.saveData(profile);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// Birth date and time are stored as strings of epoch milliseconds; a value of 0 skips
		// derivation, leaving the matching sign fields as empty strings.
		long birthDate = Long.parseLong(profile.get("birthDate"));
		int day = 0;
		int month = 0;
		int year = 0;

		String westernSign = "";
		String chinese = "";
		String mayan = "";
		String chineseElement = "";
		String decanate = "";

		String ascendantSign = "";

		if (birthDate != 0) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(birthDate);

			year = calendar.get(Calendar.YEAR);
			// Calendar.MONTH is zero-based (January is 0) and is passed to SignCalculator
			// unchanged.
			month = calendar.get(Calendar.MONTH);
			day = calendar.get(Calendar.DAY_OF_MONTH);

			westernSign = SignCalculator.computeWesternSign(day, month, year);
			chinese = SignCalculator.computeChineseSign(day, month, year);
			mayan = SignCalculator.computeMayanSign(day, month, year);
			chineseElement = SignCalculator.computeChineseElement(year);
			decanate = SignCalculator.computeDecanate(day, month, year);
		}

		long birthTime = Long.parseLong(profile.get("birthTime"));
		int hour = 0;

		if (birthTime != 0) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(birthTime);

			hour = calendar.get(Calendar.HOUR_OF_DAY);

			// The ascendant uses the western sign derived above, so with a birth time but a zero
			// birth date it receives an empty string.
			ascendantSign = SignCalculator.computeAscendantSign(westernSign, hour);
		}

		// The western sign computed here only feeds the ascendant; it is not written back to the
		// profile.
		profile.set("chineseSign", chinese);
		profile.set("mayanSign", mayan);
		profile.set("ascendant", ascendantSign);
		profile.set("chineseElement", chineseElement);
		profile.set("decanate", decanate);

		if (!BillingManager.premiumPurchased && isNew) {
			// The observer is registered before show so that dismissal or failure reaches
			// onMainInterstitialState and finishes the activity.
			AdManager.mainInterstitial.state.observe(this, this::onMainInterstitialState);
			AdManager.mainInterstitial.show(this);
		} else {
			this.finish();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		List<Intent> list = new ArrayList<>();
		// Answers the code 7 request: on grant, gallery-pick intents are added, and the chooser
		// opens either way, with camera intents only after a denial.
		if (requestCode == 7) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				list = addPackageIntents(this, list, new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
			}
			startImageChooser(list);
		}
	}
}
