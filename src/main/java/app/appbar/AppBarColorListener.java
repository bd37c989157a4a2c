/*
 * Blends the app bar's fill colour on each animation frame between the default colours of two
 * colour lists. The result of S1_2.r for the two colours and the animated Float becomes a
 * single-colour list set as the drawable's fill. The app bar's P_3 drawable is tinted with the
 * same colour only when the bar's Q value equals colorKey.
 */
package app.appbar;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import com.google.android.gms.internal.measurement.S1_2;
import com.google.android.material.appbar.AppBarLayout;

import app.graphics.DrawableTint;
import app.shape.ShapeBackgroundDrawable;

import java.util.ArrayList;

public final class AppBarColorListener implements ValueAnimator.AnimatorUpdateListener {
	/**
	 * Compared by value against the app bar's Q. A null colorKey never matches, because Q is
	 * null-checked first.
	 */
	public final Integer colorKey;
	public final ShapeBackgroundDrawable shapeDrawable;
	public final AppBarLayout appBar;
	public final ColorStateList fromColor;
	public final ColorStateList toColor;

	public AppBarColorListener( AppBarLayout appBar, ColorStateList fromColor, ColorStateList toColor, ShapeBackgroundDrawable shapeDrawable, Integer colorKey ) {
		this.appBar = appBar;
		this.fromColor = fromColor;
		this.toColor = toColor;
		this.shapeDrawable = shapeDrawable;
		this.colorKey = colorKey;
	}

	@Override
	public final void onAnimationUpdate( ValueAnimator animation ) {
		AppBarLayout appBar = this.appBar;
		float animatedFraction = ((Float) animation.getAnimatedValue()).floatValue();
		// Only the default colours are read, so any per-state colours in either list are lost.
		// ColorStateList.valueOf below yields the same colour for every state.
		int defaultColor = fromColor.getDefaultColor();
		int defaultColor2 = toColor.getDefaultColor();
		int blendedColor = S1_2.r( defaultColor, animatedFraction, defaultColor2 );
		ColorStateList colorList = ColorStateList.valueOf( blendedColor );
		ShapeBackgroundDrawable drawableToTint = shapeDrawable;
		drawableToTint.setFillColor( colorList );
		Drawable drawable = appBar.P_3;
		if ( drawable != null ) {
			Integer num = appBar.Q;
			// Integer.equals compares values, not identity, so boxed keys outside the
			// small-integer cache still match.
			if ( num != null && num.equals( colorKey ) ) {
				DrawableTint.setTint( drawable, blendedColor );
			}
		}
		ArrayList arrayList = appBar.L;
		if ( !arrayList.isEmpty() ) {
			int size = arrayList.size();
			for ( int i2 = 0; i2 < size; i2++ ) {
				Object listener = arrayList.get( i2 );
				if ( listener != null ) {
					throw new ClassCastException();
				}
				if ( drawableToTint.drawableState.overlayProvider != null ) {
					throw null;
				}
			}
		}
	}
}
