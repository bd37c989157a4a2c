/*
 * Describes thirteen Mayan signs as Android resource lookups, plus a fixed number per sign. Each
 * getter lowercases the constant name with Locale.ENGLISH, prefixes "mayan_", appends a per-getter
 * suffix and resolves the result with getIdentifier in the app package, getting 0 when no resource
 * matches. Name and icon share the bare "mayan_<sign>" base in the string and drawable types.
 * getSpecialNumber is the only member that needs no Context.
 */
package com.braravia.horoscope.model;

import horoscope.ui.SignResources;

import android.content.Context;

import java.util.Locale;

public enum MayanSign implements SignResources {

    LIZARD,
    MONKEY,
    HAWK,
    JAGUAR,
    FOX,
    SNAKE,
    SQUIRREL,
    TORTOISE,
    BAT,
    SCORPIO,
    DEER,
    OWL,
    PEACOCK;

    /**
     * E.g. FOX builds "mayan_fox_family_friends"; the content getters differ from each other only
     * in their suffix.
     */
    public int getContentFamilyFriendsStringId(Context context) {
        return context.getApplicationContext()
                .getResources().getIdentifier(
                        "mayan_" + this.name().toLowerCase(Locale.ENGLISH) + "_family_friends",
                        "string",
                        context.getPackageName());
    }

    public int getContentLoveStringId(Context context) {
        return context.getApplicationContext()
                .getResources().getIdentifier(
                        "mayan_" + this.name().toLowerCase(Locale.ENGLISH) + "_love",
                        "string",
                        context.getPackageName());
    }

    /**
     * Man and woman texts are separate resources per sign, e.g. "mayan_owl_man" here and
     * "mayan_owl_woman" in getContentWomanStringId.
     */
    public int getContentManStringId(Context context) {
        return context.getApplicationContext()
                .getResources().getIdentifier(
                        "mayan_" + this.name().toLowerCase(Locale.ENGLISH) + "_man",
                        "string",
                        context.getPackageName());
    }

    public int getContentMoneyJobStringId(Context context) {
        return context.getApplicationContext()
                .getResources().getIdentifier(
                        "mayan_" + this.name().toLowerCase(Locale.ENGLISH) + "_money_job",
                        "string",
                        context.getPackageName());
    }

    public int getContentWomanStringId(Context context) {
        return context.getApplicationContext()
                .getResources().getIdentifier(
                        "mayan_" + this.name().toLowerCase(Locale.ENGLISH) + "_woman",
                        "string",
                        context.getPackageName());
    }

    @Override
    public int getDescriptionStringId(Context context) {
        return context.getApplicationContext()
                .getResources().getIdentifier(
                        "mayan_" + this.name().toLowerCase(Locale.ENGLISH) + "_description",
                        "string",
                        context.getPackageName());
    }

    @Override
    public int getIconDrawableId(Context context) {
        return context.getApplicationContext()
                .getResources().getIdentifier(
                        "mayan_" + this.name().toLowerCase(Locale.ENGLISH),
                        "drawable",
                        context.getPackageName());
    }

    /**
     * Builds the same name "mayan_<sign>" as getIconDrawableId but in the string type, so both
     * resources must exist under that one name.
     */
    @Override
    public int getNameStringId(Context context) {
        return context.getApplicationContext()
                .getResources().getIdentifier(
                        "mayan_" + this.name().toLowerCase(Locale.ENGLISH),
                        "string",
                        context.getPackageName());
    }

    /**
     * E.g. DEER builds "mayan_deer_original_name", a string separate from the one getNameStringId
     * resolves.
     */
    public int getOriginalNameStringId(Context context) {
        return context.getApplicationContext()
                .getResources().getIdentifier(
                        "mayan_" + this.name().toLowerCase(Locale.ENGLISH) + "_original_name",
                        "string",
                        context.getPackageName());
    }

    /**
     * Numbers the signs 1 to 13 starting at BAT rather than in declaration order, which equals
     * (ordinal() + 5) % 13 + 1. For example, LIZARD at ordinal 0 gives 6, and PEACOCK at ordinal
     * 12 gives 17 % 13 + 1 = 5.
     */
    public int getSpecialNumber() {
        switch (this) {
            case BAT:
                return 1;
            case SCORPIO:
                return 2;
            case DEER:
                return 3;
            case OWL:
                return 4;
            case PEACOCK:
                return 5;
            case LIZARD:
                return 6;
            case MONKEY:
                return 7;
            case HAWK:
                return 8;
            case JAGUAR:
                return 9;
            case FOX:
                return 10;
            case SNAKE:
                return 11;
            case SQUIRREL:
                return 12;
            case TORTOISE:
                return 13;
            default:
                // Every constant has a case, so this Error is reached only by a constant that has
                // no number.
                throw new IncompatibleClassChangeError();
        }
    }

    public int getTraitsPersonalityStringId(Context context) {
        return context.getApplicationContext()
                .getResources().getIdentifier(
                        "mayan_" + this.name().toLowerCase(Locale.ENGLISH) + "_traits_personality",
                        "string",
                        context.getPackageName());
    }

}
