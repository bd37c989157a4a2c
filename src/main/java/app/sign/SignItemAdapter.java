/*
 * Adapts a list of SignResources to RecyclerView rows that show an icon, a name and a description,
 * each resolved through the item's getters with the adapter's context. Each bind attaches a new
 * SignItemClickListener that holds this adapter. The click therefore reads the listener field at
 * the moment of the click, not at the time the row was bound.
 */
package app.sign;

import callbacks.FragmentCallback;

import databinding.SignRowBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.braravia.horoscope.R;

import horoscope.ui.SignResources;

import recycler.ItemHolder;
import recycler.ItemAdapter;

import java.util.ArrayList;

public final class SignItemAdapter extends ItemAdapter {
    /**
     * The click target for rows; it may stay null, and clicks do nothing while it is. It is not
     * final, so it can be assigned after construction.
     */
    public FragmentCallback listener;
    public final Context context;
    public final ArrayList items;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(ItemHolder holder, int index) {
        SignItemViewHolder viewHolder = (SignItemViewHolder) holder;
        SignResources item = (SignResources) this.items.get(index);

        SignRowBinding binding = viewHolder.binding;
        binding.icon.setImageResource((item.getIconDrawableId(this.context)));
        binding.icon.setContentDescription(this.context.getString(item.getNameStringId(this.context)));

        binding.name.setText(item.getNameStringId(this.context));
        binding.description.setText(item.getDescriptionStringId(this.context));

        // A fresh listener on every bind keeps the click tied to the item this recycled holder is
        // showing now.
        SignItemClickListener listener = new SignItemClickListener(this, viewHolder, item);
        binding.root.setOnClickListener(listener);
    }

    public SignItemAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131427500, parent, false);
        // viewId always holds the id being looked up, so when a child is missing the exception
        // names the first absent one. For example, a layout without icon_image fails with that
        // name.
        int viewId = R.id.description;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.description);
        if (textView != null) {
            viewId = R.id.icon_image;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.icon_image);
            if (imageView != null) {
                viewId = R.id.name;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.name);
                if (textView2 != null) {
                    SignRowBinding binding = new SignRowBinding((ConstraintLayout) view,
                            textView,
                            imageView,
                            textView2, 2);
                    return new SignItemViewHolder(binding);
                }
            }
        }

        String resName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
