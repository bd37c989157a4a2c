/*
 * Immutable holder of a title string id, an untyped item list, a position and a horoscope type;
 * the list reference is stored as passed, not copied.
 */
package horoscope.ui;

import com.braravia.horoscope.activity.MainActivity;

import java.util.ArrayList;

public final class SignItem {
    public final int titleId;
    public final ArrayList items;
    public final int position;
    public final MainActivity.HoroscopeType type;

    public SignItem(int titleId, ArrayList items, int position, MainActivity.HoroscopeType horoscopeType) {
        this.titleId = titleId;
        this.items = items;
        this.position = position;
        this.type = horoscopeType;
    }
}
