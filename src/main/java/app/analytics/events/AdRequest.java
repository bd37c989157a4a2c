package app.analytics.events;

import com.braravia.horoscope.activity.MainActivity;

import java.util.Objects;

/**
 * Value key for AdController.loadCounts. Equality and hash cover both types, so separate
 * instances for the same horoscope and screen pair share one count.
 */
public final class AdRequest {
    public final MainActivity.HoroscopeType horoscopeType;
    public final MainActivity.ScreenType screenType;

    public AdRequest(MainActivity.HoroscopeType horoscopeType, MainActivity.ScreenType screenType) {
        this.horoscopeType = horoscopeType;
        this.screenType = screenType;
    }

    @Override
    public final boolean equals(Object obj) {
        // An exact class match is required, so a subclass instance never equals an AdRequest.
        if (obj == null || AdRequest.class != obj.getClass()) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        AdRequest adRequest = (AdRequest) obj;
        return Objects.equals(this.horoscopeType, adRequest.horoscopeType) && Objects.equals(this.screenType, adRequest.screenType);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.horoscopeType, this.screenType);
    }
}
