/*
 * Turns each of the twelve western zodiac signs into Android resource ids. Every public getter
 * builds a resource name from the constant's name or from a color, planet or element key, then
 * passes that name to a_2.b together with the application context's Resources and a type of
 * "string" or "drawable". The private color and planet switches and the public element switch
 * supply those keys. Three getters override SignResources so that the sign screens can treat this
 * enum like the other sign systems.
 */
package com.braravia.horoscope.model;

import horoscope.ui.SignResources;

import android.content.Context;
import android.content.res.Resources;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import java.util.Locale;

public enum WesternSign implements SignResources {
    ARIES,
    TAURUS,
    GEMINI,
    CANCER,
    LEO,
    VIRGO,
    LIBRA,
    SCORPIO,
    SAGITTARIUS,
    CAPRICORN,
    AQUARIUS,
    PISCES;

    /**
     * Names are not unique. TAURUS and SAGITTARIUS both return "purple", so getColorStringId
     * builds "color_purple" for both signs, while ARIES builds "color_red".
     */
    private String getColorString() {
        switch (this) {
            case ARIES:
                return "red";
            case TAURUS:
                return "purple";
            case GEMINI:
                return "green";
            case CANCER:
                return "white_gold";
            case LEO:
                return "gold_orange";
            case VIRGO:
                return "green_darkbrown";
            case LIBRA:
                return "blue";
            case SCORPIO:
                return "darkred_black";
            case SAGITTARIUS:
                return "purple";
            case CAPRICORN:
                return "brown";
            case AQUARIUS:
                return "turquoise";
            case PISCES:
                return "cyan";
            // The switch covers all twelve constants, so only a constant that the switch does not
            // list can reach this throw.
            default:
                throw new IncompatibleClassChangeError();
        }
    }

    /**
     * Several signs share a key: GEMINI and VIRGO give "mercury", and TAURUS and LIBRA give
     * "venus". Those pairs therefore build the same "planet_" names, and LEO builds "planet_sol".
     */
    private String getPlanetString() {
        switch (this) {
            case ARIES:
                return "mars";
            case TAURUS:
                return "venus";
            case GEMINI:
                return "mercury";
            case CANCER:
                return "moon";
            case LEO:
                return "sol";
            case VIRGO:
                return "mercury";
            case LIBRA:
                return "venus";
            case SCORPIO:
                return "pluto";
            case SAGITTARIUS:
                return "jupiter";
            case CAPRICORN:
                return "saturn";
            case AQUARIUS:
                return "uranus";
            case PISCES:
                return "neptune";
            default:
                throw new IncompatibleClassChangeError();
        }
    }

    public int getColorStringId(Context context) {
        return a_2.b(context, context.getApplicationContext().getResources(), "color_" + getColorString(), "string");
    }

    /**
     * The content getters here and below share one pattern. A builder seeded with "western_", the
     * constant's name, Locale.ENGLISH and a section suffix go to a_2.m, and the result is passed
     * to a_2.b as a "string" name.
     */
    public int getContentFamilyFriendsStringId(Context context) {
        Resources resources = context.getApplicationContext().getResources();
        StringBuilder builder = new StringBuilder("western_");
        return a_2.b(context, resources,
                a_2.m(name(), Locale.ENGLISH, builder, "_family_friends"), "string");
    }

    public int getContentLoveStringId(Context context) {
        Resources resources = context.getApplicationContext().getResources();
        StringBuilder builder = new StringBuilder("western_");
        return a_2.b(context, resources,
                a_2.m(name(), Locale.ENGLISH, builder, "_love"), "string");
    }

    public int getContentMoneyJobStringId(Context context) {
        Resources resources = context.getApplicationContext().getResources();
        StringBuilder builder = new StringBuilder("western_");
        return a_2.b(context, resources,
                a_2.m(name(), Locale.ENGLISH, builder, "_money_job"), "string");
    }

    @Override
    public int getDescriptionStringId(Context context) {
        Resources resources = context.getApplicationContext().getResources();
        StringBuilder builder = new StringBuilder("western_");
        return a_2.b(context, resources,
                a_2.m(name(), Locale.ENGLISH, builder, "_description"), "string");
    }

    /**
     * ARIES builds "western_element_fire", whereas getElementStringId builds "element_fire" with
     * no "western_" prefix.
     */
    public int getElementDrawableId(Context context) {
        return a_2.b(context, context.getApplicationContext().getResources(), "western_element_" + getElementString(), "drawable");
    }

    /**
     * The signs fall into four groups of three, each group sharing one element key, so each
     * element name is built for exactly three signs.
     */
    public String getElementString() {
        switch (this) {
            case ARIES:
            case LEO:
            case SAGITTARIUS:
                return "fire";
            case TAURUS:
            case VIRGO:
            case CAPRICORN:
                return "earth";
            case GEMINI:
            case LIBRA:
            case AQUARIUS:
                return "air";
            case CANCER:
            case SCORPIO:
            case PISCES:
                return "water";
            default:
                throw new IncompatibleClassChangeError();
        }
    }

    public int getElementStringId(Context context) {
        return a_2.b(context, context.getApplicationContext().getResources(), "element_" + getElementString(), "string");
    }

    @Override
    public int getIconDrawableId(Context context) {
        // The icon and the name use the same name, for example "western_aries", and differ only in
        // resource type. Locale.ENGLISH keeps the lowercasing the same under every device locale;
        // under a Turkish locale, "I" in ARIES or PISCES would otherwise become a dotless i.
        return a_2.b(context, context.getApplicationContext().getResources(), "western_" + name().toLowerCase(Locale.ENGLISH), "drawable");
    }

    @Override
    public int getNameStringId(Context context) {
        return a_2.b(context, context.getApplicationContext().getResources(), "western_" + name().toLowerCase(Locale.ENGLISH), "string");
    }

    /**
     * The planet drawable and the planet string share the name "planet_" plus the key, so VIRGO
     * and GEMINI get the same image and label.
     */
    public int getPlanetDrawableId(Context context) {
        return a_2.b(context, context.getApplicationContext().getResources(), "planet_" + getPlanetString(), "drawable");
    }

    public int getPlanetStringId(Context context) {
        return a_2.b(context, context.getApplicationContext().getResources(), "planet_" + getPlanetString(), "string");
    }

    public int getTraitsPersonalityStringId(Context context) {
        Resources resources = context.getApplicationContext().getResources();
        StringBuilder builder = new StringBuilder("western_");
        return a_2.b(context, resources,
                a_2.m(name(), Locale.ENGLISH, builder, "_traits_personality"), "string");
    }
}
