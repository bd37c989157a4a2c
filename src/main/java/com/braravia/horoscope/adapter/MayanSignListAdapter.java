/*
 * Shows a list of signs of the Mayan horoscope type and, when one is tapped, opens a
 * MayanSignFragment for that sign, letting the shared list interstitial show on some taps. Each
 * bound sign row gets a click listener. A click registers a one-shot observer on the state of
 * AdManager.listInterstitial and runs the ad check against a static counter on MainMenuActivity.
 * It then replaces the container with the fragment and adds it to the back stack. When the
 * interstitial fails or is dismissed, the observer removes itself and a new ad is loaded.
 */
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
import com.braravia.horoscope.entity.MayanSign;
import com.braravia.horoscope.entity.base.BaseSign;
import com.braravia.horoscope.fragment.MayanSignFragment;
import com.braravia.horoscope.manager.AdManager;
import com.braravia.horoscope.manager.BillingManager;

import java.util.Objects;

public class MayanSignListAdapter extends BaseSignListAdapter {

    public MayanSignListAdapter(Activity activity, MayanSign[] dataset){
        super(activity, dataset, HOROSCOPE_TYPE_MAYAN);
    }

    // positions 2 and 13 use the special item types, every other position the default one
    @Override
    public int getItemViewType(int position){
        if(position == 2){
            return VIEW_TYPE_AD_SMALL;
        }
        if(position == 13){
            return VIEW_TYPE_AD_LARGE;
        }

        return VIEW_TYPE_ITEM;
    }

    // shows the interstitial on the first click of every cycle of three
    protected void showInterstitialIfNeeded(@NonNull Interstitial item){
        if (BillingManager.premiumPurchased) {
            return;
        }
        // mayanSignRunCount is static and separate from the other lists' counters. Starting from
        // 0, tap 1 shows, tap 2 does nothing and tap 3 resets to 0, so the ad shows on taps 1, 4,
        // 7 and so on.
        int runCount = MainMenuActivity.mayanSignRunCount + 1;
        MainMenuActivity.mayanSignRunCount = runCount;
        if (runCount == 1) {
            // A failed cast or a null activity throws and is swallowed; the ad is skipped, but the
            // count still stands.
            try {
                final Activity activity = (MainMenuActivity) this.activity;
                Objects.requireNonNull(activity);
                activity.runOnUiThread(() -> showInterstitial(item));
            } catch (Exception ignored) { }
        }else if (runCount > 2){
            MainMenuActivity.mayanSignRunCount = 0;
        }
    }

    private void showInterstitial(Interstitial item){
        item.show(activity);
    }

    // wrapper for individual item click listener
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position){
        super.onBindViewHolder(holder, position);

        if(holder instanceof ItemViewHolder){
            // The sign is read once at bind time by adapter position and captured by the listener.
            BaseSign item = dataset[position];
            holder.itemView.setOnClickListener(view -> onSignClicked(item, view));
        }
    }

    // When any sign is clicked, possibly show an interstitial ad
    // and open the fragment of the clicked sign
    private void onSignClicked(BaseSign item, View view){
        // Registered before the ad check so that a show started by this tap reports its end to the
        // handler, which then unregisters it; the cast requires the activity to be a
        // LifecycleOwner.
        AdManager.listInterstitial.state.observe((LifecycleOwner) activity, new Observer<Interstitial.State>() {
            @Override
            public void onChanged(Interstitial.State state) {
                // Here this is the anonymous observer, the very instance the handler removes.
                onInterstitialStateChanged(this, state);
            }
        });
        showInterstitialIfNeeded(AdManager.listInterstitial);
        Bundle signBundle = new Bundle();
        // Only the sign name is passed, under the key horoscopeName.
        signBundle.putString("horoscopeName", item.getName());

        Fragment fragment = new MayanSignFragment();
        fragment.setArguments(signBundle);

        FragmentManager fragmentManager = ((MainMenuActivity)activity).getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
        fragmentTransaction.replace(R.id.container, fragment);
        // Back pops this fragment and returns to the list.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    // reload the interstitial once it can no longer be shown; the click's observer is then done
    private void onInterstitialStateChanged(Observer<Interstitial.State> observer, Interstitial.State state){
        switch(state){
            // Other states are ignored and keep the observer registered.
            case FAILED_TO_LOAD: case FAILED_TO_SHOW: case DISMISSED:
                AdManager.listInterstitial.state.removeObserver(observer);
                AdManager.listInterstitial.load(activity);
                break;
        }

    }
}
