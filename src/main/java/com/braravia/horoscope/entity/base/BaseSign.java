/*
 * Resolves the resource ids shared by every sign type from a type prefix and a sign name, which
 * the subclasses pass as "chinese", "mayan" or "western". Each id comes from getIdentifier on the
 * application context's resources and package, with keys built as type + "_" + name plus a suffix.
 * So ("western", "leo") looks up strings "western_leo", "western_leo_description",
 * "western_leo_love" and so on. Ids are computed once and only read through getters.
 */
package com.braravia.horoscope.entity.base;

import android.content.Context;

public class BaseSign {

    private final int contentFamilyFriendsStringId;
    private final int contentLoveStringId;
    private final int contentMoneyJobStringId;
    private final int contentTraitsPersonalityStringId;
    private final int descriptionStringId;
    private final int iconDrawableId;
    private final String name;
    private final int nameStringId;

    public BaseSign(Context context, String type, String name) {
        this.name = name;

        // The name lookup uses the bare key with no suffix; getIdentifier matches the exact
        // resource name and returns 0 when none exists.
        this.nameStringId =
                context.getApplicationContext().getResources().getIdentifier(type + "_" + name, "string", context.getApplicationContext().getPackageName());
        this.descriptionStringId =
                context.getApplicationContext().getResources().getIdentifier(type + "_" + name + "_description", "string", context.getApplicationContext().getPackageName());

        this.contentTraitsPersonalityStringId =
                context.getApplicationContext().getResources().getIdentifier(type + "_" + name + "_traits_personality", "string", context.getApplicationContext().getPackageName());
        this.contentLoveStringId =
                context.getApplicationContext().getResources().getIdentifier(type + "_" + name + "_love", "string", context.getApplicationContext().getPackageName());
        this.contentMoneyJobStringId =
                context.getApplicationContext().getResources().getIdentifier(type + "_" + name + "_money_job", "string", context.getApplicationContext().getPackageName());
        this.contentFamilyFriendsStringId =
                context.getApplicationContext().getResources().getIdentifier(type + "_" + name + "_family_friends", "string", context.getApplicationContext().getPackageName());

        // The icon reuses the name key, type + "_" + name, but in the drawable type, so the string
        // and the drawable share one resource name.
        this.iconDrawableId =
                context.getApplicationContext().getResources().getIdentifier(type + "_" + name, "drawable", context.getApplicationContext().getPackageName());
    }

    public int getContentFamilyFriendsStringId() {
        return contentFamilyFriendsStringId;
    }

    public int getContentLoveStringId() {
        return contentLoveStringId;
    }

    public int getContentMoneyJobStringId() {
        return contentMoneyJobStringId;
    }

    public int getContentTraitsPersonalityStringId() {
        return contentTraitsPersonalityStringId;
    }

    public int getDescriptionStringId() {
        return descriptionStringId;
    }

    public int getIconDrawableId() {
        return iconDrawableId;
    }

    public String getName() {
        return name;
    }

    public int getNameStringId() {
        return nameStringId;
    }
}
