/*
 * Serves as a single click listener for many screens, with actionType choosing how target is cast
 * and what the click does. The actions include launching billing from the paywall, requesting an
 * image pick, opening profile editing and moving to roulette screens. Text-field delegates use it
 * to clear text, forward icon clicks and toggle password masking. Actions 4 and 7 put a rewarded
 * ad before the result screen when one is allowed and already loaded; every branch of theirs ends
 * in navigateToResult, either directly or through AdLoadCallback.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.C0_2;
import androidx.lifecycle.K_2;
import androidx.navigation.v_2;

import com.google.android.material.datepicker.m_2;
import com.braravia.horoscope.R;
import com.braravia.horoscope.ads.InterstitialAdManager;
import com.braravia.horoscope.activity.MainActivity;
import com.braravia.horoscope.activity.PaywallActivity;
import com.braravia.horoscope.activity.ProfileEditActivity;
import com.braravia.horoscope.ads.Interstitial$State;
import com.braravia.horoscope.ui.profile.ProfileEditPersonalFragment;
import com.braravia.horoscope.ui.profile.ProfileFragment;
import com.braravia.horoscope.ui.roulette.RouletteGameFragment;
import com.braravia.horoscope.ui.roulette.RoulettePreGameFragment;
import com.braravia.horoscope.ui.roulette.RouletteResultFragment;
import com.braravia.horoscope.ui.whatsmy.WhatsMyFragment;

import app.analytics.events.AdController;
import app.analytics.events.AdRequest;
import app.analytics.events.AdsConfig;
import app.picker.InitialMediaType;
import app.picker.PickerOption;
import app.picker.SelectedMediaType;
import app.textfield.ClearTextDelegate;
import app.textfield.IconClickDelegate;
import app.textfield.PasswordToggleDelegate;

import java.util.Objects;

public final class ClickDispatcher implements View.OnClickListener {

	/**
	 * Must match the class of target; a mismatched pair fails with ClassCastException at the cast.
	 */
	public final int actionType;
	public final Object target;

	public ClickDispatcher( Object target, int actionType ) {
		this.actionType = actionType;
		this.target = target;
	}

	@Override
	public final void onClick( View view ) {
		switch( actionType ) {

			case 0: {
				PaywallActivity paywallActivity = (PaywallActivity) target;
				paywallActivity.getClass();
				try {
					// If launching the billing flow throws anything, the connection is started
					// again with the application context and the paywall closes.
					AdsConfig.launchBillingFlow( paywallActivity );
				} catch ( Exception e ) {
					AdsConfig.startConnection( paywallActivity.getApplicationContext() );
					paywallActivity.finish();
				}
				return;
			}

			case 1:
				( (m_2) target ).k();
				throw null;

			case 2: {
				ProfileEditPersonalFragment profileEditPersonalFragment = (ProfileEditPersonalFragment) target;

				InitialMediaType initialType = InitialMediaType.INSTANCE;
				if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && C0_2.C() >= 2 ) ) {
					MediaStore.getPickImagesMaxLimit();
				}
				PickerOption option = PickerOption.INSTANCE;
				SelectedMediaType selectedType = SelectedMediaType.INSTANCE;
				androidx.activity.result.m_2 request = new androidx.activity.result.m_2();
				request.a = initialType;
				if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && C0_2.C() >= 2 ) ) {
					MediaStore.getPickImagesMaxLimit();
				}
				// This second write replaces initialType, so the request reaches the launcher
				// holding selectedType and option.
				request.a = selectedType;
				request.b = option;
				profileEditPersonalFragment.imagePickerLauncher.a( request );
				return;
			}

			case 3: {
				ProfileFragment profileFragment = (ProfileFragment) target;
				profileFragment.getClass();
				// The hosting activity serves as the Intent's context, so ProfileEditActivity
				// starts in that activity's task.
				Intent intent = new Intent( profileFragment.requireActivity(), ProfileEditActivity.class );
				profileFragment.startActivity( intent );
				return;
			}

			case 4: {
				RouletteGameFragment rouletteGameFragment = (RouletteGameFragment) target;

				Objects.toString( rouletteGameFragment.sign );
				// While AdsConfig.connecting is set, no ad is tried and the result opens directly.
				if ( AdsConfig.connecting ) {
					rouletteGameFragment.navigateToResult();
				} else {
					if ( AdController.canLoad( new AdRequest( MainActivity.HoroscopeType.WESTERN, MainActivity.ScreenType.WEEKLY_HOROSCOPE ) ) ) {
						InterstitialAdManager adManager = AdController.rewardedAd;
						// The callback, with kind 1, is registered for the fragment's view
						// lifecycle before any show, so it receives the SHOWN, DISMISSED and
						// failure states that follow.
						adManager.state.e( rouletteGameFragment.getViewLifecycleOwner(), new AdLoadCallback( rouletteGameFragment, 1 ) );
						K_2 adState = adManager.state;
						// Only an ad that is already loaded is shown. Otherwise state.h is called
						// and the user moves on without waiting for a load.
						if ( adState.d() == Interstitial$State.LOADED ) {
							adManager.show( rouletteGameFragment.requireActivity() );
						} else {
							adState.h( rouletteGameFragment.getViewLifecycleOwner() );
							rouletteGameFragment.navigateToResult();
						}
					} else {
						// When canLoad refuses, the request is still recorded and the user goes
						// straight on. Every path reaches navigateToResult here or in the callback.
						AdController.recordLoad( new AdRequest( MainActivity.HoroscopeType.WESTERN, MainActivity.ScreenType.WEEKLY_HOROSCOPE ) );
						rouletteGameFragment.navigateToResult();
					}
				}
				return;
			}

			case 5: {
				RoulettePreGameFragment roulettePreGameFragment = (RoulettePreGameFragment) target;
				try {
					v_2.b( roulettePreGameFragment.requireView() ).n( R.id.navigation_roulette_game, null, null );
				} catch ( IllegalArgumentException e2 ) {
					// An IllegalArgumentException from the navigation call is logged at verbose
					// level instead of crashing the click.
					Log.v( "MainActivity", "navigate: " + e2.getMessage() );
				}
				return;
			}

			case 6:
				RouletteResultFragment rouletteResultFragment = (RouletteResultFragment) target;
				rouletteResultFragment.handleClick();
				return;

			case 7: {
				WhatsMyFragment whatsMyFragment = (WhatsMyFragment) target;
				if ( AdsConfig.connecting ) {
					whatsMyFragment.navigateToResult();
				} else {
					// Same flow as action 4, but it uses the fragment's own horoscope and screen
					// types, and callback kind 2 routes to AdLoadCallback's default branch.
					if ( AdController.canLoad( new AdRequest( whatsMyFragment.horoscopeType, whatsMyFragment.screenType ) ) ) {
						InterstitialAdManager adManager = AdController.rewardedAd;
						adManager.state.e( whatsMyFragment.getViewLifecycleOwner(), new AdLoadCallback( whatsMyFragment, 2 ) );
						K_2 adState = adManager.state;
						if ( adState.d() == Interstitial$State.LOADED ) {
							adManager.show( whatsMyFragment.requireActivity() );
						} else {
							adState.h( whatsMyFragment.getViewLifecycleOwner() );
							whatsMyFragment.navigateToResult();
						}
					} else {
						AdController.recordLoad( new AdRequest( whatsMyFragment.horoscopeType, whatsMyFragment.screenType ) );
						whatsMyFragment.navigateToResult();
					}
				}
				return;
			}

			case 8: {
				ClearTextDelegate clearTextDelegate = (ClearTextDelegate) target;
				EditText editText = clearTextDelegate.editText;
				// A delegate without an EditText ignores the click. refreshState runs only after a
				// clear.
				if ( editText != null ) {
					Editable text = editText.getText();
					if ( text != null ) {
						text.clear();
					}
					clearTextDelegate.refreshState();
				}
				return;
			}

			case 9:
				IconClickDelegate iconClickDelegate = (IconClickDelegate) target;
				iconClickDelegate.handleIconClick();
				return;

			default: {
				PasswordToggleDelegate passwordToggleDelegate = (PasswordToggleDelegate) target;
				TextView textView = passwordToggleDelegate.textField;
				if ( textView != null ) {
					// Saved before the transformation method is swapped and restored afterwards,
					// so the cursor keeps its place; -1 means no selection and is not restored.
					int selectionEnd = textView.getSelectionEnd();
					boolean hidden = false;
					TextView textView2 = passwordToggleDelegate.textField;
					if ( textView2 != null && textView2.getTransformationMethod() instanceof PasswordTransformationMethod ) {
						hidden = true;
					}
					// Toggles masking: a PasswordTransformationMethod is replaced by null to show
					// plain text, and any other method is replaced by the shared password mask.
					if ( hidden ) {
						passwordToggleDelegate.textField.setTransformationMethod( null );
					} else {
						passwordToggleDelegate.textField.setTransformationMethod( PasswordTransformationMethod.getInstance() );
					}
					if ( selectionEnd >= 0 ) {
						passwordToggleDelegate.textField.setSelection( selectionEnd );
					}
					passwordToggleDelegate.refreshState();
				}
			}
		}
	}
}
