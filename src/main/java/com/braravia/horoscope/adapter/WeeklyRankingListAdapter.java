/*
 * Fills a RecyclerView with one row per ranked sign, showing its name, icon, three percentage
 * values and a position badge. onCreateViewHolder inflates one layout into ItemViewHolder, which
 * looks up the child views once and stores the name's layout colours. onBindViewHolder then writes
 * the sign at that position into those views. The first row is drawn highlighted. Every other row
 * is set back to the plain look, because RecyclerView reuses holders and a reused first row would
 * otherwise keep the highlight.
 */
package com.braravia.horoscope.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.braravia.horoscope.R;
import com.braravia.horoscope.entity.RankingSign;

public class WeeklyRankingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to resolve strings, colours and drawables, to inflate rows and to find the badge
     * drawables by name.
     */
    private final Context context;
    /**
     * The array order is the display order: index 0 is shown as first place and gets the
     * highlighted style.
     */
    protected final RankingSign[] dataset;

    public WeeklyRankingListAdapter(Context context, RankingSign[] dataset) {
        this.dataset = dataset;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row has the same type, so onCreateViewHolder can ignore viewType and always build
        // an ItemViewHolder.
        return 0;
    }

    @Override
    public int getItemCount() {
        return dataset.length;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder item_view_holder = (ItemViewHolder) holder;
        RankingSign entity = dataset[position];
        item_view_holder.nameTextView.setText(context.getString(entity.getNameStringId()));
        // The value is joined to "%" as it is, so a love value of 85 is shown as "85%"; the other
        // two values work the same way.
        item_view_holder.descriptionLoveTextView.setText(entity.getLoveValue() + "%");
        item_view_holder.descriptionMoneyTextView.setText(entity.getMoneyValue() + "%");
        item_view_holder.descriptionHealthTextView.setText(entity.getHealthValue() + "%");
        // TextView.setTextAppearance(int) exists only from API 23 (M), so older devices go through
        // TextViewCompat. The style is applied on every bind and resets the text colour, so it
        // must come before the highlight branch below, which sets the colour for the first row.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            TextViewCompat.setTextAppearance(item_view_holder.descriptionLoveTextView, R.style.MainMenuItemDescriptionStyle);
            TextViewCompat.setTextAppearance(item_view_holder.descriptionMoneyTextView, R.style.MainMenuItemDescriptionStyle);
            TextViewCompat.setTextAppearance(item_view_holder.descriptionHealthTextView, R.style.MainMenuItemDescriptionStyle);
        } else {
            item_view_holder.descriptionLoveTextView.setTextAppearance(R.style.MainMenuItemDescriptionStyle);
            item_view_holder.descriptionMoneyTextView.setTextAppearance(R.style.MainMenuItemDescriptionStyle);
            item_view_holder.descriptionHealthTextView.setTextAppearance(R.style.MainMenuItemDescriptionStyle);
        }
        item_view_holder.iconImageView.setImageResource(entity.getIconDrawableId());
        // The badge drawable is found by name from the 1-based rank: position 0 gives "ranking1"
        // and position 4 gives "ranking5". getIdentifier returns 0 when no drawable has that name,
        // so each position shown needs a matching rankingN drawable.
        @SuppressLint("DiscouragedApi") int positionResourceId = context.getResources().getIdentifier("ranking" + (position + 1), "drawable", context.getPackageName());
        item_view_holder.positionImageView.setImageResource(positionResourceId);
        // First position has different background and colors
        if (position == 0) {
            // The highlight uses the yellow background, white bold text, and a blank-style icon to
            // the left of each value.
            int yellow = ContextCompat.getColor(context, R.color.yellow);
            item_view_holder.rowLayout.setBackgroundColor(yellow);
            item_view_holder.nameTextView.setTextColor(Color.WHITE);
            item_view_holder.nameTextView.setTypeface(null, Typeface.BOLD);
            item_view_holder.descriptionLoveTextView.setTextColor(Color.WHITE);
            item_view_holder.descriptionLoveTextView.setTypeface(null, Typeface.BOLD);
            // The icon goes only in the left slot and keeps its own intrinsic size.
            item_view_holder.descriptionLoveTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.icon_love_blank), null, null, null);
            item_view_holder.descriptionMoneyTextView.setTextColor(Color.WHITE);
            item_view_holder.descriptionMoneyTextView.setTypeface(null, Typeface.BOLD);
            item_view_holder.descriptionMoneyTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.icon_money_blank), null, null, null);
            item_view_holder.descriptionHealthTextView.setTextColor(Color.WHITE);
            item_view_holder.descriptionHealthTextView.setTypeface(null, Typeface.BOLD);
            item_view_holder.descriptionHealthTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.icon_health_blank), null, null, null);
        } else {
            // A recycled first row gets the plain look back (the text appearance above has reset
            // the values' colour).
            item_view_holder.rowLayout.setBackground(null);
            // Restores the colours stored when the holder was created, replacing the white a
            // reused first row may still have.
            item_view_holder.nameTextView.setTextColor(item_view_holder.nameTextColors);
            item_view_holder.nameTextView.setTypeface(null, Typeface.NORMAL);
            item_view_holder.descriptionLoveTextView.setTypeface(null, Typeface.NORMAL);
            // Passing null for every slot removes the left icon that a reused first row would
            // otherwise keep.
            item_view_holder.descriptionLoveTextView.setCompoundDrawables(null, null, null, null);
            item_view_holder.descriptionMoneyTextView.setTypeface(null, Typeface.NORMAL);
            item_view_holder.descriptionMoneyTextView.setCompoundDrawables(null, null, null, null);
            item_view_holder.descriptionHealthTextView.setTypeface(null, Typeface.NORMAL);
            item_view_holder.descriptionHealthTextView.setCompoundDrawables(null, null, null, null);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.sign_list_ranking_item, parent, false);
        return new ItemViewHolder(view);
    }

    @SuppressWarnings("WeakerAccess")
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameTextView;
        public final TextView descriptionLoveTextView;
        public final TextView descriptionMoneyTextView;
        public final TextView descriptionHealthTextView;
        public final ImageView iconImageView;
        public final ImageView positionImageView;
        public final LinearLayoutCompat rowLayout;
        /** The name's colours as the layout gives them, for rows other than the first. */
        public final ColorStateList nameTextColors;

        /**
         * Runs once per inflated row, so binding reuses these references instead of calling
         * findViewById again.
         */
        public ItemViewHolder(View view) {
            super(view);
            nameTextView = view.findViewById(R.id.item_label);
            iconImageView = view.findViewById(R.id.item_icon);
            positionImageView = view.findViewById(R.id.position_icon);
            descriptionLoveTextView = view.findViewById(R.id.item_description_love);
            descriptionMoneyTextView = view.findViewById(R.id.item_description_money);
            descriptionHealthTextView = view.findViewById(R.id.item_description_health);
            rowLayout = view.findViewById(R.id.row);
            // Read right after inflation, before any bind, so it holds the layout's colours and
            // not the white of a highlighted row.
            nameTextColors = nameTextView.getTextColors();
        }
    }
}
