/*
 * Splash screen that connects billing, requests ad consent and runs an 8 s progress timer while
 * those and the ads load, then shows an enter button leading to MainMenuActivity with this
 * intent's action copied over. LiveData observers registered in onCreate react to BillingManager,
 * ConsentManager, AdManager and splash-interstitial states. The timerPaused flag is shared between
 * those observers and the timer: setting it makes the running timer cancel itself at its next
 * tick, and consent OBTAINED or a premium PURCHASES_FETCHED starts a new one. Non-premium users
 * with ads allowed pass through the splash interstitial; with NO_ADS they get a dialog offering
 * the consent form again or the premium purchase.
 */
package com.braravia.horoscope.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.splashscreen.SplashScreen;
import androidx.core.widget.ContentLoadingProgressBar;

import com.braravia.horoscope.R;
import com.braravia.horoscope.ads.Interstitial;
import com.braravia.horoscope.manager.AdManager;
import com.braravia.horoscope.manager.BillingManager;
import com.braravia.horoscope.manager.ConsentManager;

public class IntroActivity extends AppCompatActivity {

	private ContentLoadingProgressBar progressBar;
	private TextView loadingTextView;
	private Button enterButton;

	/**
	 * 8000 / 250 gives 32 ticks; each adds 250 ms, so progress rises by 250 * 100 / 8000 = 3 per
	 * tick after integer division.
	 */
	private final long tickIntervalMillis = 250;
	private final long totalDurationMillis = 8000;
	/**
	 * Not reset when the timer restarts, so the bar resumes where it paused while the new timer
	 * runs a full 8 s.
	 */
	private long elapsedMillis = 0;
	private boolean timerPaused = false;

	private void onBillingState(BillingManager.State state) {
		switch (state) {
			case NOT_CONNECTED:
				Log.d("SplashActivity", "Received billing manager state: NOT_CONNECTED");
				break;

			case CONNECTION_FAILED:
				Log.d("SplashActivity", "Received billing manager state: CONNECTION_FAILED");
				break;

			case DISCONNECTED:
				Log.d("SplashActivity", "Received billing manager state: DISCONNECTED");
				break;

			case CONNECTING:
				Log.d("SplashActivity", "Received billing manager state: CONNECTING");
				break;

			case CONNECTED:
				Log.d("SplashActivity", "Received billing manager state: CONNECTED");
				break;

			case PURCHASES_FETCHED:
				Log.d("SplashActivity", "Received billing manager state: PURCHASES_FETCHED");
				// Restarts the timer only for a premium user whose timer was paused, e.g. by the
				// NO_ADS dialog while buying premium.
				if (BillingManager.premiumPurchased && timerPaused) {
					startSplashTimer();
				}
				break;

			case PURCHASE_CANCELLED:
				Log.d("SplashActivity", "Received billing manager state: PURCHASE_CANCELLED");
				Log.v("SplashActivity", "Purchase was cancelled, showing consent or purchase dialog...");

				showConsentOrPurchaseDialog(this);
				break;

			case PURCHASE_COMPLETED:
				Log.d("SplashActivity", "Received billing manager state: PURCHASE_COMPLETED");
				// Purchases are fetched again so premiumPurchased is refreshed; the
				// PURCHASES_FETCHED case above then resumes a paused timer.
				BillingManager.fetchPurchases();
				break;
		}
	}

	private void onConsentState(ConsentManager.State state) {
		switch (state) {
			case UNKNOWN:
				Log.d("SplashActivity", "Received consent manager state: UNKNOWN");
				break;

			case REQUESTING:
				Log.d("SplashActivity", "Received consent manager state: REQUESTING");
				break;

			case OBTAINED:
				Log.d("SplashActivity", "Received consent manager state: OBTAINED");
				if (timerPaused) {
					startSplashTimer();
				}
				break;

			case REQUIRED:
				Log.d("SplashActivity", "Received consent manager state: REQUIRED");

				// The timer is paused while the consent form is up; OBTAINED starts it again.
				timerPaused = true;
				ConsentManager.loadAndShowConsentForm(this);
				break;

			case NOT_REQUIRED:
				Log.d("SplashActivity", "Received consent manager state: NOT_REQUIRED");
				break;
		}
	}

	private void onConsentPermission(ConsentManager.Permission permission) {
		switch (permission) {
			case UNDEFINED:
				Log.d("SplashActivity", "Received consent manager permission: UNDEFINED");
				break;

			case NO_ADS:
				Log.d("SplashActivity", "Received consent manager permission: NO_ADS");
				break;

			case NON_PERSONALIZED_ADS:
				Log.d("SplashActivity", "Received consent manager permission: NON_PERSONALIZED_ADS");
				// Ads are initialised only once some ad permission is known; UNDEFINED and NO_ADS
				// leave them uninitialised.
				AdManager.initialize(this);
				break;

			case PERSONALIZED_ADS:
				Log.d("SplashActivity", "Received consent manager permission: PERSONALIZED_ADS");
				AdManager.initialize(this);
				break;
		}
	}

	private void onAdsState(AdManager.State state) {
		switch (state) {
			case NOT_INITIALIZED:
				Log.d("SplashActivity", "Received ads manager state: NOT_INITIALIZED");
				break;

			case INITIALIZING:
				Log.d("SplashActivity", "Received ads manager state: INITIALIZING");
				break;

			case INITIALIZED:
				Log.d("SplashActivity", "Received ads manager state: INITIALIZED");
				// Ad units load only for non-premium users; the splash interstitial's LOADED or
				// FAILED_TO_LOAD state is what lets the timer show the enter button.
				if (!BillingManager.premiumPurchased) {
					AdManager.splashInterstitial.load(this);
					AdManager.mainBanner.load(this, null);
					AdManager.mainInterstitial.load(this);
					AdManager.listInterstitial.load(this);
				}
				break;
		}
	}

	private void onSplashInterstitialState(Interstitial.State state) {
		// Built on every state change but used only when the splash ad was dismissed or could not
		// be shown.
		Intent intent = new Intent(IntroActivity.this.getApplicationContext(), MainMenuActivity.class);
		intent.setAction(getIntent().getAction());

		switch (state) {
			case DISMISSED:
			case FAILED_TO_SHOW:
				startActivity(intent);
				finish();
				break;
		}
	}

	private void onPurchaseDialogNegative(DialogInterface dialogInterface, int which) {
		dialogInterface.dismiss();

		// Without loaded product details the dialog simply closes and no purchase starts.
		if (BillingManager.premiumProductDetails != null) {
			BillingManager.startPremiumPurchase(this);
		}
	}

	private void onConsentDialogPositive(DialogInterface dialogInterface, int which) {
		dialogInterface.dismiss();
		ConsentManager.loadAndShowConsentForm(this);
	}

	/**
	 * Clears the pause flag and starts a new 8 s countdown; apart from onCreate, callers only do
	 * this when the flag was set.
	 */
	private void startSplashTimer() {
		timerPaused = false;

		new CountDownTimer(totalDurationMillis, tickIntervalMillis) {
			public void onTick(long millisUntilFinished) {
				if (timerPaused) {
					Log.d("SplashActivity", "Pausing timer");
					this.cancel();
					return;
				}

				// Update the progress bar
				elapsedMillis += tickIntervalMillis;
				int progress = (int) ((elapsedMillis * 100) / totalDurationMillis);

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					progressBar.setProgress(progress, true);
				} else {
					progressBar.setProgress(progress);
				}

				// Progress to the button only once consent is settled and billing is usable or has
				// failed to connect, so a billing outage does not block entry.
				if ((ConsentManager.state.getValue() == ConsentManager.State.NOT_REQUIRED || ConsentManager.state.getValue() == ConsentManager.State.OBTAINED)
						&& (BillingManager.state.getValue() == BillingManager.State.PURCHASES_FETCHED ||
						BillingManager.state.getValue() == BillingManager.State.CONNECTED ||
						BillingManager.state.getValue() == BillingManager.State.CONNECTION_FAILED)) {

					if (!BillingManager.premiumPurchased) {
						if (ConsentManager.permission.getValue() != ConsentManager.Permission.NO_ADS) {

							// Stop timer and show button
							if (AdManager.splashInterstitial.state.getValue() == Interstitial.State.LOADED
									|| AdManager.splashInterstitial.state.getValue() == Interstitial.State.FAILED_TO_LOAD) {

								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
									progressBar.setProgress(100, true);
								} else {
									progressBar.setProgress(100);
								}

								// Pausing makes the next tick cancel the timer, so onFinish never
								// runs and the button set up here stays in place.
								timerPaused = true;

								loadingTextView.setVisibility(View.GONE);
								progressBar.setVisibility(View.GONE);
								enterButton.setVisibility(View.VISIBLE);

								enterButton.setOnClickListener((view) -> {
									// Disabled at once so repeated taps cannot show the ad or
									// start the menu twice.
									view.setEnabled(false);

									// A loaded ad is shown and navigation waits for
									// onSplashInterstitialState; after a failed load the menu
									// opens directly.
									if (AdManager.splashInterstitial.state.getValue() == Interstitial.State.LOADED) {
										AdManager.splashInterstitial.show(IntroActivity.this);
									} else {
										Intent intent = new Intent(IntroActivity.this.getApplicationContext(), MainMenuActivity.class);
										intent.setAction(getIntent().getAction());

										finish();
										startActivity(intent);
									}
								});
							}
						} else {
							// A non-premium user without ad permission is stopped here until
							// consent is obtained or premium is bought.
							timerPaused = true;

							Log.v("SplashActivity", "Consent permission is NO_ADS, showing consent or purchase dialog...");
							showConsentOrPurchaseDialog(IntroActivity.this);
						}
					} else {
						// For premium users the timer is not paused, so each later tick sets up
						// the button again until onFinish.
						loadingTextView.setVisibility(View.GONE);
						progressBar.setVisibility(View.GONE);
						enterButton.setVisibility(View.VISIBLE);

						enterButton.setOnClickListener((view) -> {
							view.setEnabled(false);

							Intent intent = new Intent(IntroActivity.this.getApplicationContext(), MainMenuActivity.class);
							intent.setAction(getIntent().getAction());

							finish();
							startActivity(intent);
						});
					}
				}
			}

			// Reached only if 8 s pass without a pause; the button then skips the ad whatever the
			// load states are.
			public void onFinish() {
				Log.d("SplashActivity", "Timer finished");

				loadingTextView.setVisibility(View.GONE);
				progressBar.setVisibility(View.GONE);
				enterButton.setVisibility(View.VISIBLE);

				enterButton.setOnClickListener((view) -> {
					view.setEnabled(false);

					Intent intent = new Intent(IntroActivity.this.getApplicationContext(), MainMenuActivity.class);
					intent.setAction(getIntent().getAction());

					finish();
					startActivity(intent);
				});
			}
		}.start();
	}

	@Override
	protected void onCreate(Bundle bundle) {
		// installSplashScreen has to run before super.onCreate.
		SplashScreen.installSplashScreen(this);
		super.onCreate(bundle);
		setContentView(R.layout.activity_intro);

		progressBar = findViewById(R.id.progressBar);
		loadingTextView = findViewById(R.id.loadingTextView);
		enterButton = findViewById(R.id.enterButton);

		// Observers are registered before connect and requestConsentInfo start work, so their
		// first state changes are received.
		BillingManager.state.observe(this, this::onBillingState);
		ConsentManager.state.observe(this, this::onConsentState);
		ConsentManager.permission.observe(this, this::onConsentPermission);
		AdManager.state.observe(this, this::onAdsState);
		AdManager.splashInterstitial.state.observe(this, this::onSplashInterstitialState);

		BillingManager.connect(this);
		ConsentManager.requestConsentInfo(this);
		startSplashTimer();
	}

	public void showConsentOrPurchaseDialog(@NonNull Activity activity) {
		// Skips the dialog when the activity is already going away.
		if (activity.isFinishing()) return;

		// Not cancelable, so the user must choose between the consent form and the purchase.
		new AlertDialog.Builder(activity)
				.setTitle(R.string.consent_required_dialog_title)
				.setMessage(R.string.consent_required_dialog_text)
				.setCancelable(false)
				.setNegativeButton(activity.getString(R.string.no), (dialogInterface, which) -> onPurchaseDialogNegative(dialogInterface, which))
				.setPositiveButton(activity.getString(R.string.yes), (dialogInterface, which) -> onConsentDialogPositive(dialogInterface, which))
				.show();
	}
}
