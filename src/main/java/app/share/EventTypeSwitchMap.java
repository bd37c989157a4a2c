/*
 * Maps each listed EventType constant's ordinal to a fixed case number from 1 to 70. The table is
 * filled once when the class is initialized and read through the static eventTypeCases array.
 * Lookups use eventTypeCases[type.ordinal()], so the int labels stay correct even if the enum
 * constants are reordered, and any constant not listed keeps 0. Every assignment sits in its own
 * try, so a constant missing at runtime drops only its own entry instead of failing class
 * initialization.
 */
package app.share;

import com.braravia.horoscope.manager.EventManager.EventType;

/**
 * Abstract and holding only static members, so it cannot be instantiated directly and serves
 * purely as a holder for the table.
 */
public abstract class EventTypeSwitchMap {
    /**
     * Sized from EventType.values().length, so every ordinal is a valid index. Entries default to
     * 0, which no listed constant uses, so 0 marks an unmapped type.
     */
    public static final int[] eventTypeCases = new int[EventType.values().length];

    static {
        // A NoSuchFieldError here means the EventType loaded at runtime lacks this constant; the
        // catch skips just that entry and the remaining ones are still filled.
        try {
            // The western group takes values 1–20. Four topics (PERSONALITY, LOVE, FAMILY, MONEY)
            // repeat for each share target, so value = 4 × target index + topic index + 1.
            // INSTAGRAM is target index 0, giving 1–4.
            eventTypeCases[EventType.SHARE_WESTERN_PERSONALITY_INSTAGRAM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_WESTERN_LOVE_INSTAGRAM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_WESTERN_FAMILY_INSTAGRAM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_WESTERN_MONEY_INSTAGRAM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            // FACEBOOK is target index 1: PERSONALITY gives 4 × 1 + 0 + 1 = 5, and MONEY gives 4 ×
            // 1 + 3 + 1 = 8.
            eventTypeCases[EventType.SHARE_WESTERN_PERSONALITY_FACEBOOK.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_WESTERN_LOVE_FACEBOOK.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_WESTERN_FAMILY_FACEBOOK.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_WESTERN_MONEY_FACEBOOK.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            // TWITTER is target index 2 and occupies 9–12, so FAMILY is 4 × 2 + 2 + 1 = 11.
            eventTypeCases[EventType.SHARE_WESTERN_PERSONALITY_TWITTER.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_WESTERN_LOVE_TWITTER.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_WESTERN_FAMILY_TWITTER.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_WESTERN_MONEY_TWITTER.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            // FACEBOOK_MESSENGER is target index 3 and occupies 13–16; in the topic groups it
            // follows TWITTER, unlike in the daily and compatibility blocks.
            eventTypeCases[EventType.SHARE_WESTERN_PERSONALITY_FACEBOOK_MESSENGER.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_WESTERN_LOVE_FACEBOOK_MESSENGER.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_WESTERN_FAMILY_FACEBOOK_MESSENGER.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_WESTERN_MONEY_FACEBOOK_MESSENGER.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            // WHATSAPP is target index 4 and closes the western group with 17–20.
            eventTypeCases[EventType.SHARE_WESTERN_PERSONALITY_WHATSAPP.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_WESTERN_LOVE_WHATSAPP.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_WESTERN_FAMILY_WHATSAPP.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_WESTERN_MONEY_WHATSAPP.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            // The Chinese group repeats the western layout offset by 20. For example,
            // SHARE_CHINESE_LOVE_TWITTER is 20 + 4 × 2 + 1 + 1 = 30.
            eventTypeCases[EventType.SHARE_CHINESE_PERSONALITY_INSTAGRAM.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_CHINESE_LOVE_INSTAGRAM.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_CHINESE_FAMILY_INSTAGRAM.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_CHINESE_MONEY_INSTAGRAM.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_CHINESE_PERSONALITY_FACEBOOK.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_CHINESE_LOVE_FACEBOOK.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_CHINESE_FAMILY_FACEBOOK.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_CHINESE_MONEY_FACEBOOK.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_CHINESE_PERSONALITY_TWITTER.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_CHINESE_LOVE_TWITTER.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_CHINESE_FAMILY_TWITTER.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_CHINESE_MONEY_TWITTER.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            // Messenger entries here are 33–36, exactly 20 above their western counterparts 13–16.
            eventTypeCases[EventType.SHARE_CHINESE_PERSONALITY_FACEBOOK_MESSENGER.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_CHINESE_LOVE_FACEBOOK_MESSENGER.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_CHINESE_FAMILY_FACEBOOK_MESSENGER.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_CHINESE_MONEY_FACEBOOK_MESSENGER.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_CHINESE_PERSONALITY_WHATSAPP.ordinal()] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_CHINESE_LOVE_WHATSAPP.ordinal()] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_CHINESE_FAMILY_WHATSAPP.ordinal()] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_CHINESE_MONEY_WHATSAPP.ordinal()] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            // The Mayan group uses an offset of 40. SHARE_MAYAN_MONEY_WHATSAPP is 40 + 4 × 4 + 3 +
            // 1 = 60, the last topic-based value.
            eventTypeCases[EventType.SHARE_MAYAN_PERSONALITY_INSTAGRAM.ordinal()] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_MAYAN_LOVE_INSTAGRAM.ordinal()] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_MAYAN_FAMILY_INSTAGRAM.ordinal()] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_MAYAN_MONEY_INSTAGRAM.ordinal()] = 44;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_MAYAN_PERSONALITY_FACEBOOK.ordinal()] = 45;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_MAYAN_LOVE_FACEBOOK.ordinal()] = 46;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_MAYAN_FAMILY_FACEBOOK.ordinal()] = 47;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_MAYAN_MONEY_FACEBOOK.ordinal()] = 48;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_MAYAN_PERSONALITY_TWITTER.ordinal()] = 49;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_MAYAN_LOVE_TWITTER.ordinal()] = 50;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_MAYAN_FAMILY_TWITTER.ordinal()] = 51;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_MAYAN_MONEY_TWITTER.ordinal()] = 52;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_MAYAN_PERSONALITY_FACEBOOK_MESSENGER.ordinal()] = 53;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_MAYAN_LOVE_FACEBOOK_MESSENGER.ordinal()] = 54;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_MAYAN_FAMILY_FACEBOOK_MESSENGER.ordinal()] = 55;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_MAYAN_MONEY_FACEBOOK_MESSENGER.ordinal()] = 56;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_MAYAN_PERSONALITY_WHATSAPP.ordinal()] = 57;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_MAYAN_LOVE_WHATSAPP.ordinal()] = 58;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_MAYAN_FAMILY_WHATSAPP.ordinal()] = 59;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_MAYAN_MONEY_WHATSAPP.ordinal()] = 60;
        } catch (NoSuchFieldError e) {}
        try {
            // Daily entries have no topic, so each target gets one value from 61 to 65.
            // FACEBOOK_MESSENGER (63) comes before TWITTER (64) here, the reverse of the topic
            // groups.
            eventTypeCases[EventType.SHARE_DAILY_INSTAGRAM.ordinal()] = 61;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_DAILY_FACEBOOK.ordinal()] = 62;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_DAILY_FACEBOOK_MESSENGER.ordinal()] = 63;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_DAILY_TWITTER.ordinal()] = 64;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_DAILY_WHATSAPP.ordinal()] = 65;
        } catch (NoSuchFieldError e) {}
        try {
            // Compatibility entries use the daily order with values 66–70, so
            // SHARE_COMPATIBILITY_TWITTER is 69 and SHARE_COMPATIBILITY_FACEBOOK_MESSENGER is 68.
            eventTypeCases[EventType.SHARE_COMPATIBILITY_INSTAGRAM.ordinal()] = 66;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_COMPATIBILITY_FACEBOOK.ordinal()] = 67;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_COMPATIBILITY_FACEBOOK_MESSENGER.ordinal()] = 68;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypeCases[EventType.SHARE_COMPATIBILITY_TWITTER.ordinal()] = 69;
        } catch (NoSuchFieldError e) {}
        try {
            // 70 is the highest value. No two listed constants share an ordinal, so no entry
            // overwrites another, and a constant added to EventType but not listed here stays at
            // 0.
            eventTypeCases[EventType.SHARE_COMPATIBILITY_WHATSAPP.ordinal()] = 70;
        } catch (NoSuchFieldError e) {}
    }
}
