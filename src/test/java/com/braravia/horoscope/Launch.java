package com.braravia.horoscope;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import com.braravia.horoscope.activity.IntroActivity;
import com.braravia.horoscope.activity.MainMenuActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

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
		for (int tick = 0; tick < 40 && enter.getVisibility() != View.VISIBLE; tick++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
		}
		enter.performClick();
		Intent next = shadowOf(intro).getNextStartedActivity();
		return main(next);
	}

	/** Starts MainMenuActivity with the given intent, as a notification or a link does. */
	public static MainMenuActivity main(Intent intent) {
		MainMenuActivity activity = Robolectric.buildActivity(MainMenuActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Clicks a child of the main menu, as a user does, and returns the screen it opens. */
	public static Fragment openMenuItem(MainMenuActivity activity, int group, int child) {
		ExpandableListView list = activity.findViewById(R.id.listView);
		list.expandGroup(group);
		int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
		list.performItemClick(null, position, 0);
		return current(activity);
	}

	/** The fragment that the activity's container shows after pending work has run. */
	public static Fragment current(MainMenuActivity activity) {
		shadowOf(Looper.getMainLooper()).idle();
		activity.getSupportFragmentManager().executePendingTransactions();
		return activity.getSupportFragmentManager().findFragmentById(R.id.container);
	}
}
