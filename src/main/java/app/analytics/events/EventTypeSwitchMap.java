/*
 * Builds a fixed lookup from each EventType constant's ordinal to a stable integer code from 1 to
 * 98, filled once in the static initializer when the class is first loaded. Callers index
 * eventTypeOrdinals with type.ordinal() and branch on the number they get. Because of that, the
 * code a constant maps to does not move if constants are reordered or inserted in the enum. Each
 * assignment is guarded on its own, so one constant missing at run time leaves only its slot at 0
 * and the rest still load. There is no other state and no method to call; reading the array is the
 * whole interface.
 */
package app.analytics.events;

import com.braravia.horoscope.manager.EventManager.EventType;

/**
 * Declared abstract and holding only static members, so it is never instantiated directly. Its
 * static block runs on the first read of eventTypeOrdinals, so every reader sees the filled table.
 */
public abstract class EventTypeSwitchMap {

    /**
     * Sized by EventType.values().length at load time, so any ordinal of the loaded enum is a
     * valid index. Slots never assigned below keep Java's default 0, which matches none of the
     * codes 1 to 98. A reader that gets 0 is looking at a constant with no code here.
     */
    public static final int[] eventTypeOrdinals = new int[EventType.values().length];

    static {
        // Each statement reads the constant's ordinal and stores its code in that slot. The try
        // catches NoSuchFieldError, thrown if the loaded EventType has no such constant, and skips
        // just that one entry. The first block, codes 1 to 5, covers the OPEN_WESTERN events.
        try { eventTypeOrdinals[EventType.OPEN_WESTERN_DAILY_HOROSCOPE.ordinal()] = 1; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.OPEN_WESTERN_TOMORROW_HOROSCOPE.ordinal()] = 2; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.OPEN_WESTERN_RANKING.ordinal()] = 3; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.OPEN_WESTERN_SIGNS.ordinal()] = 4; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.OPEN_WESTERN_COMPATIBILITY.ordinal()] = 5; }
        catch (NoSuchFieldError e) { }

        // Codes 6 to 10 are the OPEN_CHINESE events and 11 to 13 the OPEN_MAYAN ones. Mayan has
        // three entries where the other two have five, so every later code counts on from 13.
        try { eventTypeOrdinals[EventType.OPEN_CHINESE_SIGNS.ordinal()] = 6; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.OPEN_CHINESE_RANKING.ordinal()] = 7; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.OPEN_CHINESE_WHAT_ANIMAL.ordinal()] = 8; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.OPEN_CHINESE_WHAT_ELEMENT.ordinal()] = 9; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.OPEN_CHINESE_COMPATIBILITY.ordinal()] = 10; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.OPEN_MAYAN_SIGNS.ordinal()] = 11; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.OPEN_MAYAN_WHAT_SIGN.ordinal()] = 12; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.OPEN_MAYAN_COMPATIBILITY.ordinal()] = 13; }
        catch (NoSuchFieldError e) { }

        // Codes 14 to 18 cover the OPEN_APP events and end the open events; share events start at
        // 19.
        try { eventTypeOrdinals[EventType.OPEN_APP_COOKIES.ordinal()] = 14; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.OPEN_APP_TAROT.ordinal()] = 15; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.OPEN_APP_ORACULUM.ordinal()] = 16; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.OPEN_APP_NUMEROLOGY.ordinal()] = 17; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.OPEN_APP_PALMISTRY.ordinal()] = 18; }
        catch (NoSuchFieldError e) { }

        // From here each share topic takes a block of five consecutive codes, one per target
        // suffix, in the same order every time, with FACEBOOK before FACEBOOK_MESSENGER. The daily
        // block is 19 to 23 and compatibility is 24 to 28.
        try { eventTypeOrdinals[EventType.SHARE_DAILY_INSTAGRAM.ordinal()] = 19; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_DAILY_FACEBOOK.ordinal()] = 20; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_DAILY_FACEBOOK_MESSENGER.ordinal()] = 21; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_DAILY_TWITTER.ordinal()] = 22; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_DAILY_WHATSAPP.ordinal()] = 23; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_COMPATIBILITY_INSTAGRAM.ordinal()] = 24; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_COMPATIBILITY_FACEBOOK.ordinal()] = 25; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_COMPATIBILITY_FACEBOOK_MESSENGER.ordinal()] = 26; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_COMPATIBILITY_TWITTER.ordinal()] = 27; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_COMPATIBILITY_WHATSAPP.ordinal()] = 28; }
        catch (NoSuchFieldError e) { }

        // Western topics follow in the order personality, love, money, family, starting at 29, 34,
        // 39 and 44. A code is the block start plus the target's position minus one:
        // SHARE_WESTERN_LOVE_TWITTER is the fourth target in the love block, so 34 + 3 = 37.
        try { eventTypeOrdinals[EventType.SHARE_WESTERN_PERSONALITY_INSTAGRAM.ordinal()] = 29; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_WESTERN_PERSONALITY_FACEBOOK.ordinal()] = 30; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_WESTERN_PERSONALITY_FACEBOOK_MESSENGER.ordinal()] = 31; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_WESTERN_PERSONALITY_TWITTER.ordinal()] = 32; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_WESTERN_PERSONALITY_WHATSAPP.ordinal()] = 33; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_WESTERN_LOVE_INSTAGRAM.ordinal()] = 34; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_WESTERN_LOVE_FACEBOOK.ordinal()] = 35; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_WESTERN_LOVE_FACEBOOK_MESSENGER.ordinal()] = 36; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_WESTERN_LOVE_TWITTER.ordinal()] = 37; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_WESTERN_LOVE_WHATSAPP.ordinal()] = 38; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_WESTERN_MONEY_INSTAGRAM.ordinal()] = 39; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_WESTERN_MONEY_FACEBOOK.ordinal()] = 40; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_WESTERN_MONEY_FACEBOOK_MESSENGER.ordinal()] = 41; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_WESTERN_MONEY_TWITTER.ordinal()] = 42; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_WESTERN_MONEY_WHATSAPP.ordinal()] = 43; }
        catch (NoSuchFieldError e) { }

        // The Western family block, 44 to 48, closes the Western topics; the next code, 49, begins
        // the Chinese personality block.
        try { eventTypeOrdinals[EventType.SHARE_WESTERN_FAMILY_INSTAGRAM.ordinal()] = 44; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_WESTERN_FAMILY_FACEBOOK.ordinal()] = 45; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_WESTERN_FAMILY_FACEBOOK_MESSENGER.ordinal()] = 46; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_WESTERN_FAMILY_TWITTER.ordinal()] = 47; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_WESTERN_FAMILY_WHATSAPP.ordinal()] = 48; }
        catch (NoSuchFieldError e) { }

        // Chinese topics repeat the Western order at 49, 54, 59 and 64, each twenty codes after
        // the matching Western entry, so SHARE_CHINESE_LOVE_TWITTER gets 37 + 20 = 57.
        try { eventTypeOrdinals[EventType.SHARE_CHINESE_PERSONALITY_INSTAGRAM.ordinal()] = 49; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_CHINESE_PERSONALITY_FACEBOOK.ordinal()] = 50; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_CHINESE_PERSONALITY_FACEBOOK_MESSENGER.ordinal()] = 51; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_CHINESE_PERSONALITY_TWITTER.ordinal()] = 52; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_CHINESE_PERSONALITY_WHATSAPP.ordinal()] = 53; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_CHINESE_LOVE_INSTAGRAM.ordinal()] = 54; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_CHINESE_LOVE_FACEBOOK.ordinal()] = 55; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_CHINESE_LOVE_FACEBOOK_MESSENGER.ordinal()] = 56; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_CHINESE_LOVE_TWITTER.ordinal()] = 57; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_CHINESE_LOVE_WHATSAPP.ordinal()] = 58; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_CHINESE_MONEY_INSTAGRAM.ordinal()] = 59; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_CHINESE_MONEY_FACEBOOK.ordinal()] = 60; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_CHINESE_MONEY_FACEBOOK_MESSENGER.ordinal()] = 61; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_CHINESE_MONEY_TWITTER.ordinal()] = 62; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_CHINESE_MONEY_WHATSAPP.ordinal()] = 63; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_CHINESE_FAMILY_INSTAGRAM.ordinal()] = 64; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_CHINESE_FAMILY_FACEBOOK.ordinal()] = 65; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_CHINESE_FAMILY_FACEBOOK_MESSENGER.ordinal()] = 66; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_CHINESE_FAMILY_TWITTER.ordinal()] = 67; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_CHINESE_FAMILY_WHATSAPP.ordinal()] = 68; }
        catch (NoSuchFieldError e) { }

        // Mayan topics add MEN and WOMEN between personality and love, giving six blocks that
        // start at 69, 74, 79, 84, 89 and 94. The spacing of 20 between the Western and Chinese
        // blocks does not carry over: Chinese love at 54 plus 20 gives 74, which here is
        // SHARE_MAYAN_MEN_INSTAGRAM.
        try { eventTypeOrdinals[EventType.SHARE_MAYAN_PERSONALITY_INSTAGRAM.ordinal()] = 69; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_MAYAN_PERSONALITY_FACEBOOK.ordinal()] = 70; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_MAYAN_PERSONALITY_FACEBOOK_MESSENGER.ordinal()] = 71; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_MAYAN_PERSONALITY_TWITTER.ordinal()] = 72; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_MAYAN_PERSONALITY_WHATSAPP.ordinal()] = 73; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_MAYAN_MEN_INSTAGRAM.ordinal()] = 74; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_MAYAN_MEN_FACEBOOK.ordinal()] = 75; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_MAYAN_MEN_FACEBOOK_MESSENGER.ordinal()] = 76; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_MAYAN_MEN_TWITTER.ordinal()] = 77; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_MAYAN_MEN_WHATSAPP.ordinal()] = 78; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_MAYAN_WOMEN_INSTAGRAM.ordinal()] = 79; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_MAYAN_WOMEN_FACEBOOK.ordinal()] = 80; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_MAYAN_WOMEN_FACEBOOK_MESSENGER.ordinal()] = 81; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_MAYAN_WOMEN_TWITTER.ordinal()] = 82; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_MAYAN_WOMEN_WHATSAPP.ordinal()] = 83; }
        catch (NoSuchFieldError e) { }

        // Mayan love, 84 to 88, keeps the five-target order, so its fourth entry,
        // SHARE_MAYAN_LOVE_TWITTER, is 84 + 3 = 87.
        try { eventTypeOrdinals[EventType.SHARE_MAYAN_LOVE_INSTAGRAM.ordinal()] = 84; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_MAYAN_LOVE_FACEBOOK.ordinal()] = 85; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_MAYAN_LOVE_FACEBOOK_MESSENGER.ordinal()] = 86; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_MAYAN_LOVE_TWITTER.ordinal()] = 87; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_MAYAN_LOVE_WHATSAPP.ordinal()] = 88; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_MAYAN_MONEY_INSTAGRAM.ordinal()] = 89; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_MAYAN_MONEY_FACEBOOK.ordinal()] = 90; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_MAYAN_MONEY_FACEBOOK_MESSENGER.ordinal()] = 91; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_MAYAN_MONEY_TWITTER.ordinal()] = 92; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_MAYAN_MONEY_WHATSAPP.ordinal()] = 93; }
        catch (NoSuchFieldError e) { }

        // The Mayan family block, 94 to 98, is the last share block and ends the table.
        try { eventTypeOrdinals[EventType.SHARE_MAYAN_FAMILY_INSTAGRAM.ordinal()] = 94; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_MAYAN_FAMILY_FACEBOOK.ordinal()] = 95; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_MAYAN_FAMILY_FACEBOOK_MESSENGER.ordinal()] = 96; }
        catch (NoSuchFieldError e) { }

        try { eventTypeOrdinals[EventType.SHARE_MAYAN_FAMILY_TWITTER.ordinal()] = 97; }
        catch (NoSuchFieldError e) { }

        // The last entry, code 98, is the top of the range. A new EventType constant needs its own
        // guarded line with a fresh code here, or it keeps 0. Appending after 98 leaves every
        // existing code unchanged, while renumbering an existing entry changes what every reader
        // of that slot gets.
        try { eventTypeOrdinals[EventType.SHARE_MAYAN_FAMILY_WHATSAPP.ordinal()] = 98; }
        catch (NoSuchFieldError e) { }
    }
}
