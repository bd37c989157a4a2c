/*
 * Backs a spinner of signs from a BaseSign array. The closed spinner shows only the selected
 * sign's name, while each drop-down row reuses the main menu item layout with a name, description
 * and icon. ThemedSpinnerAdapter is implemented by delegating to a Helper, whose theme drives the
 * drop-down inflater, so the popup rows can use a theme that differs from the closed view.
 */
package com.braravia.horoscope.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ThemedSpinnerAdapter;
import androidx.core.widget.TextViewCompat;

import com.braravia.horoscope.R;
import com.braravia.horoscope.entity.base.BaseSign;

public class SignSpinnerAdapter extends ArrayAdapter<BaseSign> implements ThemedSpinnerAdapter{

    private final BaseSign[]           signs;
    private final Context            context;
    private final Helper themeHelper;

    public SignSpinnerAdapter(final Context context, BaseSign[] signs){
        super(context, R.layout.main_menu_item, signs);

        this.context = context;
        this.signs   = signs;
        themeHelper  = new Helper(context);
    }

    @Override
    public int getCount(){
        // Count and items are read straight from the signs array.
        return signs.length;
    }

    @Override
    @Nullable
    public BaseSign getItem(int position){
        return signs[position];
    }

    @Override
    public long getItemId(int position){
        // The id is simply the position.
        return position;
    }

    // Need to override the class's getDropDownView method
    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent){
        int titleResource;
        int descriptionResource;

        if (null == convertView) {
            // Inflated in the drop-down theme, when one is set.
            LayoutInflater viewInflater = themeHelper.getDropDownViewInflater();
            convertView = viewInflater.inflate(R.layout.main_menu_item, parent, false);
        }

        BaseSign item = signs[position];

        TextView label       = convertView.findViewById(R.id.item_label);
        TextView description = convertView.findViewById(R.id.item_description);

        // The description style is reapplied on every bind; below API 23 this goes through
        // TextViewCompat, because TextView.setTextAppearance(int) exists only from API 23.
        if (Build.VERSION.SDK_INT <  Build.VERSION_CODES.M) {
            TextViewCompat.setTextAppearance(description, R.style.MainMenuItemDescriptionStyle);
        }
        else {
            description.setTextAppearance(R.style.MainMenuItemDescriptionStyle);
        }

        ImageView    icon        = convertView.findViewById(R.id.item_icon);

        titleResource       = item.getNameStringId();
        descriptionResource = item.getDescriptionStringId();

        label.setText(context.getString(titleResource));
        description.setText(context.getString(descriptionResource));
        icon.setImageResource(item.getIconDrawableId());

        return convertView;
    }

    @Override
    @NonNull
    public View getView(int position, View convertView, @NonNull ViewGroup parent){
        // The closed spinner view reuses convertView when given one and otherwise inflates
        // spinner_select_item.
        convertView = (convertView == null)
                               ? LayoutInflater.from(context).inflate(R.layout.spinner_select_item, parent, false)
                               : convertView;

        TextView label = convertView.findViewById(R.id.item_label);

        label.setText(context.getString(signs[position].getNameStringId()));

        // Returns the label found inside the view rather than convertView itself.
        return label;
    }

    @Override
    @Nullable
    public Resources.Theme getDropDownViewTheme(){
        // The spinner reads and sets the drop-down theme through these two methods; the Helper
        // stores it and builds the drop-down inflater from it.
        return themeHelper.getDropDownViewTheme();
    }

    @Override
    public void setDropDownViewTheme(@Nullable Resources.Theme theme){
        themeHelper.setDropDownViewTheme(theme);
    }
}
