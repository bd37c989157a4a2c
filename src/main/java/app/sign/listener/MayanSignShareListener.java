/*
 * Maps a share-button click on the Mayan sign screen to one of twenty share event types. These
 * cover the money, personality, love and family sections on Instagram, Facebook, Messenger,
 * Twitter and WhatsApp. The chosen type is passed with the activity and the sign to
 * shareMayanSign. The fragment and sign are set when the listener is built, so only action decides
 * the target.
 */
package app.sign.listener;

import android.view.View;

import com.braravia.horoscope.manager.EventManager;
import com.braravia.horoscope.model.MayanSign;
import com.braravia.horoscope.ui.sign.MayanSignFragment;

public final class MayanSignShareListener implements View.OnClickListener {
    /**
     * Encodes both section and platform. Money sharing is spread over codes 0, 1, 2, 18 and the
     * default rather than one run.
     */
    public final int action;
    public final MayanSignFragment fragment;
    /**
     * Handed unchanged to every share call; the listener never reads or checks it.
     */
    public final MayanSign sign;

    public MayanSignShareListener(MayanSignFragment fragment, MayanSign sign, int action) {
        this.action = action;
        this.fragment = fragment;
        this.sign = sign;
    }

    @Override
    public final void onClick(View view) {
        // Code layout: 0-2 money (Messenger, Twitter, WhatsApp), 3-7 personality, 8-12 love, 13-17
        // family, 18 money Instagram. This matches ChineseSignShareListener but not
        // WesternSignShareListener.
        switch (this.action) {
            case 0:
                // requireActivity runs on each click, so a click after the fragment has detached
                // throws IllegalStateException instead of sharing.
                androidx.datastore.preferences.a_2.shareMayanSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_MAYAN_MONEY_FACEBOOK_MESSENGER, this.sign);
                return;
            case 1:
                androidx.datastore.preferences.a_2.shareMayanSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_MAYAN_MONEY_TWITTER, this.sign);
                return;
            case 2:
                androidx.datastore.preferences.a_2.shareMayanSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_MAYAN_MONEY_WHATSAPP, this.sign);
                return;
            case 3:
                // Personality and family share one platform order: Instagram, Facebook, Messenger,
                // Twitter, WhatsApp. So 7 and 17 are both WhatsApp.
                androidx.datastore.preferences.a_2.shareMayanSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_MAYAN_PERSONALITY_INSTAGRAM, this.sign);
                return;
            case 4:
                androidx.datastore.preferences.a_2.shareMayanSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_MAYAN_PERSONALITY_FACEBOOK, this.sign);
                return;
            case 5:
                androidx.datastore.preferences.a_2.shareMayanSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_MAYAN_PERSONALITY_FACEBOOK_MESSENGER, this.sign);
                return;
            case 6:
                androidx.datastore.preferences.a_2.shareMayanSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_MAYAN_PERSONALITY_TWITTER, this.sign);
                return;
            case 7:
                androidx.datastore.preferences.a_2.shareMayanSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_MAYAN_PERSONALITY_WHATSAPP, this.sign);
                return;
            case 8:
                // Love differs: Instagram, Twitter, Facebook, Messenger, WhatsApp. For example, 10
                // is love Facebook while 5 is personality Messenger.
                androidx.datastore.preferences.a_2.shareMayanSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_MAYAN_LOVE_INSTAGRAM, this.sign);
                return;
            case 9:
                androidx.datastore.preferences.a_2.shareMayanSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_MAYAN_LOVE_TWITTER, this.sign);
                return;
            case 10:
                androidx.datastore.preferences.a_2.shareMayanSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_MAYAN_LOVE_FACEBOOK, this.sign);
                return;
            case 11:
                androidx.datastore.preferences.a_2.shareMayanSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_MAYAN_LOVE_FACEBOOK_MESSENGER, this.sign);
                return;
            case 12:
                androidx.datastore.preferences.a_2.shareMayanSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_MAYAN_LOVE_WHATSAPP, this.sign);
                return;
            case 13:
                androidx.datastore.preferences.a_2.shareMayanSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_MAYAN_FAMILY_INSTAGRAM, this.sign);
                return;
            case 14:
                androidx.datastore.preferences.a_2.shareMayanSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_MAYAN_FAMILY_FACEBOOK, this.sign);
                return;
            case 15:
                androidx.datastore.preferences.a_2.shareMayanSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_MAYAN_FAMILY_FACEBOOK_MESSENGER, this.sign);
                return;
            case 16:
                androidx.datastore.preferences.a_2.shareMayanSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_MAYAN_FAMILY_TWITTER, this.sign);
                return;
            case 17:
                androidx.datastore.preferences.a_2.shareMayanSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_MAYAN_FAMILY_WHATSAPP, this.sign);
                return;
            case 18:
                // Money Instagram sits at 18, after the family block, away from the other money
                // codes at 0-2.
                androidx.datastore.preferences.a_2.shareMayanSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_MAYAN_MONEY_INSTAGRAM, this.sign);
                return;
            // Every code outside 0-18, negatives and 19 and up included, shares money to Facebook,
            // so an unexpected action number ends here without error.
            default:
                androidx.datastore.preferences.a_2.shareMayanSign(this.fragment.requireActivity(), EventManager.EventType.SHARE_MAYAN_MONEY_FACEBOOK, this.sign);
                return;
        }
    }
}
