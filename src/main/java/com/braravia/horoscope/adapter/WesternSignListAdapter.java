/*
 * Extends the shared sign list for western signs. A tap on a row opens a WesternSignFragment for
 * that sign in the activity's container, with slide animations, and adds the change to the back
 * stack. Before each switch, the shared list interstitial may be shown. A static counter on
 * MainMenuActivity decides when, and premium users are skipped. Each tap also registers an
 * observer that reloads that interstitial after it fails or is dismissed, then removes itself.
 * Positions 2 and 12 report ad view types.
 */
package com.braravia.horoscope.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.braravia.horoscope.R;
import com.braravia.horoscope.activity.MainMenuActivity;
import com.braravia.horoscope.adapter.base.BaseSignListAdapter;
import com.braravia.horoscope.ads.Interstitial;
import com.braravia.horoscope.entity.WesternSign;
import com.braravia.horoscope.entity.base.BaseSign;
import com.braravia.horoscope.fragment.WesternSignFragment;
import com.braravia.horoscope.manager.AdManager;
import com.braravia.horoscope.manager.BillingManager;

import java.util.Objects;

public class WesternSignListAdapter extends BaseSignListAdapter {
    /**
     * The ad is shown over the activity this adapter was built with.
     */
    private void showInterstitial(Interstitial interstitial) {
        interstitial.show(activity);
    }

    /**
     * Replaces the list interstitial once it has failed or been closed, so a loaded ad is ready
     * for the next tap. The tap's observer is then done with and removed.
     */
    private void onInterstitialState(@NonNull Observer<Interstitial.State> observer, @NonNull Interstitial.State state) {
        // Load a new Interstitial as soon as the last one fails to load, fails to show or is dismissed
        switch (state) {
            case FAILED_TO_LOAD:
            case FAILED_TO_SHOW:
            case DISMISSED:
                // The observer removes itself before reloading, so it does not react to the next
                // load's states. A later tap registers its own observer.
                AdManager.listInterstitial.state.removeObserver(observer);
                AdManager.listInterstitial.load(activity);
                break;
            // Any other state keeps the observer, so it can still catch a later failure or
            // dismissal of the same ad.
            default:
                break;
        }
    }

    public WesternSignListAdapter(Activity activity, WesternSign[] dataset) {
        // Passes the western type code to the shared base adapter.
        super(activity, dataset, HOROSCOPE_TYPE_WESTERN);
    }

    private void openSignFragment(BaseSign entity, View v) {
        // Each tap adds an observer for its ad, which removes itself once it has reloaded the ad,
        // so taps do not pile them up.
        AdManager.listInterstitial.state.observe((LifecycleOwner) activity, new Observer<Interstitial.State>() {
            @Override
            public void onChanged(Interstitial.State state) {
                // An anonymous class is used instead of a lambda so that this refers to the
                // observer itself, which onInterstitialState needs in order to remove it.
                onInterstitialState(this, state);
            }
        });
        // The ad is requested before the fragment transaction is committed.
        showInterstitialIfNeeded(AdManager.listInterstitial);
        String horoscopeName = entity.getName();
        Bundle bundle = new Bundle();
        // The fragment receives the sign's name under the "horoscopeName" key in its arguments.
        bundle.putString("horoscopeName", horoscopeName);
        Fragment sign_fragment = new WesternSignFragment();
        sign_fragment.setArguments(bundle);
        // The cast means the adapter must be built with a MainMenuActivity; any other activity
        // throws ClassCastException here.
        FragmentTransaction transaction = ((MainMenuActivity) activity).getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                .replace(R.id.container, sign_fragment)
                .addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof BaseSignListAdapter.ItemViewHolder) {
            BaseSign entity = dataset[position];
            // The listener is set on every bind, so a reused row opens the sign now at its
            // position. It holds the entity captured when the row was bound.
            holder.itemView.setOnClickListener(v -> openSignFragment(entity, v));
        }
    }

    protected void showInterstitialIfNeeded(@NonNull Interstitial interstitial) {
        // Premium users never see the ad, and the counter does not advance for them.
        if (BillingManager.premiumPurchased) {
            return;
        }
        // The counter runs 1, 2, 3, then resets to 0, so the ad shows only when it reaches 1.
        // Starting from 0, the 1st, 4th and 7th taps show an ad, and the 3rd and 6th taps reset
        // the counter.
        MainMenuActivity.westernSignRunCount++;
        if (MainMenuActivity.westernSignRunCount == 1) {
            try {
                // Any exception, including a failed cast, is dropped, and the tap still goes on to
                // open the sign.
                Objects.requireNonNull((MainMenuActivity) activity).runOnUiThread(() -> showInterstitial(interstitial));
            } catch (Exception e) {
                // ignore
            }
        } else if (MainMenuActivity.westernSignRunCount > 2) {
            MainMenuActivity.westernSignRunCount = 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only positions 2 and 12 report ad types; every other row is a plain item.
        if (position == 2) {
            return VIEW_TYPE_AD_SMALL;
        } else if (position == 12) {
            return VIEW_TYPE_AD_LARGE;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }
}
