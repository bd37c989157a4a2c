/*
 * Shares a compatibility result without extra text through the channel chosen at construction.
 * Every case passes the fragment's activity, its current signPair and the stored signIndex to
 * shareCompatibility, and only the event type differs.
 */
package app.compat.ui;

import android.view.View;

import com.braravia.horoscope.manager.EventManager$EventType;
import com.braravia.horoscope.ui.compatibility.CompatibilityResultFragment;

public final class ShareLinkClickListener implements View.OnClickListener {

    /**
     * Values 0 to 3 pick four event types and any other value picks a fifth. Channel n here equals
     * channel n + 1 in ShareClickListener, and the default here equals case 0 there, so an index
     * valid for one listener means a different event in the other.
     */
    public final int channel;
    public final CompatibilityResultFragment fragment;
    /**
     * Passed through as it is, and its range is not checked here.
     */
    public final int signIndex;

    public ShareLinkClickListener(CompatibilityResultFragment fragment, int signIndex, int channel) {
        this.channel = channel;
        this.fragment = fragment;
        this.signIndex = signIndex;
    }

    @Override
    public final void onClick(View view) {
        switch (this.channel) {
            case 0:
            {
                CompatibilityResultFragment compatibilityResultFragment = this.fragment;
                // signPair is read from the fragment at click time, and requireActivity throws
                // IllegalStateException if the fragment is no longer attached.
                androidx.datastore.preferences.a_2.shareCompatibility(compatibilityResultFragment.requireActivity(), EventManager$EventType.SHARE_COMPATIBILITY_INSTAGRAM, compatibilityResultFragment.signPair, this.signIndex);
                return;
            }
            case 1:
            {
                CompatibilityResultFragment compatibilityResultFragment = this.fragment;
                androidx.datastore.preferences.a_2.shareCompatibility(compatibilityResultFragment.requireActivity(), EventManager$EventType.SHARE_COMPATIBILITY_FACEBOOK, compatibilityResultFragment.signPair, this.signIndex);
                return;
            }
            case 2:
            {
                CompatibilityResultFragment compatibilityResultFragment = this.fragment;
                androidx.datastore.preferences.a_2.shareCompatibility(compatibilityResultFragment.requireActivity(), EventManager$EventType.SHARE_COMPATIBILITY_FACEBOOK_MESSENGER, compatibilityResultFragment.signPair, this.signIndex);
                return;
            }
            case 3:
            {
                CompatibilityResultFragment compatibilityResultFragment = this.fragment;
                androidx.datastore.preferences.a_2.shareCompatibility(compatibilityResultFragment.requireActivity(), EventManager$EventType.SHARE_COMPATIBILITY_TWITTER, compatibilityResultFragment.signPair, this.signIndex);
                return;
            }
            // Any channel outside 0 to 3 ends up here.
            default:
            {
                CompatibilityResultFragment compatibilityResultFragment = this.fragment;
                androidx.datastore.preferences.a_2.shareCompatibility(compatibilityResultFragment.requireActivity(), EventManager$EventType.SHARE_COMPATIBILITY_WHATSAPP, compatibilityResultFragment.signPair, this.signIndex);
                return;
            }
        }
    }
}
