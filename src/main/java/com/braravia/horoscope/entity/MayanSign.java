/*
 * Extends BaseSign with Mayan data for one sign name: string ids for the text aimed at men and at
 * women and for the sign's original name, plus a number from 1 to 13. The constructor builds each
 * key from "mayan_" + name and a suffix and resolves it with getIdentifier. For "owl" it looks up
 * "mayan_owl_man", "mayan_owl_woman" and "mayan_owl_original_name".
 */
package com.braravia.horoscope.entity;

import android.content.Context;

import com.braravia.horoscope.entity.base.BaseSign;

public class MayanSign extends BaseSign {

    private final int contentManStringId;
    private final int contentWomanStringId;
    private final int originalNameStringId;
    /**
     * Stays 0 for a name outside the thirteen handled in specialNumberFor, a value no listed sign
     * takes.
     */
    private final int specialNumber;

    public MayanSign(Context context, String name) {
        super(context, "mayan", name);

        this.contentManStringId =
                context.getApplicationContext().getResources().getIdentifier("mayan_" + name + "_man", "string", context.getApplicationContext().getPackageName());
        this.contentWomanStringId =
                context.getApplicationContext().getResources().getIdentifier("mayan_" + name + "_woman", "string", context.getApplicationContext().getPackageName());
        this.originalNameStringId =
                context.getApplicationContext().getResources().getIdentifier("mayan_" + name + "_original_name", "string", context.getApplicationContext().getPackageName());
        this.specialNumber = specialNumberFor(name);
    }

    /**
     * Numbers the thirteen known names 1 to 13 in case order, from "bat" as 1 to "tortoise" as 13;
     * any other name, including one differing only in letter case such as "Bat", returns 0.
     */
    private int specialNumberFor(String name) {
        int specialNumber = 0;

        switch (name) {
            case "bat":
                specialNumber = 1;
                break;
            case "scorpio":
                specialNumber = 2;
                break;
            case "deer":
                specialNumber = 3;
                break;
            case "owl":
                specialNumber = 4;
                break;
            case "peacock":
                specialNumber = 5;
                break;
            case "lizard":
                specialNumber = 6;
                break;
            case "monkey":
                specialNumber = 7;
                break;
            case "hawk":
                specialNumber = 8;
                break;
            case "jaguar":
                specialNumber = 9;
                break;
            case "fox":
                specialNumber = 10;
                break;
            case "snake":
                specialNumber = 11;
                break;
            case "squirrel":
                specialNumber = 12;
                break;
            case "tortoise":
                specialNumber = 13;
                break;
        }

        return specialNumber;
    }

    /**
     * Each id is 0 when no string resource has the built key.
     */
    public int getContentManStringId() {
        return contentManStringId;
    }

    public int getContentWomanStringId() {
        return contentWomanStringId;
    }

    public int getOriginalNameStringId() {
        return originalNameStringId;
    }

    public int getSpecialNumber() {
        return specialNumber;
    }
}
