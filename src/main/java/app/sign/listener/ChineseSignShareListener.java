/*
 * Maps a share-button click on the Chinese sign screen to one of twenty share event types. These
 * cover the money, personality, love and family sections on Instagram, Facebook, Messenger,
 * Twitter and WhatsApp. The chosen type goes to shareChineseSign together with the activity and
 * the sign. The fragment and sign are fixed when the listener is built, so only action decides the
 * target.
 */
package app.sign.listener;

import android.view.View;

import com.braravia.horoscope.manager.EventManager;
import com.braravia.horoscope.model.ChineseSign;
import com.braravia.horoscope.ui.sign.ChineseSignFragment;

public final class ChineseSignShareListener implements View.OnClickListener {
    /**
     * Selects both section and platform. The numbering does not keep sections together: money
     * sharing is spread over codes 0, 1, 2, 18 and the default.
     */
    public final int action;
    public final ChineseSignFragment fragment;
    /**
     * Passed unchanged to every share call; the listener never reads or checks it.
     */
    public final ChineseSign sign;

    public ChineseSignShareListener(ChineseSignFragment fragment, ChineseSign sign, int action) {
        this.action = action;
        this.fragment = fragment;
        this.sign = sign;
    }

    @Override
    public final void onClick(View view) {
        // Code layout: 0-2 money (Messenger, Twitter, WhatsApp), 3-7 personality, 8-12 love, 13-17
        // family, 18 money Instagram. Codes do not match WesternSignShareListener, where 0 is
        // money Facebook.
        switch (this.action) {
            case 0:
                // requireActivity is called on each click, so a click arriving after the fragment
                // has detached throws IllegalStateException instead of sharing.
                androidx.datastore.preferences.a_2.shareChineseSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_CHINESE_MONEY_FACEBOOK_MESSENGER, this.sign);
                return;
            case 1:
                androidx.datastore.preferences.a_2.shareChineseSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_CHINESE_MONEY_TWITTER, this.sign);
                return;
            case 2:
                androidx.datastore.preferences.a_2.shareChineseSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_CHINESE_MONEY_WHATSAPP, this.sign);
                return;
            case 3:
                // Personality and family both run Instagram, Facebook, Messenger, Twitter,
                // WhatsApp, so block start plus 2 is Messenger in each (5 and 15).
                androidx.datastore.preferences.a_2.shareChineseSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_CHINESE_PERSONALITY_INSTAGRAM, this.sign);
                return;
            case 4:
                androidx.datastore.preferences.a_2.shareChineseSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_CHINESE_PERSONALITY_FACEBOOK, this.sign);
                return;
            case 5:
                androidx.datastore.preferences.a_2.shareChineseSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_CHINESE_PERSONALITY_FACEBOOK_MESSENGER, this.sign);
                return;
            case 6:
                androidx.datastore.preferences.a_2.shareChineseSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_CHINESE_PERSONALITY_TWITTER, this.sign);
                return;
            case 7:
                androidx.datastore.preferences.a_2.shareChineseSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_CHINESE_PERSONALITY_WHATSAPP, this.sign);
                return;
            case 8:
                // Love uses a different order: Instagram, Twitter, Facebook, Messenger, WhatsApp.
                // For example, 9 is love Twitter while 4 is personality Facebook.
                androidx.datastore.preferences.a_2.shareChineseSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_CHINESE_LOVE_INSTAGRAM, this.sign);
                return;
            case 9:
                androidx.datastore.preferences.a_2.shareChineseSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_CHINESE_LOVE_TWITTER, this.sign);
                return;
            case 10:
                androidx.datastore.preferences.a_2.shareChineseSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_CHINESE_LOVE_FACEBOOK, this.sign);
                return;
            case 11:
                androidx.datastore.preferences.a_2.shareChineseSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_CHINESE_LOVE_FACEBOOK_MESSENGER, this.sign);
                return;
            case 12:
                androidx.datastore.preferences.a_2.shareChineseSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_CHINESE_LOVE_WHATSAPP, this.sign);
                return;
            case 13:
                androidx.datastore.preferences.a_2.shareChineseSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_CHINESE_FAMILY_INSTAGRAM, this.sign);
                return;
            case 14:
                androidx.datastore.preferences.a_2.shareChineseSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_CHINESE_FAMILY_FACEBOOK, this.sign);
                return;
            case 15:
                androidx.datastore.preferences.a_2.shareChineseSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_CHINESE_FAMILY_FACEBOOK_MESSENGER, this.sign);
                return;
            case 16:
                androidx.datastore.preferences.a_2.shareChineseSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_CHINESE_FAMILY_TWITTER, this.sign);
                return;
            case 17:
                androidx.datastore.preferences.a_2.shareChineseSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_CHINESE_FAMILY_WHATSAPP, this.sign);
                return;
            case 18:
                // Money Instagram sits at 18, after the family block, rather than next to the
                // other money codes at 0-2.
                androidx.datastore.preferences.a_2.shareChineseSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_CHINESE_MONEY_INSTAGRAM, this.sign);
                return;
            // Every code outside 0-18, including negatives and 19 and up, shares money to
            // Facebook, so an unexpected action number lands here without any error.
            default:
                androidx.datastore.preferences.a_2.shareChineseSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_CHINESE_MONEY_FACEBOOK, this.sign);
                return;
        }
    }
}
