/*
 * LinearLayout layout params with three extra per-child fields: scroll flags, a UserPreferences
 * object and a scroll interpolator. Each constructor only forwards to the matching superclass
 * constructor, so the extra fields start at 0 or null and must be set afterwards.
 */
package app.appbar;

import app.preferences.UserPreferences;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

public final class ScrollFlagLayoutParams extends LinearLayout.LayoutParams {
	/**
	 * 0 after every constructor, meaning no flag is set until code assigns one.
	 */
	public int scrollFlags;
	public UserPreferences offsetBehavior;
	public Interpolator scrollInterpolator;

	public ScrollFlagLayoutParams( int width, int height ) {
		super( width, height );
	}

	public ScrollFlagLayoutParams( Context context, AttributeSet attributeSet ) {
		super( context, attributeSet );
	}

	public ScrollFlagLayoutParams( ViewGroup.LayoutParams layoutParams ) {
		super( layoutParams );
	}

	public ScrollFlagLayoutParams( ViewGroup.MarginLayoutParams marginLayoutParams ) {
		super( marginLayoutParams );
	}

	public ScrollFlagLayoutParams( LinearLayout.LayoutParams layoutParams ) {
		super( layoutParams );
	}
}
