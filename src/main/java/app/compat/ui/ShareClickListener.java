/*
 * Shares a compatibility result, together with a text, through the channel chosen at construction.
 * The channel only picks the event type. Every case passes the fragment's activity, its signPair,
 * the stored signIndex and the stored shareText to shareCompatibilityWithDescription.
 */
package app.compat.ui;

import android.view.View;

import com.braravia.horoscope.manager.EventManager$EventType;
import com.braravia.horoscope.ui.compatibility.CompatibilityResultFragment;

public final class ShareClickListener implements View.OnClickListener {

    /**
     * Values 0 to 3 each select their own share event type and any other value selects a fifth.
     * Index n here selects the same event as index n - 1 in ShareLinkClickListener, whose default
     * case matches case 0 here.
     */
    public final int channel;
    public final CompatibilityResultFragment fragment;
    /**
     * Passed through to the share call unchanged, and its range is not checked in this class.
     */
    public final int signIndex;
    /**
     * Fixed at construction, whereas signPair is read from the fragment on every click.
     */
    public final String shareText;

    public ShareClickListener(CompatibilityResultFragment fragment, int signIndex, String shareText, int channel) {
        this.channel = channel;
        this.fragment = fragment;
        this.signIndex = signIndex;
        this.shareText = shareText;
    }

    @Override
    public final void onClick(View view) {
        switch (this.channel) {
            case 0:
            {
                CompatibilityResultFragment compatibilityResultFragment = this.fragment;
                String text = this.shareText;
                // requireActivity throws IllegalStateException if the fragment is detached when
                // the tap arrives.
                androidx.datastore.preferences.a_2.shareCompatibilityWithDescription(compatibilityResultFragment.requireActivity(), EventManager$EventType.SHARE_COMPATIBILITY_WHATSAPP, compatibilityResultFragment.signPair, this.signIndex, text);
                return;
            }
            case 1:
            {
                CompatibilityResultFragment compatibilityResultFragment = this.fragment;
                String text = this.shareText;
                androidx.datastore.preferences.a_2.shareCompatibilityWithDescription(compatibilityResultFragment.requireActivity(), EventManager$EventType.SHARE_COMPATIBILITY_INSTAGRAM, compatibilityResultFragment.signPair, this.signIndex, text);
                return;
            }
            case 2:
            {
                CompatibilityResultFragment compatibilityResultFragment = this.fragment;
                String text = this.shareText;
                androidx.datastore.preferences.a_2.shareCompatibilityWithDescription(compatibilityResultFragment.requireActivity(), EventManager$EventType.SHARE_COMPATIBILITY_FACEBOOK, compatibilityResultFragment.signPair, this.signIndex, text);
                return;
            }
            case 3:
            {
                CompatibilityResultFragment compatibilityResultFragment = this.fragment;
                String text = this.shareText;
                androidx.datastore.preferences.a_2.shareCompatibilityWithDescription(compatibilityResultFragment.requireActivity(), EventManager$EventType.SHARE_COMPATIBILITY_FACEBOOK_MESSENGER, compatibilityResultFragment.signPair, this.signIndex, text);
                return;
            }
            // Any channel other than 0 to 3, negative values included, takes this case.
            default:
            {
                CompatibilityResultFragment compatibilityResultFragment = this.fragment;
                String text = this.shareText;
                androidx.datastore.preferences.a_2.shareCompatibilityWithDescription(compatibilityResultFragment.requireActivity(), EventManager$EventType.SHARE_COMPATIBILITY_TWITTER, compatibilityResultFragment.signPair, this.signIndex, text);
                return;
            }
        }
    }
}
