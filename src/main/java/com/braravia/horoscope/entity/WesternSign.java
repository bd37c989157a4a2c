/*
 * Extends BaseSign for a Western zodiac sign name, adding its element, ruling planet and color.
 * Three private switch tables map the name to lowercase key fragments. Element and planet are kept
 * both as raw strings and as string resource ids, while color is kept only as an id. Each id comes
 * from getIdentifier with a prefix, so "leo" resolves "element_fire", "planet_sol" and
 * "color_gold_orange".
 */
package com.braravia.horoscope.entity;

import android.content.Context;

import com.braravia.horoscope.entity.base.BaseSign;

public class WesternSign extends BaseSign {

    private final int colorStringId;
    /**
     * Raw key fragment such as "water"; holds the empty string when the name matches no case in
     * elementFor, and planet behaves the same way.
     */
    private final String element;
    private final int elementStringId;
    private final String planet;
    private final int planetStringId;

    public WesternSign(Context context, String name) {
        // The switches below throw a NullPointerException for a null name, after BaseSign has
        // already looked up keys containing the text "null".
        super(context, "western", name);

        this.element = elementFor(name);
        this.elementStringId =
                context.getApplicationContext().getResources().getIdentifier("element_" + element, "string", context.getApplicationContext().getPackageName());

        this.planet = planetFor(name);
        this.planetStringId =
                context.getApplicationContext().getResources().getIdentifier("planet_" + planet, "string", context.getApplicationContext().getPackageName());

        String colorString = colorFor(name);
        this.colorStringId =
                context.getApplicationContext().getResources().getIdentifier("color_" + colorString, "string", context.getApplicationContext().getPackageName());
    }

    /**
     * Colors can be compound fragments joined by underscores, giving keys like "color_white_gold";
     * taurus and sagittarius both give "purple" and so share one id, and an unknown name yields
     * the key "color_".
     */
    private String colorFor(String name) {
        String color = "";

        switch (name) {
            case "aries":
                color = "red";
                break;
            case "taurus":
                color = "purple";
                break;
            case "gemini":
                color = "green";
                break;
            case "cancer":
                color = "white_gold";
                break;
            case "leo":
                color = "gold_orange";
                break;
            case "virgo":
                color = "green_darkbrown";
                break;
            case "libra":
                color = "blue";
                break;
            case "scorpio":
                color = "darkred_black";
                break;
            case "sagittarius":
                color = "purple";
                break;
            case "capricorn":
                color = "brown";
                break;
            case "aquarius":
                color = "turquoise";
                break;
            case "pisces":
                color = "cyan";
                break;
        }

        return color;
    }

    /**
     * Groups the twelve signs three per element, repeating fire, earth, air, water from aries
     * onward, so leo is fire again and pisces is water.
     */
    private String elementFor(String name) {
        String element = "";

        switch (name) {
            case "aries":
            case "leo":
            case "sagittarius":
                element = "fire";
                break;
            case "taurus":
            case "virgo":
            case "capricorn":
                element = "earth";
                break;
            case "gemini":
            case "libra":
            case "aquarius":
                element = "air";
                break;
            case "cancer":
            case "scorpio":
            case "pisces":
                element = "water";
                break;
        }

        return element;
    }

    /**
     * Two planets are shared by two signs each, mercury by gemini and virgo and venus by taurus
     * and libra, so those pairs get equal planetStringId values; every other sign has its own
     * planet.
     */
    private String planetFor(String name) {
        String planet = "";

        switch (name) {
            case "aries":
                planet = "mars";
                break;
            case "taurus":
                planet = "venus";
                break;
            case "gemini":
                planet = "mercury";
                break;
            case "cancer":
                planet = "moon";
                break;
            case "leo":
                planet = "sol";
                break;
            case "virgo":
                planet = "mercury";
                break;
            case "libra":
                planet = "venus";
                break;
            case "scorpio":
                planet = "pluto";
                break;
            case "sagittarius":
                planet = "jupiter";
                break;
            case "capricorn":
                planet = "saturn";
                break;
            case "aquarius":
                planet = "uranus";
                break;
            case "pisces":
                planet = "neptune";
                break;
        }

        return planet;
    }

    /**
     * Each id is 0 when no string resource matches the built key.
     */
    public int getColorStringId() {
        return colorStringId;
    }

    public String getElement() {
        return element;
    }

    public int getElementStringId() {
        return elementStringId;
    }

    public String getPlanet() {
        return planet;
    }

    public int getPlanetStringId() {
        return planetStringId;
    }
}
