package com.braravia.horoscope;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.braravia.horoscope.activity.IntroActivity;
import com.braravia.horoscope.activity.MainMenuActivity;
import com.braravia.horoscope.ads.Interstitial;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

/** Starts the app as its launcher does: IntroActivity, its splash timer, then the Enter button. */
public final class Launch {

	private Launch() {
	}

	/** Runs the splash with the given action (or none) and returns the main menu it opens. */
	public static MainMenuActivity throughIntro(String action) {
		Intent launch = new Intent(RuntimeEnvironment.getApplication(), IntroActivity.class);
		launch.setAction(action);
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, launch).setup().get();
		View enter = intro.findViewById(R.id.enterButton);
		// At most 40 ticks of 250 ms, so up to 10 seconds of splash time; it stops at the first
		// tick on which Enter shows.
		for (int tick = 0; tick < 40 && enter.getVisibility() != View.VISIBLE; tick++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
		}
		enter.performClick();
		Intent next = shadowOf(intro).getNextStartedActivity();
		return main(next);
	}

	/** Starts MainMenuActivity with the given intent, as a notification or a link does. */
	public static MainMenuActivity main(Intent intent) {
		// Runs before every start, so a root read for an earlier test's files folder is never
		// reused.
		forgetFileProviderRoots();
		MainMenuActivity activity = Robolectric.buildActivity(MainMenuActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/**
	 * FileProvider keeps the roots it has read in a static map, while each Robolectric test has
	 * its own files folder: a new process starts with none kept.
	 */
	private static void forgetFileProviderRoots() {
		try {
			Field cache = FileProvider.class.getDeclaredField("sCache");
			cache.setAccessible(true);
			((Map<?, ?>) cache.get(null)).clear();
		} catch (ReflectiveOperationException e) {
			// A missing field shows up as a failed test rather than as a stale cache.
			throw new AssertionError(e);
		}
	}

	/** Clicks a child of the main menu, as a user does, and returns the screen it opens. */
	public static Fragment openMenuItem(MainMenuActivity activity, int group, int child) {
		ExpandableListView list = activity.findViewById(R.id.listView);
		// The menu collapses its open group when expandGroup is called on it again, as a tap never does.
		if (!list.isGroupExpanded(group)) {
			list.expandGroup(group);
		}
		// Flat positions count group rows and expanded children alike: with no header views, group
		// 0 child 2 is position 3.
		int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
		list.performItemClick(null, position, 0);
		return current(activity);
	}

	/**
	 * Gives the ad slot a new state in which no ad could be loaded, so that observers which
	 * earlier tests left on the old one don't count.
	 */
	public static void noAdLoaded(Interstitial slot) {
		slot.state = new MutableLiveData<>(Interstitial.State.FAILED_TO_LOAD);
	}

	/**
	 * Whether the slot is still observed once the loads asked of it have failed: a second for each
	 * of up to three floors here.
	 */
	public static boolean observedAfterTheLoadsFail(Interstitial slot) {
		// Four seconds covers three one-second failures with one to spare.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		return slot.state.hasObservers();
	}

	/** The fragment that the activity's container shows after pending work has run. */
	public static Fragment current(MainMenuActivity activity) {
		// Idling first runs commits that were posted, and executePendingTransactions then runs any
		// left queued, so the container shows the final fragment.
		shadowOf(Looper.getMainLooper()).idle();
		activity.getSupportFragmentManager().executePendingTransactions();
		return activity.getSupportFragmentManager().findFragmentById(R.id.container);
	}
}
