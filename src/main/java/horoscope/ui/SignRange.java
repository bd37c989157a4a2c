package horoscope.ui;

import java.util.Date;

/**
 * Object to store and control attributes linked to a range of dates.
 * Allows checking if a given date is in the range and nothing else.
 */
public final class SignRange {
    public final Object value;
    public final Date start;
    public final Date end;

    public SignRange(Object value, Date start, Date end) {
        this.value = value;
        this.start = start;
        this.end = end;
    }

    /**
     * Both ends are inclusive, so a date equal to start or end counts as inside. A null date
     * throws NullPointerException.
     */
    public final boolean contains(Date date) {
        return date.compareTo(this.start) >= 0 && date.compareTo(this.end) <= 0;
    }
}
