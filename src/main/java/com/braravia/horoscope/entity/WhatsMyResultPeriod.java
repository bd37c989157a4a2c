/*
 * Names a date range and tests whether a Date lies within it.
 */
package com.braravia.horoscope.entity;

import java.util.Date;

public class WhatsMyResultPeriod {

    private final Date startDate;
    private final Date endDate;
    private final String name;

    public WhatsMyResultPeriod(String name, Date startDate, Date endDate) {
        this.name = name;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /**
     * Both bounds are inclusive at millisecond precision, so a date equal to startDate or endDate
     * passes; a null date throws.
     */
    public boolean check(Date date) {
        return date.compareTo(startDate) >= 0 && date.compareTo(endDate) <= 0;
    }

    public String getName() {
        return name;
    }
}
