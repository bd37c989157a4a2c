/*
 * Immutable record of one screen's title and description string resource ids, its list position
 * and its screen type, with a lookup from the screen type to an icon drawable id.
 */
package horoscope.ui;

import com.braravia.horoscope.R;
import com.braravia.horoscope.activity.MainActivity;

public final class ScreenEntry {
    public final int titleId;
    public final int descriptionId;
    public final int position;
    public final MainActivity.ScreenType screenType;

    public ScreenEntry(int titleId, int descriptionId, int position, MainActivity.ScreenType screenType) {
        this.titleId = titleId;
        this.descriptionId = descriptionId;
        this.position = position;
        this.screenType = screenType;
    }

    /**
     * Several screen types share one icon: daily, tomorrow and sign list all return the star
     * circle, and what-sign and what-element share the stream icon. Any type not listed returns 0,
     * which is not a valid Android resource id. A null screenType throws NullPointerException at
     * the switch.
     */
    public final int getIconResId() {
        switch (this.screenType) {
            case DAILY_HOROSCOPE:
            case TOMORROW_HOROSCOPE:
            case SIGN_LIST:
                return R.drawable.ic_star_circle_black_24_1dp;
            case WEEKLY_HOROSCOPE:
                return R.drawable.ic_insights_black_24_1dp;
            case YES_NO_HOROSCOPE:
                return R.drawable.ic_question_mark_black_24_1dp;
            case WHAT_SIGN:
            case WHAT_ELEMENT:
                return R.drawable.ic_view_stream_black_24_1dp;
            case COMPATIBILITY:
                return R.drawable.ic_emoji_emotions_black_24_1dp;
            case WESTERN_SIGN:
                return R.drawable.ic_upload_test;
            case CHINESE_SIGN:
                return R.drawable.ic_pets_black_24_1dp;
            case MAYAN_SIGN:
                return R.drawable.ic_terrain_black_24_1dp;
            default:
                return 0;
        }
    }
}
