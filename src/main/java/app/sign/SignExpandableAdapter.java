/*
 * Feeds an expandable list from a list of SignItem groups, where each group's items list holds its
 * ScreenEntry children. Counts and lookups cast each group element to SignItem, and ids are plain
 * positions. Row views are recycled: a non-null view is rebound through its binding instead of
 * inflating a new layout. Each group row's trailing icon reflects both whether the group has
 * children and whether it is expanded.
 */
package app.sign;

import databinding.IconLabelBinding;
import databinding.SignRowBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.ArrayList;

import horoscope.ui.ScreenEntry;
import horoscope.ui.SignItem;

public final class SignExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * A raw list in which every element must be a SignItem, or the casts in the lookup and view
     * methods throw ClassCastException.
     */
    public final ArrayList groups;
    public final Context context;

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        return ((SignItem) groups.get(groupPosition)).items.get(childPosition);
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        // The id is only the child's index, so children of different groups share ids; it is
        // unique only together with the group position.
        return childPosition;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        return ((SignItem) groups.get(groupPosition)).items.size();
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public final int getGroupCount() {
        return groups.size();
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Both id methods return positions, so ids identify entries only while the groups list and
     * each items list keep their order.
     */
    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public SignExpandableAdapter(Context context, ArrayList arrayList) {
        this.context = context;
        this.groups = arrayList;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view,
                                   ViewGroup viewGroup) {
        SignRowBinding bind;

        // The layout is inflated without attaching to the parent, since the list adds the returned
        // row itself; a recycled view is only rebound.
        if (view == null) {
            bind = SignRowBinding.bind(LayoutInflater.from(viewGroup.getContext()).inflate(2131427410, viewGroup, false));
        } else {
            bind = SignRowBinding.bind(view);
        }

        ScreenEntry entry = (ScreenEntry) ((SignItem) this.groups.get(groupPosition)).items.get(childPosition);
        bind.icon.setImageResource(entry.iconRes);
        bind.icon.setContentDescription(this.context.getString((entry.descriptionRes)));
        bind.name.setText((entry.title));
        bind.description.setText((entry.descriptionRes));

        return bind.root;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View view,
                                   ViewGroup viewGroup) {
        IconLabelBinding bind2;
        if (view == null) {
            bind2 = IconLabelBinding.bindGroupRow(LayoutInflater.from(viewGroup.getContext()).inflate(2131427409, viewGroup, false));
        } else {
            bind2 = IconLabelBinding.bindGroupRow(view);
        }

        View root2 = bind2.root;

        SignItem item = (SignItem) this.groups.get(groupPosition);
        root2.setBackgroundResource(item.backgroundRes);

        bind2.label.setText(((SignItem) this.groups.get(groupPosition)).titleRes);

        SignItem item2 = (SignItem) this.groups.get(groupPosition);
        boolean isEmpty = item2.items.isEmpty();

        // groups without children show no expand indicator
        if(!isEmpty) {
            if(isExpanded) {
                bind2.icon.setImageResource(2131165407);
            } else {
                bind2.icon.setImageResource(2131165406);
            }
        } else {
            bind2.icon.setImageResource(android.R.color.transparent);
        }
        return root2;
    }
}
