package com.braravia.horoscope;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * The weekly ranking: random, but the same all week, since every draw is seeded with the current
 * week.
 */
public class RankingCalculator {

    /**
     * Year and day of the year of the week's first day, e.g. 2024218; weeks follow the locale, as
     * the ranking screens' subtitles do, so a week that spans New Year keeps one seed.
     */
    private static long weekSeed() {
        Calendar calendar = Calendar.getInstance();
        // Moving to the week's first day can step back into the previous year, so YEAR is read
        // only after this.
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        return calendar.get(Calendar.YEAR) * 1000L + calendar.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * The sign indexes 0 to 11, best first.
     */
    public static List<Integer> get() {
        List<Integer> ranking = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            ranking.add(i);
        }
        // The same seed gives the same order on every call in a week.
        Collections.shuffle(ranking, new Random(weekSeed()));
        return ranking;
    }

    /**
     * Three percentages for the rank (0 is first). Each falls 7 points a rank, less up to 6 at
     * random, so a better rank always has higher values: 94 to 100 for the first, 17 to 23 for the
     * last.
     */
    public static int[] getValues(int rank) {
        // A seed per rank keeps each rank's values fixed all week. For rank 11 the values are 100
        // - 77 - (0 to 6), giving 17 to 23.
        Random random = new Random(weekSeed() * 12 + rank);
        int[] values = new int[3];
        for (int i = 0; i < values.length; i++) {
            values[i] = 100 - rank * 7 - random.nextInt(7);
        }
        return values;
    }
}
