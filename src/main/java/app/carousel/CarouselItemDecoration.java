/*
 * Draws a debug line over the RecyclerView for each keyline marker in items, after the child views
 * are drawn. The shared paint's stroke width and color are set again on every draw. Each line
 * spans the parent edges that q reports and lies along the zero edge of the canvas.
 */
package app.carousel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

import recycler.DecorationBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class CarouselItemDecoration extends DecorationBase {

    /**
     * Its stroke width is replaced by the resource dimension on each drawOver, so the 5.0 set in
     * the constructor only holds until the first draw.
     */
    public final Paint debugPaint = new Paint();

    public final List<KeylineMarker> items =
            Collections.unmodifiableList(new ArrayList<>());

    public CarouselItemDecoration() {
        this.debugPaint.setStrokeWidth(5.0f);
        this.debugPaint.setColor(Color.MAGENTA);
    }

    @Override
    public final void drawOver(Canvas canvas, RecyclerView recyclerView) {
        // Stroke width from a dimension resource.
        this.debugPaint.setStrokeWidth(recyclerView.getResources().getDimension(2131099915));
        Iterator<KeylineMarker> iterator = this.items.iterator();
        while (iterator.hasNext()) {
            KeylineMarker item = iterator.next();
            // Blend of magenta towards blue with a fraction of 0.
            float inverse = 1.0f - 0.0f;
            // With a fraction of 0, every channel equals the magenta channel, for example red 255
            // * 1 + 0 * 0 = 255, so the paint ends up magenta.
            float alpha = Color.alpha(Color.BLUE) * 0.0f + Color.alpha(Color.MAGENTA) * inverse;
            float red = Color.red(Color.BLUE) * 0.0f + Color.red(Color.MAGENTA) * inverse;
            float green = Color.green(Color.BLUE) * 0.0f + Color.green(Color.MAGENTA) * inverse;
            float blue = Color.blue(Color.BLUE) * 0.0f + Color.blue(Color.MAGENTA) * inverse;
            this.debugPaint.setColor(Color.argb((int) alpha, (int) red, (int) green, (int) blue));
            // The layout manager is cast to CarouselLayoutManager on every use, so any other
            // layout manager throws ClassCastException. When A0() is true the line is vertical at
            // x = 0 from parent top to bottom, and otherwise it is horizontal at y = 0 from parent
            // left to right.
            if (((CarouselLayoutManager) recyclerView.getLayoutManager()).A0()) {
                canvas.drawLine(0.0f, ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.getParentTop(), 0.0f, ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.getParentBottom(), this.debugPaint);
            } else {
                canvas.drawLine(((CarouselLayoutManager) recyclerView.getLayoutManager()).q.getParentLeft(), 0.0f, ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.getParentRight(), 0.0f, this.debugPaint);
            }
        }
    }
}
