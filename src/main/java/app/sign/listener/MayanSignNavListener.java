/*
 * Steps the hosting MainActivity to a neighbouring sign when a button on the Mayan sign screen is
 * clicked.
 */
package app.sign.listener;

import android.view.View;

import com.braravia.horoscope.activity.MainActivity;
import com.braravia.horoscope.ui.sign.MayanSignFragment;

public final class MayanSignNavListener implements View.OnClickListener {
    public final int action;
    public final MayanSignFragment fragment;

    public MayanSignNavListener(MayanSignFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 moves forward and every other value, negatives included, moves back.
        // requireActivity throws if the fragment is detached, and the cast fails if the host is
        // not a MainActivity.
        switch (this.action) {
            case 0:
                ((MainActivity) this.fragment.requireActivity()).showNextSign();
                return;
            default:
                ((MainActivity) this.fragment.requireActivity()).showPreviousSign();
                return;
        }
    }
}
