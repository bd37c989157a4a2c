/*
 * Steps the hosting MainActivity to a neighbouring sign when a button on the Western sign screen
 * is clicked.
 */
package app.sign.listener;

import android.view.View;

import com.braravia.horoscope.activity.MainActivity;
import com.braravia.horoscope.ui.sign.WesternSignFragment;

public final class WesternSignNavListener implements View.OnClickListener {
    public final int action;
    public final WesternSignFragment fragment;

    public WesternSignNavListener(WesternSignFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Here action 0 moves back and every other value moves forward, the reverse of the Chinese
        // and Mayan listeners. requireActivity throws if the fragment is detached, and the cast
        // needs a MainActivity host.
        switch (this.action) {
            case 0:
                ((MainActivity) this.fragment.requireActivity()).showPreviousSign();
                return;
            default:
                ((MainActivity) this.fragment.requireActivity()).showNextSign();
                return;
        }
    }
}
