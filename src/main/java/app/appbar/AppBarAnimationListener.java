/*
 * Applies each frame of a value animation in one of two ways, chosen by kind. With kind 0 the
 * animated Float becomes the elevation of the given ShapeBackgroundDrawable and of the app bar's
 * P_3 drawable. Any other kind redraws the parent of a ContentPanel's content view, reached
 * through a TaggedDispatcher. target and shapeDrawable are cast per kind, so the constructor
 * arguments must match the kind passed with them.
 */
package app.appbar;

import app.dispatch.TaggedDispatcher;
import app.shape.ShapeBackgroundDrawable;
import app.widget.ContentPanel;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.gms.internal.ads.bA;
import com.google.android.material.appbar.AppBarLayout;

import java.util.Iterator;

public final class AppBarAnimationListener implements ValueAnimator.AnimatorUpdateListener {

	/**
	 * 0 selects the elevation path; every other value selects the redraw path.
	 */
	public final int kind;
	public final Object target;
	public final Object shapeDrawable;

	public AppBarAnimationListener( Object target, int kind, Object shapeDrawable ) {
		this.kind = kind;
		this.target = target;
		this.shapeDrawable = shapeDrawable;
	}

	@Override
	public final void onAnimationUpdate( ValueAnimator animation ) {
		switch ( kind ) {
			case 0: {
				AppBarLayout appBarLayout = (AppBarLayout) target;
				// The animator must produce Float values. The same value goes to both drawables,
				// so they keep equal elevation throughout the animation.
				float animatedFraction = ( (Float) animation.getAnimatedValue() ).floatValue();
				( (ShapeBackgroundDrawable) shapeDrawable ).setElevation( animatedFraction );
				Drawable drawable = appBarLayout.P_3;
				// Only a ShapeBackgroundDrawable takes the elevation. Any other drawable, or null,
				// is left as it is.
				if ( drawable instanceof ShapeBackgroundDrawable ) {
					( (ShapeBackgroundDrawable) drawable ).setElevation( animatedFraction );
				}
				Iterator it = appBarLayout.L.iterator();
				if ( it.hasNext() ) {
					throw bA.e( it );
				}
				return;
			}
			default: {
				TaggedDispatcher taggedDispatcher = (TaggedDispatcher) target;
				( (View) ( (ContentPanel) taggedDispatcher.target ).contentView.getParent() ).invalidate();
				return;
			}
		}
	}
}
