/*
 * Supplies a view's outline from one of three sources, chosen by kind at construction: a chip's
 * background drawable, a rounded rectangle, or a path. getOutline casts target according to kind,
 * so the pair given to the constructor must match.
 */
package chip.helpers;

import android.graphics.Outline;
import android.graphics.Path;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

import shape.PathOutlineShape;
import shape.RoundedOutlineShape;

public final class ChipOutlineProvider extends ViewOutlineProvider {
    // 0: target is a Chip, 1: a rounded shape, otherwise a path shape
    public final int kind;
    /**
     * Must have the type that kind selects: Chip for 0, RoundedOutlineShape for 1,
     * PathOutlineShape otherwise. A mismatch throws ClassCastException in getOutline.
     */
    public final Object target;

    public ChipOutlineProvider(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        switch (kind) {
            case 0:
                ChipBackgroundDrawable drawable = ((Chip) target).g;
                if (drawable != null) {
                    drawable.getOutline(outline);
                } else {
                    // With no drawable, the outline's alpha is set to 0 so that it is fully
                    // transparent.
                    outline.setAlpha(0.0f);
                }
                break;
            case 1:
                RoundedOutlineShape shape = (RoundedOutlineShape) target;
                // If there is no appearance or the bounds are empty, the outline is left
                // untouched. The float bounds are truncated by the int casts, so a left edge of
                // 10.7 becomes 10.
                if (shape.appearance != null && !shape.bounds.isEmpty()) {
                    outline.setRoundRect((int) shape.bounds.left, (int) shape.bounds.top,
                            (int) shape.bounds.right, (int) shape.bounds.bottom, shape.cornerRadius);
                }
                break;
            default:
                Path path = ((PathOutlineShape) target).path;
                // An empty path leaves the outline as it was passed in.
                if (!path.isEmpty()) {
                    outline.setPath(path);
                }
                break;
        }
    }
}
