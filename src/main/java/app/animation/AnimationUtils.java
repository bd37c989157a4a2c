/*
 * Shared interpolator instances are built once in the static initializer, beside plain
 * interpolation helpers. lerp maps a fraction onto a value range. lerpInRange first turns an input
 * position into that fraction, clamped at both ends. lerpInt rounds the result for whole-number
 * values.
 */
package app.animation;

import interpolator.CubicBezierInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public abstract class AnimationUtils {
    public static final LinearInterpolator linearInterpolator;
    public static final CubicBezierInterpolator fastOutSlowInInterpolator;
    public static final CubicBezierInterpolator linearOutSlowInInterpolator;
    public static final CubicBezierInterpolator fastOutLinearInInterpolator;
    public static final DecelerateInterpolator decelerateInterpolator;

    /**
     * Linearly interpolate between {@code startValue} and {@code endValue} by {@code fraction}.
     */
    public static float lerp(float startValue, float endValue, float fraction) {
        return startValue + (fraction * (endValue - startValue));
    }

    /**
     * Inputs outside the range are clamped. With values 0 to 100 over inputs 10 to 20, input 15
     * gives fraction 0.5 and returns 50, while input 25 returns 100. Because of the early returns,
     * the division is never reached when startInput equals endInput.
     */
    public static float lerpInRange(float startValue, float endValue, float startInput, float endInput, float input) {
        if (input <= startInput) {
            return startValue;
        }
        if (input >= endInput) {
            return endValue;
        }
        return lerp(startValue, endValue, (input - startInput) / (endInput - startInput));
    }

    /**
     * Fraction sits between the two ends in the argument order. Only the scaled difference is
     * rounded, so lerpInt(0, 0.25f, 10) gives 0 + round(2.5) = 3.
     */
    public static int lerpInt(int startValue, float fraction, int endValue) {
        return startValue + Math.round(fraction * (endValue - startValue));
    }

    static {
        linearInterpolator = new LinearInterpolator();
        fastOutSlowInInterpolator = new CubicBezierInterpolator(1);
        linearOutSlowInInterpolator = new CubicBezierInterpolator(0);
        fastOutLinearInInterpolator = new CubicBezierInterpolator(CubicBezierInterpolator.FAST_OUT_LINEAR_IN_CURVE);
        decelerateInterpolator = new DecelerateInterpolator();
    }
}
