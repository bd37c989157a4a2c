/*
 * Maps a share-button click on the Western sign screen to one of twenty share event types. These
 * cover the money, personality, love and family sections on Instagram, Facebook, Messenger,
 * Twitter and WhatsApp. The chosen type goes with the activity and the sign to shareWesternSign.
 * The fragment and sign are fixed when the listener is built, so only action picks the target.
 */
package app.sign.listener;

import android.view.View;

import com.braravia.horoscope.manager.EventManager;
import com.braravia.horoscope.model.WesternSign;
import com.braravia.horoscope.ui.sign.WesternSignFragment;

public final class WesternSignShareListener implements View.OnClickListener {
    /**
     * Encodes section and platform together. Unlike the Chinese and Mayan listeners, each section
     * occupies one contiguous run.
     */
    public final int action;
    public final WesternSignFragment fragment;
    /**
     * Passed unchanged to every share call; the listener never reads or checks it.
     */
    public final WesternSign sign;

    public WesternSignShareListener(WesternSignFragment fragment, WesternSign sign, int action) {
        this.action = action;
        this.fragment = fragment;
        this.sign = sign;
    }

    @Override
    public final void onClick(View view) {
        // Code layout: 0-3 money (Facebook, Messenger, Twitter, WhatsApp), 4-8 personality, 9-13
        // love, 14-18 family. The last three blocks all run Instagram, Facebook, Messenger,
        // Twitter, WhatsApp, so the platform is the code minus the block start. For example, 16
        // minus 14 is 2, which is Messenger.
        switch (this.action) {
            case 0:
                // requireActivity runs on each click, so a click after the fragment has detached
                // throws IllegalStateException instead of sharing.
                androidx.datastore.preferences.a_2.shareWesternSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_WESTERN_MONEY_FACEBOOK, this.sign);
                return;
            case 1:
                androidx.datastore.preferences.a_2.shareWesternSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_WESTERN_MONEY_FACEBOOK_MESSENGER, this.sign);
                return;
            case 2:
                androidx.datastore.preferences.a_2.shareWesternSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_WESTERN_MONEY_TWITTER, this.sign);
                return;
            case 3:
                androidx.datastore.preferences.a_2.shareWesternSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_WESTERN_MONEY_WHATSAPP, this.sign);
                return;
            case 4:
                // Personality starts at 4 because money has only four explicit codes; its
                // Instagram target is the default case.
                androidx.datastore.preferences.a_2.shareWesternSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_WESTERN_PERSONALITY_INSTAGRAM, this.sign);
                return;
            case 5:
                androidx.datastore.preferences.a_2.shareWesternSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_WESTERN_PERSONALITY_FACEBOOK, this.sign);
                return;
            case 6:
                androidx.datastore.preferences.a_2.shareWesternSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_WESTERN_PERSONALITY_FACEBOOK_MESSENGER, this.sign);
                return;
            case 7:
                androidx.datastore.preferences.a_2.shareWesternSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_WESTERN_PERSONALITY_TWITTER, this.sign);
                return;
            case 8:
                androidx.datastore.preferences.a_2.shareWesternSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_WESTERN_PERSONALITY_WHATSAPP, this.sign);
                return;
            case 9:
                androidx.datastore.preferences.a_2.shareWesternSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_WESTERN_LOVE_INSTAGRAM, this.sign);
                return;
            case 10:
                androidx.datastore.preferences.a_2.shareWesternSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_WESTERN_LOVE_FACEBOOK, this.sign);
                return;
            case 11:
                androidx.datastore.preferences.a_2.shareWesternSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_WESTERN_LOVE_FACEBOOK_MESSENGER, this.sign);
                return;
            case 12:
                androidx.datastore.preferences.a_2.shareWesternSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_WESTERN_LOVE_TWITTER, this.sign);
                return;
            case 13:
                androidx.datastore.preferences.a_2.shareWesternSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_WESTERN_LOVE_WHATSAPP, this.sign);
                return;
            case 14:
                // Family ends at 18, the highest explicit code, so 19 and above fall to the
                // default.
                androidx.datastore.preferences.a_2.shareWesternSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_WESTERN_FAMILY_INSTAGRAM, this.sign);
                return;
            case 15:
                androidx.datastore.preferences.a_2.shareWesternSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_WESTERN_FAMILY_FACEBOOK, this.sign);
                return;
            case 16:
                androidx.datastore.preferences.a_2.shareWesternSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_WESTERN_FAMILY_FACEBOOK_MESSENGER, this.sign);
                return;
            case 17:
                androidx.datastore.preferences.a_2.shareWesternSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_WESTERN_FAMILY_TWITTER, this.sign);
                return;
            case 18:
                androidx.datastore.preferences.a_2.shareWesternSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_WESTERN_FAMILY_WHATSAPP, this.sign);
                return;
            // Every code outside 0-18, negatives included, shares money to Instagram. This differs
            // from the other two share listeners, whose default is money Facebook.
            default:
                androidx.datastore.preferences.a_2.shareWesternSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_WESTERN_MONEY_INSTAGRAM, this.sign);
                return;
        }
    }
}
