/*
 * One alpha value is animated across every direct child of a ViewGroup. The last value set is kept
 * in a view tag so get can report it back, and a group never set reports 1, which is fully opaque.
 */
package app.animation;

import android.util.Property;
import android.view.ViewGroup;

import com.braravia.horoscope.R;

/**
 * Property to animate the alphas of all the children inside of this ViewGroup.
 */
public final class ChildrenAlphaProperty extends Property<ViewGroup, Float> {

    public static final ChildrenAlphaProperty childrenAlphaProperty = new ChildrenAlphaProperty(Float.class,
            "childrenAlpha");

    public ChildrenAlphaProperty(Class<Float> type, String name) {
        super(type, name);
    }

    @Override
    public Float get(ViewGroup object) {
        Object tag = object.getTag(R.id.mtrl_internal_children_alpha_tag);
        if (tag != null) {
            return (Float) tag;
        }
        return 1f;
    }

    @Override
    public void set(ViewGroup object, Float value) {
        // Unboxing means value must not be null.
        float alpha = value;
        // The tag is written before the loop. Only current direct children are changed, so a child
        // added later keeps its own alpha until the next set.
        object.setTag(R.id.mtrl_internal_children_alpha_tag, value);
        int count = object.getChildCount();
        for (int i = 0; i < count; i++) {
            object.getChildAt(i).setAlpha(alpha);
        }
    }
}
