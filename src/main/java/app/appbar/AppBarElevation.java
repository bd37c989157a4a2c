/*
 * Builds a StateListAnimator that drives an AppBarLayout's elevation property from its drawable
 * state and installs it on the bar. Three state sets are added. A StateListAnimator uses the first
 * set that matches, so the order they are added in decides the result.
 */
package app.appbar;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.Resources;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarElevation {
    public static final int[] stateListAnimatorAttrs = new int[]{
            android.R.attr.stateListAnimator
    };

    public static void applyElevationStateList(
            AppBarLayout appBarLayout,
            float liftedElevationResourceValue
    ) {
        final Resources resources = appBarLayout.getResources();

        final int duration = resources.getInteger(2131296258);

        final StateListAnimator stateListAnimator = new StateListAnimator();

        // enabled, plus the app's own state attribute and the negation of a second one
        final int[] pressedAndRaisedStateSet = {
                android.R.attr.state_enabled,
                2130904152,
                -2130904153
        };

        // This set is checked first. An enabled bar that is in the first app state but not the
        // second sits flat at 0, so this entry must stay ahead of the enabled-only one or it could
        // never match.
        stateListAnimator.addState(
                pressedAndRaisedStateSet,
                ObjectAnimator.ofFloat(appBarLayout, "elevation", 0).setDuration(duration)
        );

        final int[] raisedStateSet = {
                android.R.attr.state_enabled
        };

        stateListAnimator.addState(
                raisedStateSet,
                ObjectAnimator.ofFloat(appBarLayout, "elevation", liftedElevationResourceValue).setDuration(duration)
        );

        final int[] otherStateSet = new int[0];

        // The empty set matches any state, so a disabled bar falls through to here and drops to 0
        // with zero duration, which makes the change instant.
        stateListAnimator.addState(
                otherStateSet,
                ObjectAnimator.ofFloat(appBarLayout, "elevation", 0).setDuration(0)
        );

        appBarLayout.setStateListAnimator(stateListAnimator);
    }
}
