package com.braravia.horoscope.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.braravia.horoscope.R;
import com.braravia.horoscope.activity.MainMenuActivity;
import com.braravia.horoscope.adapter.base.BaseSignListAdapter;
import com.braravia.horoscope.ads.Interstitial;
import com.braravia.horoscope.entity.ChineseSign;
import com.braravia.horoscope.entity.base.BaseSign;
import com.braravia.horoscope.fragment.ChineseSignFragment;
import com.braravia.horoscope.manager.AdManager;
import com.braravia.horoscope.manager.BillingManager;

import java.util.Objects;

/**
 * Sign list adapter whose click count lives in the static MainMenuActivity.chineseSignRunCount, so
 * the cycle of three carries over between adapter instances.
 */
public class ChineseSignListAdapter extends BaseSignListAdapter {

    public ChineseSignListAdapter(Activity activity, ChineseSign[] dataset){
        super(activity, dataset, HOROSCOPE_TYPE_CHINESE);
    }

    // positions 2 and 12 use the special item types, every other position the default one
    @Override
    public int getItemViewType(int position){
        if(position == 2){
            return VIEW_TYPE_AD_SMALL;
        }
        if(position == 12){
            return VIEW_TYPE_AD_LARGE;
        }

        return VIEW_TYPE_ITEM;
    }

    // shows the interstitial on the first click of every cycle of three
    protected void showInterstitialIfNeeded(@NonNull Interstitial item){
        // Premium users return before the counter moves, so the count is frozen, not reset.
        if (BillingManager.premiumPurchased) {
            return;
        }
        int runCount = MainMenuActivity.chineseSignRunCount + 1;
        MainMenuActivity.chineseSignRunCount = runCount;
        // The counter goes 1 (show), 2, 3 (reset to 0), so ads appear on clicks 1, 4, 7 and so on.
        if(runCount == 1){
            try {
                // A host that is not a MainMenuActivity, or a null one, throws here and is
                // swallowed. The click has already been counted, so that cycle passes without an
                // ad.
                final Activity activity = (MainMenuActivity) this.activity;
                Objects.requireNonNull(activity);
                // Clicks arrive on the UI thread, where runOnUiThread runs the action at once, so
                // show is called before the fragment transaction is built.
                activity.runOnUiThread(() -> showInterstitial(item));
            }catch(Exception ignored){ }
        }else if (runCount > 2){
            MainMenuActivity.chineseSignRunCount = 0;
        }
    }

    private void showInterstitial(Interstitial item){
        item.show(activity);
    }

    // wrapper for individual item click listener
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position){
        super.onBindViewHolder(holder, position);

        // Only ItemViewHolder rows get a click listener. The sign is read by adapter position, so
        // dataset needs an entry at every such position.
        if(holder instanceof ItemViewHolder){
            BaseSign item = dataset[position];
            holder.itemView.setOnClickListener(view -> onSignClicked(item, view));
        }
    }

    // When any sign is clicked, possibly show an interstitial ad
    // and open the fragment of the clicked sign
    private void onSignClicked(BaseSign item, View view){
        // Registered before showing, so the state change from this show reaches the reload
        // handler, which then removes it. The activity must be a LifecycleOwner.
        AdManager.listInterstitial.state.observe((LifecycleOwner) activity, new Observer<Interstitial.State>() {
            @Override
            public void onChanged(Interstitial.State state) {
                onInterstitialStateChanged(this, state);
            }
        });
        showInterstitialIfNeeded(AdManager.listInterstitial);
        Bundle signBundle = new Bundle();
        signBundle.putString("horoscopeName", item.getName());

        Fragment fragment = new ChineseSignFragment();
        fragment.setArguments(signBundle);

        FragmentManager fragmentManager = ((MainMenuActivity)activity).getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
        fragmentTransaction.replace(R.id.container, fragment);
        // Back returns to the list. The commit itself runs later on the main thread.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    // reload the interstitial once it can no longer be shown; the click's observer is then done
    private void onInterstitialStateChanged(Observer<Interstitial.State> observer, Interstitial.State state){
        switch(state){
            // Any other state is ignored.
            case FAILED_TO_LOAD: case FAILED_TO_SHOW: case DISMISSED:
                AdManager.listInterstitial.state.removeObserver(observer);
                AdManager.listInterstitial.load(activity);
                break;
        }

    }
}
