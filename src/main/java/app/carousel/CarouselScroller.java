/*
 * Smooth scroller for a RecyclerView whose overridden hooks branch on mode. In mode 0, calculateDx
 * and calculateDy return 0 and the scroll vector is null, so positioning is left to the base
 * onTargetFound. In mode 1, the speed per pixel is fixed by screen density, the time is capped at
 * 100, and the final move comes from the ItemSnapper target's snap distance.
 */
package app.carousel;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import recycler.ItemScroller;
import recycler.ItemSnapper;
import recycler.ScrollAction;

/** Smooth scroller whose overrides depend on the mode: 0 for a carousel target, 1 for a snapper target. */
public final class CarouselScroller extends ItemScroller {
    public final int mode;

    /**
     * Read only in mode 1, where it is cast to ItemSnapper, so any other object there throws
     * ClassCastException.
     */
    public final Object target;

    public CarouselScroller(int mode, Context context, Object target) {
        this.mode = mode;
        this.target = target;
        super(context);
    }

    @Override
    public int calculateDx(View view, int i) {
        switch (this.mode) {
            case 0:
            {
                return 0;
            }

            default:
            {
                return super.calculateDx(view, i);
            }
        }
    }

    @Override
    public int calculateDy(View view, int i) {
        switch (this.mode) {
            case 0:
            {
                return 0;
            }

            default:
            {
                return super.calculateDy(view, i);
            }
        }
    }

    @Override
    public float speedPerPixel(DisplayMetrics displayMetrics) {
        switch (this.mode) {
            case 1:
                // Example: at 400 dpi this gives 0.25 per pixel, whatever the base speed would be.
                return 100.0f / ((float) displayMetrics.densityDpi);
            default:
                return super.speedPerPixel(displayMetrics);
        }
    }

    @Override
    public int timeForScrolling(int i) {
        switch (this.mode) {
            case 1:
                // Caps the time at 100 for any distance, and the base value is used below that
                // cap.
                return Math.min(100, super.timeForScrolling(i));
            default:
                return super.timeForScrolling(i);
        }
    }

    @Override
    public PointF scrollVectorForPosition(int i) {
        switch (this.mode) {
            case 0:
            {
                return null;
            }

            default:
            {
                return super.scrollVectorForPosition(i);
            }
        }
    }

    @Override
    public void onTargetFound(View view, ScrollAction action) {
        switch (this.mode) {
            case 0:
            default:
                super.onTargetFound(view, action);
                return;
            case 1:
            {
                ItemSnapper snapper = (ItemSnapper) this.target;
                int[] distances = snapper.calculateSnapDistance(snapper.recyclerView.getLayoutManager(), view);
                int dx = distances[0];
                int dy = distances[1];
                // Scales the capped time up by dividing it by 0.3356, so a time of 100 gives
                // ceil(297.97) = 298.
                int duration = (int) Math.ceil(timeForScrolling(Math.max(Math.abs(dx), Math.abs(dy))) / 0.3356d);
                // A duration of zero or less leaves the action untouched, so no snap correction is
                // applied.
                if (duration > 0) {
                    action.dx = dx;
                    action.dy = dy;
                    action.duration = duration;
                    action.interpolator = this.decelerateInterpolator;
                    action.changed = true;
                    return;
                }
                return;
            }
        }
    }
}
