/*
 * Routes a tap on a compatibility result screen to the host MainActivity: action 0 navigates back
 * and any other value navigates home.
 */
package app.compat.ui;

import android.view.View;

import com.braravia.horoscope.activity.MainActivity;
import com.braravia.horoscope.ui.compatibility.CompatibilityResultFragment;

public final class MainNavigationClickListener implements View.OnClickListener {

    public final int action;
    public final CompatibilityResultFragment fragment;

    public MainNavigationClickListener(CompatibilityResultFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The host must be a MainActivity or the cast throws ClassCastException, and
        // requireActivity throws if the fragment is detached.
        switch (this.action) {
            case 0:
                ((MainActivity) this.fragment.requireActivity()).navigateBack();
                return;
            default:
                ((MainActivity) this.fragment.requireActivity()).navigateHome();
                return;
        }
    }
}
