package com.braravia.horoscope;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's astrological profile, kept in one private preferences file. Every value is read back
 * as a string: birth date and time as epoch milliseconds ("0" when unset), the notification
 * switches as "true" or "false", and any other value as stored, or "" when it was never saved.
 */
public class AstrologicalProfile {
    /**
     * Every profile instance opens the same private file, named by R.string.preference_key.
     */
    private final SharedPreferences preferences;

    public AstrologicalProfile(Context context) {
        preferences = context.getSharedPreferences(context.getString(R.string.preference_key), Context.MODE_PRIVATE);
    }

    /**
     * True once the edit wizard has saved a name and a western sign, and the signs derived from
     * the birth date and time; the profile screen needs all of them to show.
     */
    public boolean checkCompleteness() {
        // birthDate and birthTime are not listed: they read back as "0" when unset, never as
        // empty.
        for (String key : new String[]{"name", "westernSign", "ascendant", "decanate", "chineseSign", "chineseElement", "mayanSign"}) {
            if (get(key).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Never null. Notifications default to on at "09:00".
     */
    public String get(String key) {
        switch (key) {
            case "birthDate":
            case "birthTime":
                // These keys must be written with the long or boolean overloads; a string stored
                // under them makes getLong or getBoolean throw ClassCastException.
                return Long.toString(preferences.getLong(key, 0));
            case "notificationsActive":
            case "notificationsSound":
            case "notificationsVibration":
            case "notificationsLight":
                return Boolean.toString(preferences.getBoolean(key, true));
            case "notificationsTime":
                return preferences.getString(key, "09:00");
            default:
                return preferences.getString(key, "");
        }
    }

    public void set(String key, String value) {
        // apply() writes to disk in the background, but a get() straight after already sees the
        // new value.
        preferences.edit().putString(key, value).apply();
    }

    public void set(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void set(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
