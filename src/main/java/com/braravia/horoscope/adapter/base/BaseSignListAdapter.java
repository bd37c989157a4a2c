/*
 * Shared RecyclerView adapter for sign lists. It holds the activity, the sign array and a
 * horoscope type code. Every row is inflated from one layout into ItemViewHolder, and binding
 * writes the sign's name, description and icon into it. WesternSignListAdapter calls this bind
 * first and then adds its tap handling.
 */
package com.braravia.horoscope.adapter.base;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.braravia.horoscope.R;
import com.braravia.horoscope.entity.base.BaseSign;

public class BaseSignListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These view-type codes are available to subclasses. This class does not override
     * getItemViewType, so its rows report 0, the same as VIEW_TYPE_ITEM.
     */
    public static final int VIEW_TYPE_ITEM = 0;
    public static final int VIEW_TYPE_AD_SMALL = 1;
    public static final int VIEW_TYPE_AD_LARGE = 2;
    public static final int HOROSCOPE_TYPE_WESTERN = 0;
    public static final int HOROSCOPE_TYPE_CHINESE = 1;
    public static final int HOROSCOPE_TYPE_MAYAN = 2;
    protected final Activity activity;
    protected final BaseSign[] dataset;
    private final int horoscopeType;

    /**
     * Protected, so only subclasses and classes in this package can create it.
     */
    protected BaseSignListAdapter(Activity activity, BaseSign[] dataset, int horoscopeType) {
        this.activity = activity;
        this.dataset = dataset;
        this.horoscopeType = horoscopeType;
    }

    @Override
    public int getItemCount() {
        return dataset.length;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder, which builds an ItemViewHolder for every view
        // type.
        ItemViewHolder item_view_holder = (ItemViewHolder) holder;
        BaseSign entity = dataset[position];
        // The name and description are read as string resources through the application context.
        item_view_holder.nameTextView.setText(activity.getApplicationContext().getString(entity.getNameStringId()));
        item_view_holder.descriptionTextView.setText(activity.getApplicationContext().getString(entity.getDescriptionStringId()));
        // TextView.setTextAppearance(int) exists only from API 23 (M); older devices use
        // TextViewCompat to apply the same style.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            TextViewCompat.setTextAppearance(item_view_holder.descriptionTextView, R.style.MainMenuItemDescriptionStyle);
        } else {
            item_view_holder.descriptionTextView.setTextAppearance(R.style.MainMenuItemDescriptionStyle);
        }
        item_view_holder.iconImageView.setImageResource(entity.getIconDrawableId());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with the parent's context and are not attached, because RecyclerView
        // attaches them itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sign_list_item, parent, false);
        return new ItemViewHolder(view);
    }

    @SuppressWarnings("WeakerAccess")
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameTextView;
        public final TextView descriptionTextView;
        public final ImageView iconImageView;

        public ItemViewHolder(View view) {
            super(view);
            nameTextView = view.findViewById(R.id.item_label);
            descriptionTextView = view.findViewById(R.id.item_description);
            iconImageView = view.findViewById(R.id.item_icon);
        }
    }
}
