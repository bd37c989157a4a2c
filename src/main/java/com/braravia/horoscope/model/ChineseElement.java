/*
 * Resolves each of the five elements to Android string and drawable resource IDs. It builds a
 * resource name from the constant's lowercased name and looks it up by name in the app's package,
 * and getIdentifier returns 0 when no resource has that name.
 */
package com.braravia.horoscope.model;

import android.content.Context;

import java.util.Locale;

public enum ChineseElement {

    METAL,
    WATER,
    WOOD,
    FIRE,
    EARTH;

    public int getDescriptionStringId(Context context) {
        return context.getApplicationContext()
                .getResources().getIdentifier(
                        "chinese_element_" + this.name().toLowerCase(Locale.ENGLISH) + "_description",
                        "string",
                        context.getPackageName());
    }

    public int getIconDrawableId(Context context) {
        return context.getApplicationContext()
                .getResources().getIdentifier(
                        "chinese_element_" + this.name().toLowerCase(Locale.ENGLISH),
                        "drawable",
                        context.getPackageName());
    }

    /**
     * The "element_" prefix, without "chinese_", builds the same name that
     * ChineseSign.getElementStringId builds, so WATER and RAT both resolve "element_water".
     */
    public int getNameStringId(Context context) {
        return context.getApplicationContext()
                .getResources().getIdentifier(
                        "element_" + this.name().toLowerCase(Locale.ENGLISH),
                        "string",
                        context.getPackageName());
    }
}
