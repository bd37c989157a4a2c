/*
 * Resolves, for one Chinese zodiac animal name, Android string resource ids for its season, month,
 * equivalent Western sign, element and yin/yang force, on top of the name, description, content
 * and icon ids that BaseSign looks up. The constructor passes the name through five private switch
 * tables, each mapping it to a lowercase key fragment. It then prefixes that fragment and asks
 * Resources.getIdentifier for a string of that name in the app package. All ids are fixed at
 * construction and only read afterwards through the getters.
 */
package com.braravia.horoscope.entity;

import android.content.Context;

import com.braravia.horoscope.entity.base.BaseSign;

public class ChineseSign extends BaseSign {

    /**
     * Each id field holds 0 when getIdentifier finds no resource with the built key, for example
     * when the name matches none of the twelve animals and the key ends in a bare prefix such as
     * "element_".
     */
    private final int elementStringId;
    private final int equivalentSignStringId;
    private final int forceStringId;
    private final int monthStringId;
    private final int seasonStringId;

    public ChineseSign(Context context, String name) {
        // BaseSign runs first, so its "chinese_" + name lookups happen before any switch below; a
        // null name reaches those lookups as the text "null" and only then throws a
        // NullPointerException when seasonFor switches on it.
        super(context, "chinese", name);

        String seasonString = seasonFor(name);
        this.seasonStringId =
                context.getApplicationContext().getResources().getIdentifier("season_" + seasonString, "string", context.getApplicationContext().getPackageName());

        String monthString = monthFor(name);
        this.monthStringId =
                context.getApplicationContext().getResources().getIdentifier("month_" + monthString, "string", context.getApplicationContext().getPackageName());

        String equivalentSignString = equivalentSignFor(name);
        // For "rat" the key is "western_sagittarius", the same key BaseSign builds for a
        // WesternSign named "sagittarius", so this id equals that sign's name string id.
        this.equivalentSignStringId =
                context.getApplicationContext().getResources().getIdentifier("western_" + equivalentSignString, "string", context.getApplicationContext().getPackageName());

        String elementString = elementFor(name);
        this.elementStringId =
                context.getApplicationContext().getResources().getIdentifier("element_" + elementString, "string", context.getApplicationContext().getPackageName());

        String forceString = forceFor(name);
        this.forceStringId =
                context.getApplicationContext().getResources().getIdentifier("chinese_force_" + forceString, "string", context.getApplicationContext().getPackageName());
    }

    /**
     * Groups the twelve animals into five elements: earth covers four animals and each other
     * element two; an unrecognised name returns the empty string.
     */
    private String elementFor(String name) {
        String element = "";

        switch (name) {
            case "rat":
            case "pig":
                element = "water";
                break;
            case "horse":
            case "snake":
                element = "fire";
                break;
            case "tiger":
            case "rabbit":
                element = "wood";
                break;
            case "monkey":
            case "rooster":
                element = "metal";
                break;
            case "ox":
            case "dragon":
            case "goat":
            case "dog":
                element = "earth";
                break;
        }

        return element;
    }

    /**
     * Pairs each animal one-to-one with a Western sign name in the lowercase form WesternSign
     * uses, e.g. "tiger" gives "aquarius".
     */
    private String equivalentSignFor(String name) {
        String equivalentSign = "";

        switch (name) {
            case "rat":
                equivalentSign = "sagittarius";
                break;
            case "ox":
                equivalentSign = "capricorn";
                break;
            case "tiger":
                equivalentSign = "aquarius";
                break;
            case "rabbit":
                equivalentSign = "pisces";
                break;
            case "dragon":
                equivalentSign = "aries";
                break;
            case "snake":
                equivalentSign = "taurus";
                break;
            case "horse":
                equivalentSign = "gemini";
                break;
            case "goat":
                equivalentSign = "cancer";
                break;
            case "monkey":
                equivalentSign = "leo";
                break;
            case "rooster":
                equivalentSign = "virgo";
                break;
            case "dog":
                equivalentSign = "libra";
                break;
            case "pig":
                equivalentSign = "scorpio";
                break;
        }

        return equivalentSign;
    }

    /**
     * Splits the animals six and six, alternating yang and yin in the order rat, ox, tiger, rabbit
     * and onward, so rat is yang and pig is yin.
     */
    private String forceFor(String name) {
        String force = "";

        switch (name) {
            case "rat":
            case "tiger":
            case "dragon":
            case "horse":
            case "monkey":
            case "dog":
                force = "yang";
                break;
            case "ox":
            case "rabbit":
            case "snake":
            case "goat":
            case "rooster":
            case "pig":
                force = "yin";
                break;
        }

        return force;
    }

    /**
     * Assigns each animal a month, starting with rat at "december" and advancing one month per
     * animal, so pig lands on "november".
     */
    private String monthFor(String name) {
        String month = "";

        switch (name) {
            case "rat":
                month = "december";
                break;
            case "ox":
                month = "january";
                break;
            case "tiger":
                month = "february";
                break;
            case "rabbit":
                month = "march";
                break;
            case "dragon":
                month = "april";
                break;
            case "snake":
                month = "may";
                break;
            case "horse":
                month = "june";
                break;
            case "goat":
                month = "july";
                break;
            case "monkey":
                month = "august";
                break;
            case "rooster":
                month = "september";
                break;
            case "dog":
                month = "october";
                break;
            case "pig":
                month = "november";
                break;
        }

        return month;
    }

    /**
     * Each season covers three animals whose months from monthFor are consecutive, e.g. tiger,
     * rabbit and dragon map to february through april and all give "spring".
     */
    private String seasonFor(String name) {
        String season = "";

        switch (name) {
            case "ox":
            case "rat":
            case "pig":
                season = "winter";
                break;
            case "tiger":
            case "rabbit":
            case "dragon":
                season = "spring";
                break;
            case "horse":
            case "goat":
            case "snake":
                season = "summer";
                break;
            case "rooster":
            case "dog":
            case "monkey":
                season = "autumn";
                break;
        }

        return season;
    }

    /**
     * Getters return the ids resolved once in the constructor; a value of 0 means the lookup found
     * nothing.
     */
    public int getElementStringId() {
        return elementStringId;
    }

    public int getEquivalentSignStringId() {
        return equivalentSignStringId;
    }

    public int getForceStringId() {
        return forceStringId;
    }

    public int getMonthStringId() {
        return monthStringId;
    }

    public int getSeasonStringId() {
        return seasonStringId;
    }
}
