/*
 * Reports a carousel's parent edges from its layout manager's current size and padding, and the
 * type chosen at construction decides which axis is inset. Type 0 insets only left and right and
 * always starts at 0. Any other type insets top and bottom and takes its start from B0().
 */
package app.carousel;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselBoundsHelper extends CarouselBounds {

    // 0: left and right edges are inset by padding; otherwise top and bottom are.
    public final int type;
    public final CarouselLayoutManager layoutManager;

    public CarouselBoundsHelper(CarouselLayoutManager carouselLayoutManager, int type) {
        this.type = type;
        this.layoutManager = carouselLayoutManager;
        // Type 1 passes 0 to the superclass, and every other type, including 0, passes 1.
        super(type == 1 ? 0 : 1, 0);
    }

    @Override
    public final int getParentBottom() {
        switch (this.type) {
            case 0:
                return this.layoutManager.height;
            default:
                // Example: a height of 600 with bottom padding 16 gives 584, while type 0 ignores
                // the padding and returns 600.
                return this.layoutManager.height - this.layoutManager.getPaddingBottom();
        }
    }

    @Override
    public final int getParentLeft() {
        switch (this.type) {
            case 0:
                return this.layoutManager.getPaddingLeft();
            default:
                return 0;
        }
    }

    @Override
    public final int getParentRight() {
        switch (this.type) {
            case 0:
                return this.layoutManager.width - this.layoutManager.getPaddingRight();
            default:
                return this.layoutManager.width;
        }
    }

    @Override
    public final int getParentStart() {
        switch (this.type) {
            case 0:
                return 0;
            default:
                // Returns the full width, not a padded edge, when B0() is true, and 0 otherwise.
                return this.layoutManager.B0() ? this.layoutManager.width : 0;
        }
    }

    @Override
    public final int getParentTop() {
        switch (this.type) {
            case 0:
                return 0;
            default:
                return this.layoutManager.getPaddingTop();
        }
    }
}
