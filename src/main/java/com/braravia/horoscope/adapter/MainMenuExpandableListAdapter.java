/*
 * Feeds an ExpandableListView from a list of groups, indexing straight into that list and its item
 * lists on every call. Ids are the raw positions. Both view methods reuse convertView when they
 * are given one and overwrite every field, so a recycled row shows no stale data. A group row gets
 * a themed inflater, a background, a title and an arrow that points up or down with its expanded
 * state. A child row gets an icon, a title and a description.
 */
package com.braravia.horoscope.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.braravia.horoscope.R;
import com.braravia.horoscope.entity.MainMenuGroup;
import com.braravia.horoscope.entity.MainMenuItem;

import java.util.List;

/**
 * Main menu list: each MainMenuGroup is a group row and each of its MainMenuItems a child row.
 */
public class MainMenuExpandableListAdapter extends BaseExpandableListAdapter{

    /**
     * The list is kept as passed in, not copied, and is read on each call.
     */
    private final List<MainMenuGroup> groups;
    private final Context                 context;

    public MainMenuExpandableListAdapter(Context context, List<MainMenuGroup> groups){
        super();
        this.context = context;
        this.groups  = groups;
    }

    @Override
    public int getGroupCount(){
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition){
        // Counts and lookups index directly into the lists, so a position out of range throws.
        return groups.get(groupPosition).getItems().size();
    }

    @Override
    public MainMenuGroup getGroup(int groupPosition){
        return groups.get(groupPosition);
    }

    @Override
    public MainMenuItem getChild(int groupPosition, int childPosition){
        return groups.get(groupPosition).getItems().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition){
        // Ids are the positions themselves; a child id is its index within its group, so children
        // of different groups can share an id.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition){
        return childPosition;
    }

    @Override
    public boolean hasStableIds(){
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent){
        MainMenuGroup group;

        if (convertView == null) {
            // Inflated through a ContextThemeWrapper with AppTheme, so the group layout resolves
            // its attributes against that theme whatever theme the context carries.
            LayoutInflater viewInflater = LayoutInflater.from(new ContextThemeWrapper(context, R.style.AppTheme));
            convertView = viewInflater.inflate(R.layout.main_menu_group, parent, false);
        }

        group = getGroup(groupPosition);

        // retrieve background and title resources
        int backgroundResource = group.getBackgroundResourceId();
        int titleResource      = group.getNameStringId();

        convertView.setBackgroundResource(backgroundResource);

        final TextView listTitle = convertView.findViewById(R.id.listTitle);
        listTitle.setText(context.getString(titleResource));

        final ImageView expandIcon = convertView.findViewById(R.id.expandIcon);
        Drawable drawable;

        // Only groups that have children get an arrow: up when expanded, down when collapsed.
        if(!groups.get(groupPosition).getItems().isEmpty()) {
            final int currentAPIVersion = Build.VERSION.SDK_INT;

            // Below API 23 the vector arrow is built with VectorDrawableCompat; from API 23 on it
            // is loaded through Resources.getDrawable with the context's theme.
            if (currentAPIVersion < android.os.Build.VERSION_CODES.M) {
                if(isExpanded) {
                    drawable = VectorDrawableCompat.create(context.getResources(), R.drawable.ic_arrow_drop_up_white_24dp, context.getTheme());
                }
                else {
                    drawable = VectorDrawableCompat.create(context.getResources(), R.drawable.ic_arrow_drop_down_white_24dp, context.getTheme());
                }
            }
            else {
                if(isExpanded) {
                    drawable = context.getResources().getDrawable(R.drawable.ic_arrow_drop_up_white_24dp, context.getTheme());
                }
                else {
                    drawable = context.getResources().getDrawable(R.drawable.ic_arrow_drop_down_white_24dp, context.getTheme());
                }
            }
            expandIcon.setImageDrawable(drawable);
        }
        else {
            // A childless group gets a transparent image, which also clears an arrow left on a
            // recycled row.
            expandIcon.setImageResource(android.R.color.transparent);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition){
        return true;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent){
        MainMenuItem item;

        if (convertView == null) {
            // Unlike group rows, child rows are inflated with the plain context, not the AppTheme
            // wrapper.
            LayoutInflater viewInflater = LayoutInflater.from(context);
            convertView = viewInflater.inflate(R.layout.main_menu_item, parent, false);
        }

        item = getChild(groupPosition, childPosition);

        // retrieve image, title and description resources
        int iconResource        = item.getImageId();
        int titleResource       = item.getNameStringId();
        int descriptionResource = item.getDescriptionStringId();

        // set image and content description
        ImageView iconView = convertView.findViewById(R.id.item_icon);
        iconView.setImageResource(iconResource);
        // The icon's accessibility text is the item's description string, the same text shown
        // under the title.
        iconView.setContentDescription(context.getString(item.getDescriptionStringId()));

        // set menu item title
        TextView titleTextView = convertView.findViewById(R.id.item_label);
        titleTextView.setText(context.getString(titleResource));

        // set menu item description
        TextView descriptionTextView = convertView.findViewById(R.id.item_description);
        descriptionTextView.setText(context.getString(descriptionResource));

        return convertView;
    }
}
