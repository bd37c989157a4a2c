/*
 * Describes the twelve Chinese zodiac signs as Android resource lookups: each public getter builds
 * a resource name and resolves it with getIdentifier against the app package, returning 0 when no
 * resource has that name. Per-sign names come from the constant's lowercased name with a
 * "chinese_" prefix. Element, force, month, season and the matching Western sign come from private
 * switch tables whose words are appended to shared prefixes. No state is kept, so getters can be
 * called in any order, and the Context is used only for its resources and package name.
 */
package com.braravia.horoscope.model;

import horoscope.ui.SignResources;

import android.content.Context;

import java.util.Locale;

public enum ChineseSign implements SignResources {

    RAT,
    OX,
    TIGER,
    RABBIT,
    DRAGON,
    SNAKE,
    HORSE,
    GOAT,
    MONKEY,
    ROOSTER,
    DOG,
    PIG;

    /**
     * Four signs map to earth and two to each other element, so all five element words are
     * produced; each word must match the suffix of an "element_" string resource.
     */
    private String getElementString() {
        switch (this) {
            case RAT:
            case PIG:
                return "water";
            case TIGER:
            case RABBIT:
                return "wood";
            case MONKEY:
            case ROOSTER:
                return "metal";
            case HORSE:
            case SNAKE:
                return "fire";
            case OX:
            case GOAT:
            case DRAGON:
            case DOG:
                return "earth";
            // Throwing an Error rather than returning a fallback word means a constant with no
            // case fails at call time instead of resolving an unrelated resource.
            default:
                throw new IncompatibleClassChangeError();
        }
    }

    /**
     * Gives each sign one distinct Western sign, e.g. RAT gives SAGITTARIUS and PIG gives SCORPIO;
     * getEquivalentSignStringId turns the result into a "western_" string name.
     */
    private WesternSign getEquivalentWesternSign() {
        switch (this) {
            case RAT:
                return WesternSign.SAGITTARIUS;
            case OX:
                return WesternSign.CAPRICORN;
            case TIGER:
                return WesternSign.AQUARIUS;
            case RABBIT:
                return WesternSign.PISCES;
            case DRAGON:
                return WesternSign.ARIES;
            case SNAKE:
                return WesternSign.TAURUS;
            case HORSE:
                return WesternSign.GEMINI;
            case GOAT:
                return WesternSign.CANCER;
            case MONKEY:
                return WesternSign.LEO;
            case ROOSTER:
                return WesternSign.VIRGO;
            case DOG:
                return WesternSign.LIBRA;
            case PIG:
                return WesternSign.SCORPIO;
            default:
                throw new IncompatibleClassChangeError();
        }
    }

    /**
     * Splits the signs six and six, alternating in declaration order: RAT is yang, OX yin, TIGER
     * yang, and so on to PIG as yin.
     */
    private String getForceString() {
        switch (this) {
            case RAT:
            case DRAGON:
            case TIGER:
            case HORSE:
            case DOG:
            case MONKEY:
                return "yang";
            case SNAKE:
            case RABBIT:
            case PIG:
            case OX:
            case GOAT:
            case ROOSTER:
                return "yin";
            default:
                throw new IncompatibleClassChangeError();
        }
    }

    /**
     * Gives each sign one month in calendar order, starting from RAT as december and ending with
     * PIG as november; the season table groups these same months in threes.
     */
    private String getMonthString() {
        switch (this) {
            case RAT:
                return "december";
            case OX:
                return "january";
            case TIGER:
                return "february";
            case RABBIT:
                return "march";
            case DRAGON:
                return "april";
            case SNAKE:
                return "may";
            case HORSE:
                return "june";
            case GOAT:
                return "july";
            case MONKEY:
                return "august";
            case ROOSTER:
                return "september";
            case DOG:
                return "october";
            case PIG:
                return "november";
            default:
                throw new IncompatibleClassChangeError();
        }
    }

    /**
     * Each season holds the signs of three consecutive months from getMonthString, e.g. PIG, RAT
     * and OX cover november, december and january as winter.
     */
    private String getSeasonString() {
        switch (this) {
            case RAT:
            case PIG:
            case OX:
                return "winter";
            case TIGER:
            case RABBIT:
            case DRAGON:
                return "spring";
            case SNAKE:
            case GOAT:
            case HORSE:
                return "summer";
            case MONKEY:
            case ROOSTER:
            case DOG:
                return "autumn";
            default:
                throw new IncompatibleClassChangeError();
        }
    }

    public int getContentFamilyFriendsStringId(Context context) {
        return context.getApplicationContext()
                .getResources().getIdentifier(
                        "chinese_" + this.name().toLowerCase(Locale.ENGLISH) + "_family_friends",
                        "string",
                        context.getPackageName());
    }

    public int getContentLoveStringId(Context context) {
        return context.getApplicationContext()
                .getResources().getIdentifier(
                        "chinese_" + this.name().toLowerCase(Locale.ENGLISH) + "_love",
                        "string",
                        context.getPackageName());
    }

    public int getContentMoneyJobStringId(Context context) {
        return context.getApplicationContext()
                .getResources().getIdentifier(
                        "chinese_" + this.name().toLowerCase(Locale.ENGLISH) + "_money_job",
                        "string",
                        context.getPackageName());
    }

    @Override
    public int getDescriptionStringId(Context context) {
        return context.getApplicationContext()
                .getResources().getIdentifier(
                        "chinese_" + this.name().toLowerCase(Locale.ENGLISH) + "_description",
                        "string",
                        context.getPackageName());
    }

    /**
     * For OX this builds "element_earth", the same name ChineseElement.EARTH.getNameStringId
     * resolves, so both return the same ID.
     */
    public int getElementStringId(Context context) {
        return context.getApplicationContext()
                .getResources().getIdentifier(
                        "element_" + getElementString(),
                        "string",
                        context.getPackageName());
    }

    /**
     * Uses the Western constant's own name, e.g. DOG yields "western_libra".
     */
    public int getEquivalentSignStringId(Context context) {
        return context.getApplicationContext()
                .getResources().getIdentifier(
                        "western_" + getEquivalentWesternSign().name().toLowerCase(Locale.ENGLISH),
                        "string",
                        context.getPackageName());
    }

    public int getForceStringId(Context context) {
        return context.getApplicationContext()
                .getResources().getIdentifier(
                        "chinese_force_" + getForceString(),
                        "string",
                        context.getPackageName());
    }

    /**
     * Icon and name share the base "chinese_<sign>" and differ only in resource type, e.g.
     * "chinese_rat" as a drawable here and as a string in getNameStringId.
     */
    @Override
    public int getIconDrawableId(Context context) {
        return context.getApplicationContext()
                .getResources().getIdentifier(
                        "chinese_" + this.name().toLowerCase(Locale.ENGLISH),
                        "drawable",
                        context.getPackageName());
    }

    public int getMonthStringId(Context context) {
        return context.getApplicationContext()
                .getResources().getIdentifier(
                        "month_" + getMonthString(),
                        "string",
                        context.getPackageName());
    }

    @Override
    public int getNameStringId(Context context) {
        return context.getApplicationContext()
                .getResources().getIdentifier(
                        "chinese_" + this.name().toLowerCase(Locale.ENGLISH),
                        "string",
                        context.getPackageName());
    }

    /**
     * For GOAT this builds "season_summer", matching the "month_july" that getMonthStringId builds
     * for the same sign.
     */
    public int getSeasonStringId(Context context) {
        return context.getApplicationContext()
                .getResources().getIdentifier(
                        "season_" + getSeasonString(),
                        "string",
                        context.getPackageName());
    }

    /**
     * Follows the same "chinese_<sign>_<suffix>" scheme as the other content getters, e.g.
     * "chinese_dog_traits_personality".
     */
    public int getTraitsPersonalityStringId(Context context) {
        return context.getApplicationContext()
                .getResources().getIdentifier(
                        "chinese_" + this.name().toLowerCase(Locale.ENGLISH) + "_traits_personality",
                        "string",
                        context.getPackageName());
    }

}
