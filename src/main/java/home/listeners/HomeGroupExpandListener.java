/*
 * Keeps one group open at a time. When a group expands, the group recorded in
 * fragment.expandedGroup is collapsed first, and then the new position is stored there for
 * HomeGroupClickListener to read.
 */
package home.listeners;

import android.widget.ExpandableListView;

import binding.HomeBinding;

import com.braravia.horoscope.ui.home.HomeFragment;

public final class HomeGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    public final HomeFragment fragment;
    public HomeGroupExpandListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onGroupExpand(int groupPosition) {
        ((HomeBinding) fragment.binding).list.collapseGroup(fragment.expandedGroup);
        fragment.expandedGroup = groupPosition;
    }
}
