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
     * Year and week of the year, e.g. 202432; weeks follow the locale, as the ranking screens'
     * subtitles do.
     */
    private static long weekSeed() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR) * 100L + calendar.get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * The sign indexes 0 to 11, best first.
     */
    public static List<Integer> get() {
        List<Integer> ranking = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            ranking.add(i);
        }
        Collections.shuffle(ranking, new Random(weekSeed()));
        return ranking;
    }

    /**
     * Three percentages for the rank (0 is first). Each falls 7 points a rank, less up to 6 at
     * random, so a better rank always has higher values: 94 to 100 for the first, 17 to 23 for the
     * last.
     */
    public static int[] getValues(int rank) {
        Random random = new Random(weekSeed() * 12 + rank);
        int[] values = new int[3];
        for (int i = 0; i < values.length; i++) {
            values[i] = 100 - rank * 7 - random.nextInt(7);
        }
        return values;
    }
}
