package com.braravia.horoscope;

import com.braravia.horoscope.entity.WhatsMyResultPeriod;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Works out the signs of a birth date and time. Months are zero-based as in Calendar, and every
 * result is the lower-case key that names the sign's resources.
 */
public class SignCalculator {
    /**
     * Western signs in zodiac order, starting with the first to begin in a year.
     */
    private static final List<String> WESTERN = Arrays.asList("aquarius", "pisces", "aries", "taurus",
            "gemini", "cancer", "leo", "virgo", "libra", "scorpio", "sagittarius", "capricorn");

    /**
     * First day {month, day} of each western sign above, by the usual tropical dates: aquarius from
     * 20 January to 18 February, and so on to capricorn from 22 December to 19 January.
     */
    private static final int[][] WESTERN_STARTS = {{0, 20}, {1, 19}, {2, 21}, {3, 20}, {4, 21},
            {5, 21}, {6, 23}, {7, 23}, {8, 23}, {9, 23}, {10, 22}, {11, 22}};

    private static final List<String> MAYAN = Arrays.asList("monkey", "hawk", "jaguar", "fox", "snake", "squirrel",
            "tortoise", "bat", "scorpio", "deer", "owl", "peacock", "lizard");

    /**
     * First day {month, day} of each 28-day Mayan sign above: monkey from 10 January to 6 February,
     * and so on to lizard from 13 December to 9 January. The tortoise also keeps 25 July, the "day
     * out of time" that belongs to no sign.
     */
    private static final int[][] MAYAN_STARTS = {{0, 10}, {1, 7}, {2, 7}, {3, 4}, {4, 2}, {4, 30},
            {5, 27}, {6, 26}, {7, 23}, {8, 20}, {9, 18}, {10, 15}, {11, 13}};

    private static final String[] CHINESE = {"rat", "ox", "tiger", "rabbit", "dragon", "snake",
            "horse", "goat", "monkey", "rooster", "dog", "pig"};

    /**
     * Elements by the last digit of the year: 0 and 1 metal, 2 and 3 water, 4 and 5 wood, 6 and 7
     * fire, 8 and 9 earth.
     */
    private static final String[] ELEMENTS = {"metal", "water", "wood", "fire", "earth"};

    /**
     * Chinese New Year's day for each year from 1900 to 2100, one character a year, counted in
     * days after 21 January from '0': ':' (10) is 31 January 1900, 'C' (19) is 9 February 2100.
     */
    private static final String NEW_YEARS =
            ":MB8J>4G<1D9L@5H=2E;NB7J?3G<2D9K@5H>3E:MB6I?4G<1D8" + // 1900
            "K@6H>3F:LB7I?4G<0C9K@6I=2E:LA7J?4G<NC8K@6I>2D:MA7J" + // 1950
            "?3F;1C8LA5H=2D:MB7J?4F;1D8KA5G<2E:MB7I>3F;1D9K@5H<" + // 2000
            "2E;MB7I>3F<0C8K?5H=2E:MA6I?3F<1C8K@5H=3D9LA6I?4F;0" + // 2050
            "C"; // 2100

    /**
     * Name of the sign whose yearly period holds the date. A period runs from its sign's start to
     * the next sign's start; the periods of the year before are tried too, so that a sign that
     * starts in December covers the first days of January.
     */
    private static String findPeriod(List<String> names, int[][] starts, int day, int month, int year) {
        // The calendar is lenient, so days of zero or below roll back into the month before, which
        // computeDecanate relies on.
        Calendar date = new GregorianCalendar(year, month, day);
        // Runs the list twice: the first pass tries periods starting in the year before, the
        // second those starting in the date's year.
        for (int i = 0; i < names.size() * 2; i++) {
            int sign = i % names.size();
            int next = (sign + 1) % names.size();
            int startYear = date.get(Calendar.YEAR) - 1 + i / names.size();
            Calendar start = new GregorianCalendar(startYear, starts[sign][0], starts[sign][1]);
            // Only the last sign wraps round to the first, so its period ends in the next year:
            // capricorn from 22 December 2023 runs to 20 January 2024.
            Calendar end = new GregorianCalendar(next == 0 ? startYear + 1 : startYear, starts[next][0], starts[next][1]);
            // Pulling the end back one millisecond ends the period just before the next sign's
            // first day.
            end.add(Calendar.MILLISECOND, -1);

            WhatsMyResultPeriod period = new WhatsMyResultPeriod(names.get(sign), start.getTime(), end.getTime());
            if (period.check(date.getTime())) {
                return period.getName();
            }
        }
        // Returned only when no period holds the date.
        return "";
    }

    public static String computeWesternSign(int day, int month, int year) {
        return findPeriod(WESTERN, WESTERN_STARTS, day, month, year);
    }

    public static String computeMayanSign(int day, int month, int year) {
        return findPeriod(MAYAN, MAYAN_STARTS, day, month, year);
    }

    /**
     * "1" for the first ten days of the western sign, "2" for the next ten, "3" for the rest.
     */
    public static String computeDecanate(int day, int month, int year) {
        String sign = computeWesternSign(day, month, year);
        // For 5 April (month 3), day -5 rolls back to 26 March, still aries. Day -15 gives 16
        // March, pisces, so the result is "2".
        if (!sign.equals(computeWesternSign(day - 10, month, year))) {
            return "1";
        }
        if (!sign.equals(computeWesternSign(day - 20, month, year))) {
            return "2";
        }
        return "3";
    }

    /**
     * The Chinese year starts at the Chinese New Year, so a date before it belongs to the sign of
     * the year before. 1900 was a year of the rat. Covers 1900 to 2100.
     */
    public static String computeChineseSign(int day, int month, int year) {
        // Years outside 1900 to 2100 make charAt throw. Day counts past 31 roll into February, as
        // with 'C'.
        Calendar newYear = new GregorianCalendar(year, Calendar.JANUARY, 21 + NEW_YEARS.charAt(year - 1900) - '0');
        if (new GregorianCalendar(year, month, day).before(newYear)) {
            year--;
        }
        // 1900 gives (1900 + 8) % 12 = 0, the rat.
        return CHINESE[(year + 8) % 12];
    }

    public static String computeChineseElement(int year) {
        // For example, 1987 gives 7 / 2 = 3, fire.
        return ELEMENTS[(year % 10) / 2];
    }

    /**
     * At sunrise, taken as 6:00, the sun's own sign is rising; after that the next sign in zodiac
     * order rises every two hours, so 8:00 gives the sign after the sun sign and 4:00 the one
     * before it. An unknown sun sign gives "".
     */
    public static String computeAscendantSign(String westernSign, int hour) {
        int sign = WESTERN.indexOf(westernSign);
        if (sign < 0) {
            return "";
        }
        // For hours 0 to 23 the offset is 9 to 20, so the index never goes negative. Hour 6 gives
        // 12, the sun sign itself.
        return WESTERN.get((sign + (hour + 18) / 2) % 12);
    }
}
