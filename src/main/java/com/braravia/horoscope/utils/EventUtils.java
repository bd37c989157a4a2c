/*
 * Turns each EventType constant into one Firebase Analytics event and sends it through the
 * app-wide FirebaseAnalytics instance. Screen-opening constants for the Western, Chinese and Mayan
 * sections log the standard SELECT_ITEM event and carry a readable list name. Every other constant
 * logs a custom event name with an empty parameter Bundle. The class keeps no state of its own,
 * and calls need no order. Callers pass only a Context and a constant, and the switch in log
 * decides both the event name and whether any parameter is attached.
 */
package com.braravia.horoscope.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Static-only utility with no fields. Adding a new analytics event takes two edits: a constant in
 * EventType and a matching case in log. A constant without a case compiles but silently logs
 * nothing.
 */
public class EventUtils {

    /**
     * Logs at most one event per call, because every case ends in break after a single logEvent.
     * For example, log(ctx, OPEN_MAYAN_SIGNS) sends SELECT_ITEM with ITEM_LIST_NAME "Mayan signs".
     * log(ctx, SHARE_DAILY_WHATSAPP) sends "share_daily_wa" with no parameters. A null eventType
     * throws NullPointerException at the switch, before anything is logged.
     */
    public static void log(Context context, EventType eventType) {

        // The instance is looked up on every call rather than cached in a field, so log can be
        // called from any component that has a Context, with no setup call first.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // One Bundle serves every branch. Only the SELECT_ITEM branches put a value into it, so
        // the custom events below are sent with an empty Bundle rather than null.
        Bundle params = new Bundle();

        // Matches on the constant itself, not on its position in the enum. The enum declaration
        // order, grouped by network for Western, Chinese and Mayan shares, can differ from the
        // case order here, grouped by section, without changing which name is logged.
        switch (eventType) {
            // This and the twelve cases after it, down to OPEN_MAYAN_COMPATIBILITY, all share the
            // same event name, SELECT_ITEM. Only the ITEM_LIST_NAME string tells them apart in
            // reports. Renaming one of these strings starts a new series in reports for that
            // screen.
            case OPEN_WESTERN_DAILY_HOROSCOPE:
                params.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, "Western daily horoscope");
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, params);
                break;
            case OPEN_WESTERN_TOMORROW_HOROSCOPE:
                params.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, "Western tomorrow horoscope");
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, params);
                break;
            // The logged label says "weekly ranking" although the constant is just
            // OPEN_WESTERN_RANKING. The string, not the constant name, is what appears in
            // analytics.
            case OPEN_WESTERN_RANKING:
                params.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, "Western weekly ranking");
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, params);
                break;
            case OPEN_WESTERN_SIGNS:
                params.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, "Western signs");
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, params);
                break;
            case OPEN_WESTERN_COMPATIBILITY:
                params.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, "Western compatibility");
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, params);
                break;
            // The Chinese branches follow the same SELECT_ITEM pattern as the Western ones. Each
            // uses a distinct ITEM_LIST_NAME prefixed with "Chinese", so Western and Chinese
            // screens with the same title, such as compatibility, stay apart.
            case OPEN_CHINESE_SIGNS:
                params.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, "Chinese signs");
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, params);
                break;
            case OPEN_CHINESE_RANKING:
                params.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, "Chinese weekly ranking");
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, params);
                break;
            // The "what animal" and "what element" screens get separate labels, so they are
            // counted as two items even though both are Chinese lookup screens.
            case OPEN_CHINESE_WHAT_ANIMAL:
                params.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, "Chinese what animal am I");
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, params);
                break;
            case OPEN_CHINESE_WHAT_ELEMENT:
                params.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, "Chinese what element am I");
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, params);
                break;
            case OPEN_CHINESE_COMPATIBILITY:
                params.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, "Chinese compatibility");
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, params);
                break;
            // The Mayan section has three open events: signs, what sign, and compatibility. It has
            // no ranking entry, unlike the Western and Chinese sections.
            case OPEN_MAYAN_SIGNS:
                params.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, "Mayan signs");
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, params);
                break;
            case OPEN_MAYAN_WHAT_SIGN:
                params.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, "Mayan what sign am I");
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, params);
                break;
            case OPEN_MAYAN_COMPATIBILITY:
                params.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, "Mayan compatibility");
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, params);
                break;
            // From here on, cases log a custom event name instead of SELECT_ITEM, and add no
            // parameters. The five OPEN_APP_ cases map the suffix of the constant to "open_app_"
            // plus the lower-case word, for example OPEN_APP_PALMISTRY to "open_app_palmistry".
            case OPEN_APP_COOKIES:
                firebaseAnalytics.logEvent("open_app_cookies", params);
                break;
            case OPEN_APP_TAROT:
                firebaseAnalytics.logEvent("open_app_tarot", params);
                break;
            case OPEN_APP_ORACULUM:
                firebaseAnalytics.logEvent("open_app_oraculum", params);
                break;
            case OPEN_APP_NUMEROLOGY:
                firebaseAnalytics.logEvent("open_app_numerology", params);
                break;
            case OPEN_APP_PALMISTRY:
                firebaseAnalytics.logEvent("open_app_palmistry", params);
                break;
            // Share events are named share_<content>_<network>, with short network suffixes: inst
            // for Instagram, fb for Facebook, fbm for Facebook Messenger, tw for Twitter and wa
            // for WhatsApp. Each content group has exactly five cases, one per network, in that
            // order.
            case SHARE_DAILY_INSTAGRAM:
                firebaseAnalytics.logEvent("share_daily_inst", params);
                break;
            case SHARE_DAILY_FACEBOOK:
                firebaseAnalytics.logEvent("share_daily_fb", params);
                break;
            case SHARE_DAILY_FACEBOOK_MESSENGER:
                firebaseAnalytics.logEvent("share_daily_fbm", params);
                break;
            case SHARE_DAILY_TWITTER:
                firebaseAnalytics.logEvent("share_daily_tw", params);
                break;
            case SHARE_DAILY_WHATSAPP:
                firebaseAnalytics.logEvent("share_daily_wa", params);
                break;
            // The compatibility share names carry no Western, Chinese or Mayan marker. A
            // compatibility share from any section logs the same five names.
            case SHARE_COMPATIBILITY_INSTAGRAM:
                firebaseAnalytics.logEvent("share_compatibility_inst", params);
                break;
            case SHARE_COMPATIBILITY_FACEBOOK:
                firebaseAnalytics.logEvent("share_compatibility_fb", params);
                break;
            case SHARE_COMPATIBILITY_FACEBOOK_MESSENGER:
                firebaseAnalytics.logEvent("share_compatibility_fbm", params);
                break;
            case SHARE_COMPATIBILITY_TWITTER:
                firebaseAnalytics.logEvent("share_compatibility_tw", params);
                break;
            case SHARE_COMPATIBILITY_WHATSAPP:
                firebaseAnalytics.logEvent("share_compatibility_wa", params);
                break;
            // Western share names shorten the section to "west". For example,
            // SHARE_WESTERN_PERSONALITY_INSTAGRAM logs "share_west_personality_inst". The Western
            // group covers four topics (personality, love, money, family) times five networks,
            // which makes twenty cases.
            case SHARE_WESTERN_PERSONALITY_INSTAGRAM:
                firebaseAnalytics.logEvent("share_west_personality_inst", params);
                break;
            case SHARE_WESTERN_PERSONALITY_FACEBOOK:
                firebaseAnalytics.logEvent("share_west_personality_fb", params);
                break;
            case SHARE_WESTERN_PERSONALITY_FACEBOOK_MESSENGER:
                firebaseAnalytics.logEvent("share_west_personality_fbm", params);
                break;
            case SHARE_WESTERN_PERSONALITY_TWITTER:
                firebaseAnalytics.logEvent("share_west_personality_tw", params);
                break;
            case SHARE_WESTERN_PERSONALITY_WHATSAPP:
                firebaseAnalytics.logEvent("share_west_personality_wa", params);
                break;
            // Love shares for the Western section, same suffix scheme as the personality block
            // above.
            case SHARE_WESTERN_LOVE_INSTAGRAM:
                firebaseAnalytics.logEvent("share_west_love_inst", params);
                break;
            case SHARE_WESTERN_LOVE_FACEBOOK:
                firebaseAnalytics.logEvent("share_west_love_fb", params);
                break;
            case SHARE_WESTERN_LOVE_FACEBOOK_MESSENGER:
                firebaseAnalytics.logEvent("share_west_love_fbm", params);
                break;
            case SHARE_WESTERN_LOVE_TWITTER:
                firebaseAnalytics.logEvent("share_west_love_tw", params);
                break;
            case SHARE_WESTERN_LOVE_WHATSAPP:
                firebaseAnalytics.logEvent("share_west_love_wa", params);
                break;
            // Money shares for the Western section. The name keeps the "west" prefix, for example
            // SHARE_WESTERN_MONEY_TWITTER logs "share_west_money_tw".
            case SHARE_WESTERN_MONEY_INSTAGRAM:
                firebaseAnalytics.logEvent("share_west_money_inst", params);
                break;
            case SHARE_WESTERN_MONEY_FACEBOOK:
                firebaseAnalytics.logEvent("share_west_money_fb", params);
                break;
            case SHARE_WESTERN_MONEY_FACEBOOK_MESSENGER:
                firebaseAnalytics.logEvent("share_west_money_fbm", params);
                break;
            case SHARE_WESTERN_MONEY_TWITTER:
                firebaseAnalytics.logEvent("share_west_money_tw", params);
                break;
            case SHARE_WESTERN_MONEY_WHATSAPP:
                firebaseAnalytics.logEvent("share_west_money_wa", params);
                break;
            // Family shares close the Western block. Its last case is
            // SHARE_WESTERN_FAMILY_WHATSAPP, which logs "share_west_family_wa".
            case SHARE_WESTERN_FAMILY_INSTAGRAM:
                firebaseAnalytics.logEvent("share_west_family_inst", params);
                break;
            case SHARE_WESTERN_FAMILY_FACEBOOK:
                firebaseAnalytics.logEvent("share_west_family_fb", params);
                break;
            case SHARE_WESTERN_FAMILY_FACEBOOK_MESSENGER:
                firebaseAnalytics.logEvent("share_west_family_fbm", params);
                break;
            case SHARE_WESTERN_FAMILY_TWITTER:
                firebaseAnalytics.logEvent("share_west_family_tw", params);
                break;
            case SHARE_WESTERN_FAMILY_WHATSAPP:
                firebaseAnalytics.logEvent("share_west_family_wa", params);
                break;
            // Chinese share names spell out "chinese" in full, unlike the "west" shortening above.
            // For example, SHARE_CHINESE_LOVE_FACEBOOK_MESSENGER logs "share_chinese_love_fbm".
            // Like the Western group, the Chinese group has four topics times five networks, which
            // makes twenty cases.
            case SHARE_CHINESE_PERSONALITY_INSTAGRAM:
                firebaseAnalytics.logEvent("share_chinese_personality_inst", params);
                break;
            case SHARE_CHINESE_PERSONALITY_FACEBOOK:
                firebaseAnalytics.logEvent("share_chinese_personality_fb", params);
                break;
            case SHARE_CHINESE_PERSONALITY_FACEBOOK_MESSENGER:
                firebaseAnalytics.logEvent("share_chinese_personality_fbm", params);
                break;
            case SHARE_CHINESE_PERSONALITY_TWITTER:
                firebaseAnalytics.logEvent("share_chinese_personality_tw", params);
                break;
            case SHARE_CHINESE_PERSONALITY_WHATSAPP:
                firebaseAnalytics.logEvent("share_chinese_personality_wa", params);
                break;
            case SHARE_CHINESE_LOVE_INSTAGRAM:
                firebaseAnalytics.logEvent("share_chinese_love_inst", params);
                break;
            case SHARE_CHINESE_LOVE_FACEBOOK:
                firebaseAnalytics.logEvent("share_chinese_love_fb", params);
                break;
            case SHARE_CHINESE_LOVE_FACEBOOK_MESSENGER:
                firebaseAnalytics.logEvent("share_chinese_love_fbm", params);
                break;
            case SHARE_CHINESE_LOVE_TWITTER:
                firebaseAnalytics.logEvent("share_chinese_love_tw", params);
                break;
            case SHARE_CHINESE_LOVE_WHATSAPP:
                firebaseAnalytics.logEvent("share_chinese_love_wa", params);
                break;
            // Chinese money shares, five networks in the same fixed order as every other share
            // block.
            case SHARE_CHINESE_MONEY_INSTAGRAM:
                firebaseAnalytics.logEvent("share_chinese_money_inst", params);
                break;
            case SHARE_CHINESE_MONEY_FACEBOOK:
                firebaseAnalytics.logEvent("share_chinese_money_fb", params);
                break;
            case SHARE_CHINESE_MONEY_FACEBOOK_MESSENGER:
                firebaseAnalytics.logEvent("share_chinese_money_fbm", params);
                break;
            case SHARE_CHINESE_MONEY_TWITTER:
                firebaseAnalytics.logEvent("share_chinese_money_tw", params);
                break;
            case SHARE_CHINESE_MONEY_WHATSAPP:
                firebaseAnalytics.logEvent("share_chinese_money_wa", params);
                break;
            // Chinese family shares. This is the last Chinese block before the Mayan cases begin.
            case SHARE_CHINESE_FAMILY_INSTAGRAM:
                firebaseAnalytics.logEvent("share_chinese_family_inst", params);
                break;
            case SHARE_CHINESE_FAMILY_FACEBOOK:
                firebaseAnalytics.logEvent("share_chinese_family_fb", params);
                break;
            case SHARE_CHINESE_FAMILY_FACEBOOK_MESSENGER:
                firebaseAnalytics.logEvent("share_chinese_family_fbm", params);
                break;
            case SHARE_CHINESE_FAMILY_TWITTER:
                firebaseAnalytics.logEvent("share_chinese_family_tw", params);
                break;
            case SHARE_CHINESE_FAMILY_WHATSAPP:
                firebaseAnalytics.logEvent("share_chinese_family_wa", params);
                break;
            // Mayan share names spell out "mayan" in full. The Mayan group has six topics instead
            // of four: personality, men, women, love, money and family. Times five networks, that
            // makes thirty cases.
            case SHARE_MAYAN_PERSONALITY_INSTAGRAM:
                firebaseAnalytics.logEvent("share_mayan_personality_inst", params);
                break;
            case SHARE_MAYAN_PERSONALITY_FACEBOOK:
                firebaseAnalytics.logEvent("share_mayan_personality_fb", params);
                break;
            case SHARE_MAYAN_PERSONALITY_FACEBOOK_MESSENGER:
                firebaseAnalytics.logEvent("share_mayan_personality_fbm", params);
                break;
            case SHARE_MAYAN_PERSONALITY_TWITTER:
                firebaseAnalytics.logEvent("share_mayan_personality_tw", params);
                break;
            case SHARE_MAYAN_PERSONALITY_WHATSAPP:
                firebaseAnalytics.logEvent("share_mayan_personality_wa", params);
                break;
            // The men and women topics exist only for the Mayan section. For example,
            // SHARE_MAYAN_WOMEN_TWITTER logs "share_mayan_women_tw".
            case SHARE_MAYAN_MEN_INSTAGRAM:
                firebaseAnalytics.logEvent("share_mayan_men_inst", params);
                break;
            case SHARE_MAYAN_MEN_FACEBOOK:
                firebaseAnalytics.logEvent("share_mayan_men_fb", params);
                break;
            case SHARE_MAYAN_MEN_FACEBOOK_MESSENGER:
                firebaseAnalytics.logEvent("share_mayan_men_fbm", params);
                break;
            case SHARE_MAYAN_MEN_TWITTER:
                firebaseAnalytics.logEvent("share_mayan_men_tw", params);
                break;
            case SHARE_MAYAN_MEN_WHATSAPP:
                firebaseAnalytics.logEvent("share_mayan_men_wa", params);
                break;
            case SHARE_MAYAN_WOMEN_INSTAGRAM:
                firebaseAnalytics.logEvent("share_mayan_women_inst", params);
                break;
            case SHARE_MAYAN_WOMEN_FACEBOOK:
                firebaseAnalytics.logEvent("share_mayan_women_fb", params);
                break;
            case SHARE_MAYAN_WOMEN_FACEBOOK_MESSENGER:
                firebaseAnalytics.logEvent("share_mayan_women_fbm", params);
                break;
            case SHARE_MAYAN_WOMEN_TWITTER:
                firebaseAnalytics.logEvent("share_mayan_women_tw", params);
                break;
            case SHARE_MAYAN_WOMEN_WHATSAPP:
                firebaseAnalytics.logEvent("share_mayan_women_wa", params);
                break;
            // Mayan love shares use the same topic word as the Western and Chinese love blocks, so
            // names differ only in the section part.
            case SHARE_MAYAN_LOVE_INSTAGRAM:
                firebaseAnalytics.logEvent("share_mayan_love_inst", params);
                break;
            case SHARE_MAYAN_LOVE_FACEBOOK:
                firebaseAnalytics.logEvent("share_mayan_love_fb", params);
                break;
            case SHARE_MAYAN_LOVE_FACEBOOK_MESSENGER:
                firebaseAnalytics.logEvent("share_mayan_love_fbm", params);
                break;
            case SHARE_MAYAN_LOVE_TWITTER:
                firebaseAnalytics.logEvent("share_mayan_love_tw", params);
                break;
            case SHARE_MAYAN_LOVE_WHATSAPP:
                firebaseAnalytics.logEvent("share_mayan_love_wa", params);
                break;
            // Mayan money shares, with names of the form "share_mayan_money_" plus a network
            // suffix.
            case SHARE_MAYAN_MONEY_INSTAGRAM:
                firebaseAnalytics.logEvent("share_mayan_money_inst", params);
                break;
            case SHARE_MAYAN_MONEY_FACEBOOK:
                firebaseAnalytics.logEvent("share_mayan_money_fb", params);
                break;
            case SHARE_MAYAN_MONEY_FACEBOOK_MESSENGER:
                firebaseAnalytics.logEvent("share_mayan_money_fbm", params);
                break;
            case SHARE_MAYAN_MONEY_TWITTER:
                firebaseAnalytics.logEvent("share_mayan_money_tw", params);
                break;
            case SHARE_MAYAN_MONEY_WHATSAPP:
                firebaseAnalytics.logEvent("share_mayan_money_wa", params);
                break;
            // Mayan family shares are the last cases. SHARE_MAYAN_FAMILY_WHATSAPP logs
            // "share_mayan_family_wa".
            case SHARE_MAYAN_FAMILY_INSTAGRAM:
                firebaseAnalytics.logEvent("share_mayan_family_inst", params);
                break;
            case SHARE_MAYAN_FAMILY_FACEBOOK:
                firebaseAnalytics.logEvent("share_mayan_family_fb", params);
                break;
            case SHARE_MAYAN_FAMILY_FACEBOOK_MESSENGER:
                firebaseAnalytics.logEvent("share_mayan_family_fbm", params);
                break;
            case SHARE_MAYAN_FAMILY_TWITTER:
                firebaseAnalytics.logEvent("share_mayan_family_tw", params);
                break;
            case SHARE_MAYAN_FAMILY_WHATSAPP:
                firebaseAnalytics.logEvent("share_mayan_family_wa", params);
                break;
            // All ninety-eight EventType constants have a case above: thirteen open, five app,
            // five daily, five compatibility, twenty Western, twenty Chinese and thirty Mayan. So
            // this branch runs only for a constant added without a case, and it then sends
            // nothing.
            default:
                break;
        }
    }

    /**
     * Closed set of analytics actions that log accepts. Constants are grouped by kind: screen
     * opens, app opens, then shares by content and network. Only the constant identity matters to
     * log; its ordinal and declaration order are not read.
     */
    public enum EventType {
        OPEN_WESTERN_DAILY_HOROSCOPE,
        OPEN_WESTERN_TOMORROW_HOROSCOPE,
        OPEN_WESTERN_RANKING,
        OPEN_WESTERN_SIGNS,
        OPEN_WESTERN_COMPATIBILITY,
        OPEN_CHINESE_SIGNS,
        OPEN_CHINESE_RANKING,
        OPEN_CHINESE_WHAT_ANIMAL,
        OPEN_CHINESE_WHAT_ELEMENT,
        OPEN_CHINESE_COMPATIBILITY,
        OPEN_MAYAN_SIGNS,
        OPEN_MAYAN_WHAT_SIGN,
        OPEN_MAYAN_COMPATIBILITY,
        /**
         * These five constants lead to the custom "open_app_" events rather than SELECT_ITEM.
         */
        OPEN_APP_COOKIES,
        OPEN_APP_TAROT,
        OPEN_APP_ORACULUM,
        OPEN_APP_NUMEROLOGY,
        OPEN_APP_PALMISTRY,
        /**
         * Daily and compatibility shares are declared per network in the same order as their
         * switch cases.
         */
        SHARE_DAILY_INSTAGRAM,
        SHARE_DAILY_FACEBOOK,
        SHARE_DAILY_FACEBOOK_MESSENGER,
        SHARE_DAILY_TWITTER,
        SHARE_DAILY_WHATSAPP,
        SHARE_COMPATIBILITY_INSTAGRAM,
        SHARE_COMPATIBILITY_FACEBOOK,
        SHARE_COMPATIBILITY_FACEBOOK_MESSENGER,
        SHARE_COMPATIBILITY_TWITTER,
        SHARE_COMPATIBILITY_WHATSAPP,
        /**
         * From here the Western, Chinese and Mayan shares are declared grouped by network first,
         * then topic. The switch lists them topic first, which is fine because matching is by
         * constant.
         */
        SHARE_WESTERN_PERSONALITY_INSTAGRAM,
        SHARE_WESTERN_LOVE_INSTAGRAM,
        SHARE_WESTERN_MONEY_INSTAGRAM,
        SHARE_WESTERN_FAMILY_INSTAGRAM,
        SHARE_WESTERN_PERSONALITY_FACEBOOK,
        SHARE_WESTERN_LOVE_FACEBOOK,
        SHARE_WESTERN_MONEY_FACEBOOK,
        SHARE_WESTERN_FAMILY_FACEBOOK,
        SHARE_WESTERN_PERSONALITY_FACEBOOK_MESSENGER,
        SHARE_WESTERN_LOVE_FACEBOOK_MESSENGER,
        SHARE_WESTERN_MONEY_FACEBOOK_MESSENGER,
        SHARE_WESTERN_FAMILY_FACEBOOK_MESSENGER,
        SHARE_WESTERN_PERSONALITY_TWITTER,
        SHARE_WESTERN_LOVE_TWITTER,
        SHARE_WESTERN_MONEY_TWITTER,
        SHARE_WESTERN_FAMILY_TWITTER,
        SHARE_WESTERN_PERSONALITY_WHATSAPP,
        SHARE_WESTERN_LOVE_WHATSAPP,
        SHARE_WESTERN_MONEY_WHATSAPP,
        SHARE_WESTERN_FAMILY_WHATSAPP,
        SHARE_CHINESE_PERSONALITY_INSTAGRAM,
        SHARE_CHINESE_LOVE_INSTAGRAM,
        SHARE_CHINESE_MONEY_INSTAGRAM,
        SHARE_CHINESE_FAMILY_INSTAGRAM,
        SHARE_CHINESE_PERSONALITY_FACEBOOK,
        SHARE_CHINESE_LOVE_FACEBOOK,
        SHARE_CHINESE_MONEY_FACEBOOK,
        SHARE_CHINESE_FAMILY_FACEBOOK,
        SHARE_CHINESE_PERSONALITY_FACEBOOK_MESSENGER,
        SHARE_CHINESE_LOVE_FACEBOOK_MESSENGER,
        SHARE_CHINESE_MONEY_FACEBOOK_MESSENGER,
        SHARE_CHINESE_FAMILY_FACEBOOK_MESSENGER,
        SHARE_CHINESE_PERSONALITY_TWITTER,
        SHARE_CHINESE_LOVE_TWITTER,
        SHARE_CHINESE_MONEY_TWITTER,
        SHARE_CHINESE_FAMILY_TWITTER,
        SHARE_CHINESE_PERSONALITY_WHATSAPP,
        SHARE_CHINESE_LOVE_WHATSAPP,
        SHARE_CHINESE_MONEY_WHATSAPP,
        SHARE_CHINESE_FAMILY_WHATSAPP,
        /**
         * The Mayan block starts with Facebook, while the Western and Chinese blocks start with
         * Instagram. This order affects nothing in log.
         */
        SHARE_MAYAN_PERSONALITY_FACEBOOK,
        SHARE_MAYAN_MEN_FACEBOOK,
        SHARE_MAYAN_WOMEN_FACEBOOK,
        SHARE_MAYAN_LOVE_FACEBOOK,
        SHARE_MAYAN_MONEY_FACEBOOK,
        SHARE_MAYAN_FAMILY_FACEBOOK,
        SHARE_MAYAN_PERSONALITY_INSTAGRAM,
        SHARE_MAYAN_MEN_INSTAGRAM,
        SHARE_MAYAN_WOMEN_INSTAGRAM,
        SHARE_MAYAN_LOVE_INSTAGRAM,
        SHARE_MAYAN_MONEY_INSTAGRAM,
        SHARE_MAYAN_FAMILY_INSTAGRAM,
        SHARE_MAYAN_PERSONALITY_FACEBOOK_MESSENGER,
        SHARE_MAYAN_MEN_FACEBOOK_MESSENGER,
        SHARE_MAYAN_WOMEN_FACEBOOK_MESSENGER,
        SHARE_MAYAN_LOVE_FACEBOOK_MESSENGER,
        SHARE_MAYAN_MONEY_FACEBOOK_MESSENGER,
        SHARE_MAYAN_FAMILY_FACEBOOK_MESSENGER,
        SHARE_MAYAN_PERSONALITY_TWITTER,
        SHARE_MAYAN_MEN_TWITTER,
        SHARE_MAYAN_WOMEN_TWITTER,
        SHARE_MAYAN_LOVE_TWITTER,
        SHARE_MAYAN_MONEY_TWITTER,
        SHARE_MAYAN_FAMILY_TWITTER,
        SHARE_MAYAN_PERSONALITY_WHATSAPP,
        SHARE_MAYAN_MEN_WHATSAPP,
        SHARE_MAYAN_WOMEN_WHATSAPP,
        SHARE_MAYAN_LOVE_WHATSAPP,
        SHARE_MAYAN_MONEY_WHATSAPP,
        /**
         * This is the last constant. A constant added after it needs its own case in log, or
         * logging it does nothing.
         */
        SHARE_MAYAN_FAMILY_WHATSAPP
    }
}
