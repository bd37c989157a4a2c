/*
 * Drives the yes/no roulette screens by hand under Robolectric, where no GL thread runs. The tests
 * call the renderer's surface and frame callbacks themselves, advance the shadow clock 16 ms per
 * frame, and dispatch touches to the wheel's surface view. Afterwards they read the renderer's
 * state, angle and targetAngle to work out which sign the wheel stopped on and check the result
 * screen against it. Two play rounds go pre-game, game, result, then restart. A second test checks
 * which presses start a spin and that a running spin ignores further presses.
 */
package com.braravia.horoscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.braravia.horoscope.activity.MainMenuActivity;
import com.braravia.horoscope.entity.MainMenuItem;
import com.braravia.horoscope.fragment.RouletteGameFragment;
import com.braravia.horoscope.fragment.RoulettePreGameFragment;
import com.braravia.horoscope.fragment.RouletteResultFragment;
import com.braravia.horoscope.graphics.RouletteGLRenderer;
import com.braravia.horoscope.graphics.RouletteGLSurfaceView;
import com.braravia.horoscope.manager.AdManager;
import com.braravia.horoscope.manager.BillingManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** The yes/no roulette: Start, a spin of the wheel, the sign it stops on and the answer. */
@RunWith(RobolectricTestRunner.class)
public class RouletteTest {

	/**
	 * Western sign keys in wheel sector order. Sector k maps to "western_" + SIGNS[k].
	 */
	private static final String[] SIGNS = {"aries", "taurus", "gemini", "cancer", "leo", "virgo",
			"libra", "scorpio", "sagittarius", "capricorn", "aquarius", "pisces"};

	@Before
	public void setUp() {
		// Clears premium status and the roulette run count, so every test starts as a first,
		// non-premium run.
		BillingManager.premiumPurchased = false;
		MainMenuActivity.rouletteRunCount = 0;
	}

	@Test
	public void spinNamesTheSignTheWheelStopsOnAndRestartPlaysAgain() {
		MainMenuActivity activity = Launch.throughIntro(null);
		ExpandableListView menu = activity.findViewById(R.id.listView);
		int child = 0;
		// Finds the roulette by its name string rather than by position, because the menu's child
		// positions change with the language.
		while (((MainMenuItem) menu.getExpandableListAdapter().getChild(0, child)).getNameStringId() != R.string.yesno_roulette) {
			child++;
		}
		RoulettePreGameFragment pre = (RoulettePreGameFragment) Launch.openMenuItem(activity, 0, child);
		Launch.noAdLoaded(AdManager.mainInterstitial);

		// Two rounds: the second starts from the pre-game screen that Restart returns to, so
		// replaying is covered.
		for (int round = 0; round < 2; round++) {
			pre.requireView().findViewById(R.id.startButton).performClick();
			RouletteGameFragment game = (RouletteGameFragment) Launch.current(activity);
			RouletteGLRenderer renderer = surface(game);
			// An offset of 0 presses the exact centre, which starts the spin.
			touch(game, 0);
			assertEquals(View.GONE, game.requireView().findViewById(R.id.introText).getVisibility());
			// Up to 5000 frames, about 80 simulated seconds; the loop stops earlier once the
			// renderer reaches FINISH.
			frames(renderer, 5000);

			View resultButton = game.requireView().findViewById(R.id.resultButton);
			assertEquals(View.VISIBLE, resultButton.getVisibility());
			resultButton.performClick();
			RouletteResultFragment result = (RouletteResultFragment) Launch.current(activity);

			// The wheel stops at its target, two turns less 30 degrees past the sector the touch chose.
			assertEquals(renderer.targetAngle, renderer.angle, 1f);
			// Sector index from the final angle: for a target of 780, (780 − 690) / 30 = 3, which
			// is cancer. The int cast truncates, so the 1-degree tolerance above matters.
			int stoppedOn = ((int) renderer.targetAngle - 690) / 30;
			TextView name = result.requireView().findViewById(R.id.sign_name);
			assertEquals(activity.getString(activity.getResources().getIdentifier("western_" + SIGNS[stoppedOn], "string",
					activity.getPackageName())), name.getText().toString());
			TextView answer = result.requireView().findViewById(R.id.resultText);
			// Even sectors answer yes and odd sectors answer no; sector 3 gives no.
			assertEquals(activity.getString(stoppedOn % 2 == 0 ? R.string.yes : R.string.no), answer.getText().toString());

			result.requireView().findViewById(R.id.restartButton).performClick();
			pre = (RoulettePreGameFragment) Launch.current(activity);
		}
		// Each run's ad handler goes once the ad it asked for has an outcome.
		assertFalse(Launch.observedAfterTheLoadsFail(AdManager.mainInterstitial));
	}

	@Test
	public void onlyAPressAtTheCentreBeforeASpinStartsOne() {
		MainMenuActivity activity = Launch.throughIntro(null);
		// Puts the game fragment straight into the container, skipping the pre-game screen and its
		// ad.
		activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, new RouletteGameFragment()).commit();
		RouletteGameFragment game = (RouletteGameFragment) Launch.current(activity);
		RouletteGLRenderer renderer = surface(game);

		// A press 150 px right of the centre leaves the wheel in START and keeps the intro text
		// visible.
		touch(game, 150);
		assertEquals(RouletteGLRenderer.State.START, renderer.state);
		assertEquals(View.VISIBLE, game.requireView().findViewById(R.id.introText).getVisibility());

		touch(game, 0);
		// Records the target chosen by the centre press, so the check below can show that the
		// second press did not change it.
		float target = renderer.targetAngle;
		// 100 frames is 1.6 simulated seconds, which is still mid-spin.
		frames(renderer, 100);
		touch(game, 0);
		assertEquals(RouletteGLRenderer.State.SPIN, renderer.state);
		assertEquals(target, renderer.targetAngle, 0f);
		// Partway through the spin, the angle is above 0 but has not reached the target.
		assertTrue(renderer.angle > 0 && renderer.angle < target);
		assertEquals(View.INVISIBLE, game.requireView().findViewById(R.id.resultButton).getVisibility());
	}

	/** The GL thread's start: the surface is made and frames run from then on. */
	private static RouletteGLRenderer surface(RouletteGameFragment game) {
		// Calls the renderer directly with null GL arguments and a 320×480 surface, then runs one
		// frame so its first draw has happened.
		RouletteGLRenderer renderer = wheel(game).renderer;
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, 320, 480);
		frames(renderer, 1);
		return renderer;
	}

	/** A press on the wheel, offset to the right of its centre by the given pixels. */
	private static void touch(RouletteGameFragment game, int offset) {
		RouletteGLSurfaceView wheel = wheel(game);
		long now = SystemClock.uptimeMillis();
		// Only a DOWN event is sent, at the view's middle plus the offset; its height is used
		// unchanged.
		MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f + offset, wheel.getHeight() / 2f, 0);
		wheel.dispatchTouchEvent(down);
		down.recycle();
		// Idling the main looper runs any UI work the touch posted, such as hiding the intro text.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs frames 16 ms apart, as the GL thread does, until the wheel stops or the count runs out. */
	private static void frames(RouletteGLRenderer renderer, int count) {
		// The loop checks the state before each frame, so no frames are drawn after FINISH.
		for (int frame = 0; frame < count && renderer.state != RouletteGLRenderer.State.FINISH; frame++) {
			// Moves the Robolectric system clock forward before each draw, so time-based motion
			// advances as it would at about 60 frames per second.
			ShadowSystemClock.advanceBy(Duration.ofMillis(16));
			renderer.onDrawFrame(null);
		}
		// Runs the UI updates the renderer posted, such as showing the result button.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static RouletteGLSurfaceView wheel(RouletteGameFragment game) {
		// Expects the wheel to be the first child of the fragment's root ViewGroup.
		return (RouletteGLSurfaceView) ((ViewGroup) game.requireView()).getChildAt(0);
	}
}
