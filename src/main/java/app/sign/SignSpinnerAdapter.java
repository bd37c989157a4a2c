/*
 * Supplies spinner rows from a fixed SignResources array, each showing the sign's name and icon,
 * with the name reused as the icon's content description. Item ids are array indices, and the
 * count is the array length.
 */
package app.sign;

import databinding.IconLabelBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.google.common.util.concurrent.C_2;

import horoscope.ui.SignResources;

import widget.ThemedAdapter;

public final class SignSpinnerAdapter extends BaseAdapter implements ThemedAdapter {
    public final Context context;
    /**
     * Any index outside this array makes getItem and getView throw ArrayIndexOutOfBoundsException.
     */
    public final SignResources[] items;
    public final C_2 helper;

    @Override
    public final int getCount() {
        return this.items.length;
    }

    @Override
    public final Object getItem(int index) {
        return this.items[index];
    }

    @Override
    public final long getItemId(int index) {
        return index;
    }

    @Override
    public final View getView(int index, View view, ViewGroup parent) {
        IconLabelBinding binding;

        // A layout is inflated only when no view is offered for reuse; otherwise the given view is
        // rebound, so every call sets all three fields again.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            binding = IconLabelBinding.bindSpinnerRow(inflater.inflate(2131427501, parent, false));
        } else {
            binding = IconLabelBinding.bindSpinnerRow(view);
        }

        SignResources item = this.items[index];
        binding.label.setText((item.getNameStringId(this.context)));
        binding.icon.setImageResource(item.getIconDrawableId(this.context));
        binding.icon.setContentDescription(this.context.getString(item.getNameStringId(this.context)));
        return binding.root;
    }

    public SignSpinnerAdapter(Context context, SignResources[] items) {
        this.context = context;
        this.items = items;
        this.helper = new C_2(context);
    }
}
