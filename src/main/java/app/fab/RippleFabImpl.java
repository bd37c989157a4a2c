/*
 * Builds and updates the floating action button's background and shadow for the platform ripple
 * path, on top of FabImpl. createBackground stacks an optional border layer under the shaped fill
 * and wraps the result in a RippleDrawable stored as contentBackground; setRippleColor later
 * recolors that same ripple. The shadow comes from the view's own elevation: setElevations
 * installs a StateListAnimator built from createShadowAnimator sets and keeps the installed
 * instance in stateListAnimator, so a later call can tell whether the view still uses it. Padding
 * comes from getPadding and is refreshed through updatePadding when shouldAddPadding holds, and
 * also from updateShadowState.
 */
package app.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Objects;

import app.compat.ContextColors;
import app.ripple.RippleColors;
import app.shadow.ShadowDelegate;
import app.shape.ShapedDrawable;

public final class RippleFabImpl extends FabImpl {

    /**
     * Last animator installed by setElevations. It starts null, so the first call rebuilds only
     * when the view has no animator, and an animator set on the view from elsewhere stops later
     * rebuilds.
     */
    public StateListAnimator stateListAnimator;
    
    public RippleFabImpl(FloatingActionButton fab, ShadowDelegate shadowViewDelegate) {
        super(fab, shadowViewDelegate);
    }
    
    @Override
    public final float getElevation() {
        // Reads the live elevation from the view, so it reflects whatever the state list animator
        // last applied rather than a stored value.
        return view.getElevation();
    }

    @Override
    public final void getPadding(Rect rect) {
        // When the flag x on the shadow delegate's view is set, FabImpl supplies the padding;
        // otherwise only a button smaller than the minimum touch target gets padding.
        if (((FloatingActionButton) shadowDelegate.view).x) {
            super.getPadding(rect);
        } else if (this.ensureMinTouchTargetSize && view.getSizeDimension() < minTouchTargetSize) {
            // The shortfall is split with integer division: a 48 target and a 40 button give 8, so
            // 4 on every side; a shortfall of 9 also gives 4, dropping the odd pixel.
            int minSize = minTouchTargetSize - view.getSizeDimension();
            int padding = minSize / 2;
            rect.set(padding, padding, padding, padding);
        } else {
            // Reset explicitly, since the caller's Rect may still hold earlier values.
            rect.set(0, 0, 0, 0);
        }
    }
    
    @Override
    public final void createBackground(ColorStateList backgroundTint, PorterDuff.Mode backgroundTintMode, ColorStateList rippleColor, int borderWidth) {
        // requireNonNull throws a NullPointerException if no shape model is set before the
        // background is built.
        shapeDrawable = new FabShapeDrawable(Objects.requireNonNull(shapeModel));
        shapeDrawable.setTintList(backgroundTint);
        
        // A null mode leaves the drawable's existing tint mode in place instead of clearing it.
        if (backgroundTintMode != null) {
            shapeDrawable.setTintMode(backgroundTintMode);
        }
        
        shapeDrawable.applyContext(view.getContext());
        Drawable background;
        if (borderWidth > 0) {
            Context context = view.getContext();
            BorderDrawable border = new BorderDrawable(Objects.requireNonNull(shapeModel));
            // stroke colors of the border edges, taken from color resources
            border.topOuterStrokeColor = ContextColors.getColor(context, 2131034232);
            border.topInnerStrokeColor = ContextColors.getColor(context, 2131034231);
            border.bottomOuterStrokeColor = ContextColors.getColor(context, 2131034229);
            border.bottomInnerStrokeColor = ContextColors.getColor(context, 2131034230);
            float width = borderWidth;
            // The stroke is updated only when the width differs. For a borderWidth of 3 the paint
            // stroke becomes 3 × 1.3333 ≈ 4.0, and the border is marked dirty and invalidated.
            if (border.borderWidth != width) {
                border.borderWidth = width;
                border.paint.setStrokeWidth(width * 1.3333F);
                border.dirty = true;
                border.invalidateSelf();
            }
            // Seeds the current color from the tint list for the border's present state, falling
            // back to the old color when that state has no entry; a null tint keeps the old color.
            if (backgroundTint != null) {
                border.currentTintColor = backgroundTint.getColorForState(border.getState(), border.currentTintColor);
            }
            border.borderTint = backgroundTint;
            border.dirty = true;
            border.invalidateSelf();
            borderDrawable = border;
            BorderDrawable borderDrawable = this.borderDrawable;

            Objects.requireNonNull(borderDrawable);
            ShapedDrawable contentBackground = shapeDrawable;
            Objects.requireNonNull(contentBackground);

            // LayerDrawable draws its first layer first, so the border sits beneath the shaped
            // fill.
            Drawable[] layers = new Drawable[]{borderDrawable, contentBackground};
            background = new LayerDrawable(layers);
        } else {
            // Clears any border left from an earlier call, so the field matches the background
            // built here.
            borderDrawable = null;
            background = shapeDrawable;
        }

        ColorStateList rippleColorStateList = RippleColors.convert(rippleColor);
        // With a null mask the ripple is clipped to its content layers, so the wave follows the
        // shaped fill and border rather than the full bounds.
        rippleDrawable = new RippleDrawable(rippleColorStateList, background, null);
        // The ripple, not the bare shape, becomes the content background, and it is the drawable
        // that setRippleColor updates in place.
        contentBackground = rippleDrawable;
    }
    
    @Override
    public final void onCompatShadowChanged() {
    }
    
    @Override
    public final void updateShadowState() {
        // Only padding is refreshed here; the shadow itself is driven by view elevation and the
        // state list animator.
        updatePadding();
    }
    
    @Override
    public final void onDrawableStateChanged(int[] state) {
    }

    @Override
    public final void setElevations(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
        
        int version = Build.VERSION.SDK_INT;
        FloatingActionButton fab = this.view;
            
        // only replace the animator while the view still uses the one created here
        if (fab.getStateListAnimator() == stateListAnimator) {
            
            // Order matters because a StateListAnimator runs the first entry whose state set
            // matches. Pressed comes before hovered or focused, those come before plain enabled,
            // and the empty set comes last as the catch-all, for example for a disabled button.
            StateListAnimator stateListAnimator = new StateListAnimator();
            AnimatorSet animatorSet = createShadowAnimator(elevation, pressedTranslationZ);
            stateListAnimator.addState(FabImpl.PRESSED_ENABLED_STATE_SET, animatorSet);
            AnimatorSet animatorSet2 = createShadowAnimator(elevation, hoveredFocusedTranslationZ);
            stateListAnimator.addState(FabImpl.HOVERED_FOCUSED_ENABLED_STATE_SET, animatorSet2);
            AnimatorSet animatorSet3 = createShadowAnimator(elevation, hoveredFocusedTranslationZ);
            stateListAnimator.addState(FabImpl.FOCUSED_ENABLED_STATE_SET, animatorSet3);
            AnimatorSet animatorSet4 = createShadowAnimator(elevation, hoveredFocusedTranslationZ);
            stateListAnimator.addState(FabImpl.HOVERED_ENABLED_STATE_SET, animatorSet4);

            AnimatorSet animatorSet5 = new AnimatorSet();
            ArrayList<Animator> animations = new ArrayList<>();
            // In the enabled state the elevation jumps at once, then translationZ settles to 0
            // over 100 ms.
            animations.add(ObjectAnimator.ofFloat(fab, "elevation", elevation).setDuration(0));

            // On API 24 and below, an extra 100 ms step first animates translationZ to its current
            // value, holding it before the drop, so the enabled transition takes 200 ms there
            // instead of 100 ms.
            if (version <= Build.VERSION_CODES.N) {
                animations.add(ObjectAnimator.ofFloat(fab, View.TRANSLATION_Z, fab.getTranslationZ()).setDuration(100));
            }

            animations.add(ObjectAnimator.ofFloat(fab, View.TRANSLATION_Z, 0).setDuration(100));
            animatorSet5.playSequentially(animations.toArray(new Animator[0]));
            animatorSet5.setInterpolator(FabImpl.ELEVATION_ANIM_INTERPOLATOR);
            stateListAnimator.addState(FabImpl.ENABLED_STATE_SET, animatorSet5);

            // Zero elevation and translationZ for any state not matched by an entry added earlier.
            AnimatorSet animatorSet6 = createShadowAnimator(0f, 0f);
            stateListAnimator.addState(FabImpl.EMPTY_STATE_SET, animatorSet6);
            this.stateListAnimator = stateListAnimator;
            fab.setStateListAnimator(stateListAnimator);
        }

        // Padding is refreshed only when shouldAddPadding holds, the same conditions getPadding
        // tests.
        if (shouldAddPadding()) {
            updatePadding();
        }
        
    }
    
    @Override
    public final void setRippleColor(ColorStateList rippleColor) {
        // createBackground stores a RippleDrawable here, so the color is normally set in place;
        // any other drawable falls back to FabImpl.
        if (this.rippleDrawable instanceof RippleDrawable) {
            ((RippleDrawable) this.rippleDrawable).setColor(RippleColors.convert(rippleColor));
        } else {
            super.setRippleColor(rippleColor);
        }
    }
    
    @Override
    public final boolean shouldAddPadding() {
        // Mirrors the first two branches of getPadding. A shortfall of 1 still returns true,
        // although getPadding then gives 0 padding.
        return ((FloatingActionButton) shadowDelegate.view).x || (ensureMinTouchTargetSize && view.getSizeDimension() < minTouchTargetSize);
    }
    
    @Override
    public final void jumpDrawablesToCurrentState() {
    }
    
    public final AnimatorSet createShadowAnimator(float elevation, float translationZ) {
        // Elevation is set instantly (duration 0) while translationZ moves to its target over 100
        // ms; both start together and share the elevation interpolator. With elevation 6 and
        // translationZ 6, the view ends at a total z of 12.
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator elevationAnimator = ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration(0);
        ObjectAnimator translationZAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, translationZ).setDuration(100);
        animatorSet.play(elevationAnimator).with(translationZAnimator);
        animatorSet.setInterpolator(FabImpl.ELEVATION_ANIM_INTERPOLATOR);
        return animatorSet;
    }

}
