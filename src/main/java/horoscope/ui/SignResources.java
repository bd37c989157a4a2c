package horoscope.ui;

import android.content.Context;

/**
 * Interface implemented by the sign enums.
 * Requires methods that allow the object to get the rendering information.
 */
public interface SignResources {
    /**
     * Each method returns a resource id for the sign, and a Context is passed with every call.
     */
    public int getIconDrawableId(Context context);
    public int getNameStringId(Context context);
    public int getDescriptionStringId(Context context);
}
