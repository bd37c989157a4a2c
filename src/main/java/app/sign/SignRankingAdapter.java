/*
 * Shows a ranking of signs in a RecyclerView. Each SignDetails row gets its sign's icon and name,
 * three values formatted through one shared string resource, and a numbered badge drawable. The
 * badge comes from the row's position rather than from the data, so the rank equals the list
 * order. View holders are created by looking up six child views in a fixed order and failing with
 * the first missing id.
 */
package app.sign;

import databinding.RankingRowBinding;

import horoscope.ui.SignDetails;
import horoscope.ui.SignResources;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import recycler.ItemHolder;
import recycler.ItemAdapter;

import java.util.ArrayList;

public final class SignRankingAdapter extends ItemAdapter {
    public final Context context;
    /**
     * A raw list of SignDetails whose sign field must be a SignResources, or the casts in
     * onBindViewHolder throw.
     */
    public final ArrayList items;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(ItemHolder viewHolder, int position) {
        SignRankingViewHolder holder = (SignRankingViewHolder) viewHolder;
        String string;
        RankingRowBinding binding;
        SignDetails item = (SignDetails) this.items.get(position);

        binding = holder.binding;
        ((ImageView) binding.icon).setImageResource(((SignResources) item.sign).getIconDrawableId(this.context));
        ((ImageView) binding.icon).setContentDescription(this.context.getString(((SignResources) item.sign).getNameStringId(this.context)));
        binding.name.setText((((SignResources) item.sign).getNameStringId(this.context)));

        // The same format resource is used for all three values, each passed as the single format
        // argument, so only the value differs between the three texts.
        string = this.context.getString(2131886947, new Object[] {item.first});
        binding.firstText.setText(string);

        string = this.context.getString(2131886947, new Object[] {item.second});
        ((TextView) binding.secondText).setText(string);

        string = this.context.getString(2131886947, new Object[] {item.third});
        binding.thirdText.setText(string);

        // ranking badge drawables are named ranking1, ranking2, ...
        String string2 = "ranking";
        // Positions are zero-based, so position 0 looks up ranking1 and position 2 looks up
        // ranking3. getIdentifier returns 0 when no drawable has that name, for instance when the
        // list has more rows than there are badge drawables, and that 0 is passed on to
        // setImageResource.
        int identifier = this.context.getResources().getIdentifier(string2 + (position + 1), "drawable", this.context.getPackageName());
        ((ImageView) binding.rankingImage).setImageResource(identifier);
    }

    public SignRankingAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131427496, parent, false);
        // viewId is updated just before each lookup, so the exception below reports the first
        // child that is missing rather than the last one tried.
        int viewId = 2131231041;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131231041);
        if (textView != null) {
            viewId = 2131231073;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131231073);
            if (imageView != null) {
                viewId = 2131231074;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131231074);
                if (textView2 != null) {
                    viewId = 2131231094;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131231094);
                    if (textView3 != null) {
                        viewId = 2131231140;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, 2131231140);
                        if (textView4 != null) {
                            viewId = 2131231271;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, 2131231271);
                            if (imageView2 != null) {
                                RankingRowBinding binding = new RankingRowBinding((ConstraintLayout) view,
                                        textView,
                                        imageView,
                                        textView2,
                                        textView3,
                                        textView4,
                                        imageView2);
                                return new SignRankingViewHolder(binding);
                            }
                        }
                    }
                }
            }
        }

        // This is reached only when a lookup returned null; the resource name is resolved from the
        // id for the message.
        String resName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
