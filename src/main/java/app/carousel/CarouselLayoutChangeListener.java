/*
 * Watches a view's layout and, only when its bounds move or resize, posts an AdSlotRunnable built
 * with the carousel layout manager and 4.
 */
package app.carousel;

import tasks.AdSlotRunnable;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselLayoutChangeListener implements View.OnLayoutChangeListener {

    public final CarouselLayoutManager layoutManager;

    public CarouselLayoutChangeListener(CarouselLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only react when the bounds actually changed.
        if (left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom) {
            return;
        }
        // Posting defers the work to the view's message queue instead of running it inside the
        // layout callback.
        view.post(new AdSlotRunnable(this.layoutManager, 4));
    }
}
