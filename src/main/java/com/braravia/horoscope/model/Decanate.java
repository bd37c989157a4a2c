/*
 * Names the three decanates and resolves each one to a drawable and a string resource.
 * Per-constant switches pick fixed resource names rather than deriving them from name(), and
 * getIdentifier returns 0 when a name is absent.
 */
package com.braravia.horoscope.model;

import android.content.Context;

public enum Decanate {

    ONE,
    TWO,
    THREE;

    /**
     * Ordinal words, not constant names, form the resource name, so ONE maps to "decanate_first"
     * and THREE to "decanate_third".
     */
    public int getIconDrawableId(Context context) {

        switch (this) {
            case ONE:
                return context.getApplicationContext()
                        .getResources().getIdentifier(
                                "decanate_first",
                                "drawable",
                                context.getPackageName());
            case TWO:
                return context.getApplicationContext()
                        .getResources().getIdentifier(
                                "decanate_second",
                                "drawable",
                                context.getPackageName());
            case THREE:
                return context.getApplicationContext()
                        .getResources().getIdentifier(
                                "decanate_third",
                                "drawable",
                                context.getPackageName());
            default:
                // Every constant has its own case, so this Error is reached only by a constant
                // with none.
                throw new IncompatibleClassChangeError();
        }

    }

    /**
     * The string names carry no prefix, so the result is whichever string resource in the package
     * is called first, second or third.
     */
    public int getNameStringId(Context context) {

        switch (this) {
            case ONE:
                return context.getApplicationContext()
                        .getResources().getIdentifier(
                                "first",
                                "string",
                                context.getPackageName());
            case TWO:
                return context.getApplicationContext()
                        .getResources().getIdentifier(
                                "second",
                                "string",
                                context.getPackageName());
            case THREE:
                return context.getApplicationContext()
                        .getResources().getIdentifier(
                                "third",
                                "string",
                                context.getPackageName());
            default:
                throw new IncompatibleClassChangeError();
        }

    }

}
