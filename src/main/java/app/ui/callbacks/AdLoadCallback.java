/*
 * Handles interstitial-state changes passed to the callback method a, with kind choosing the owner
 * and its reaction. For the profile-edit activity, a failure or a dismissal reloads the shared
 * rewarded ad and closes the activity. For the roulette and "what's my" fragments, a missing or
 * failed load triggers a reload, SHOWN records an AdRequest, and a dismissal or failure to show
 * reloads, calls state.h with the view lifecycle owner and navigates to the result. States not
 * listed for an owner are ignored.
 */
package app.ui.callbacks;

import androidx.lifecycle.P_2;

import com.braravia.horoscope.activity.MainActivity;
import com.braravia.horoscope.activity.ProfileEditActivity;
import com.braravia.horoscope.ads.Interstitial$State;
import com.braravia.horoscope.ads.InterstitialAdManager;
import com.braravia.horoscope.ui.roulette.RouletteGameFragment;
import com.braravia.horoscope.ui.whatsmy.WhatsMyFragment;

import app.analytics.events.AdController;
import app.analytics.events.AdRequest;

public final class AdLoadCallback implements P_2 {

	/**
	 * 0 for ProfileEditActivity, 1 for RouletteGameFragment, any other value for WhatsMyFragment.
	 * A mismatched owner fails at the cast.
	 */
	public final int kind;
	public final Object owner;

	public AdLoadCallback( Object owner, int kind ) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final void a( Object obj ) {
		Interstitial$State state = (Interstitial$State) obj;
		switch ( kind ) {
			case 0: {
				ProfileEditActivity profileEditActivity = (ProfileEditActivity) owner;
				// Throws NullPointerException at once if owner is null.
				profileEditActivity.getClass();
				switch ( state ) {
					case FAILED_TO_LOAD:
					case FAILED_TO_SHOW:
					case DISMISSED:
						// The application context is used because the activity finishes on the
						// next line.
						AdController.rewardedAd.loadAd( profileEditActivity.getApplicationContext() );
						profileEditActivity.finish();
						return;
					default:
						return;
				}
			}
			case 1: {
				RouletteGameFragment rouletteGameFragment = (RouletteGameFragment) owner;
				rouletteGameFragment.getClass();
				switch ( state ) {
					case NOT_LOADED:
					case FAILED_TO_LOAD:
						AdController.rewardedAd.loadAd( rouletteGameFragment.requireActivity().getApplicationContext() );
						return;
					case SHOWN:
						// The roulette branch always records fixed western and weekly types, while
						// the "what's my" branch uses the fragment's own types.
						AdController.recordLoad( new AdRequest( MainActivity.HoroscopeType.WESTERN, MainActivity.ScreenType.WEEKLY_HOROSCOPE ) );
						return;
					case DISMISSED:
					case FAILED_TO_SHOW:
						InterstitialAdManager adManager = AdController.rewardedAd;
						adManager.loadAd( rouletteGameFragment.requireActivity().getApplicationContext() );
						adManager.state.h( rouletteGameFragment.getViewLifecycleOwner() );
						// Reached after a dismissal or a failed show, so the user gets the result
						// whether or not the ad played.
						rouletteGameFragment.navigateToResult();
						return;
					default:
						return;
				}
			}
			default: {
				WhatsMyFragment whatsMyFragment = (WhatsMyFragment) owner;
				whatsMyFragment.getClass();
				switch ( state ) {
					case NOT_LOADED:
					case FAILED_TO_LOAD:
						AdController.rewardedAd.loadAd( whatsMyFragment.requireActivity().getApplicationContext() );
						return;
					case SHOWN:
						AdController.recordLoad( new AdRequest( whatsMyFragment.horoscopeType, whatsMyFragment.screenType ) );
						return;
					case DISMISSED:
					case FAILED_TO_SHOW:
						InterstitialAdManager adManager = AdController.rewardedAd;
						adManager.loadAd( whatsMyFragment.requireActivity().getApplicationContext() );
						adManager.state.h( whatsMyFragment.getViewLifecycleOwner() );
						whatsMyFragment.navigateToResult();
						return;
					default:
						return;
				}
			}
		}
	}
}
