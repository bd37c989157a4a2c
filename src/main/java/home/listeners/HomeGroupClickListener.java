/*
 * Handles taps on group headers. Four groups, recognised by their title string resource, open a
 * separate app and consume the tap. Any other group consumes the tap only when it is the one
 * already expanded. Otherwise the list's default expand handling runs, and HomeGroupExpandListener
 * then updates expandedGroup.
 */
package home.listeners;

import android.view.View;
import android.widget.ExpandableListView;

import com.braravia.horoscope.R;
import com.braravia.horoscope.ui.home.HomeFragment;

public final class HomeGroupClickListener implements ExpandableListView.OnGroupClickListener{
    public final HomeFragment fragment;
    public HomeGroupClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Groups are matched by titleRes, not by position, so reordering the groups keeps each app
        // link. The group is looked up again for each comparison.
        if (HomeFragment.getGroups().get(groupPosition).titleRes == R.string.app_tarot) {
            fragment.openApp("com.example.tarot");
            return true;
        } else if (HomeFragment.getGroups().get(groupPosition).titleRes == R.string.app_oraculum) {
            fragment.openApp("com.example.oraculum");
            return true;
        } else if (HomeFragment.getGroups().get(groupPosition).titleRes == R.string.app_numerology) {
            fragment.openApp("com.example.numerology");
            return true;
        } else if (HomeFragment.getGroups().get(groupPosition).titleRes == R.string.app_palmistry) {
            fragment.openApp("com.example.palmistry");
            return true;
        }
        // Returning true for the expanded group stops the list's default toggle, so tapping the
        // open header does not collapse it.
        return fragment.expandedGroup == groupPosition;
    }
}
