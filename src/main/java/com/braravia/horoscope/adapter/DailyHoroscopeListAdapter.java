/*
 * Shows a list of signs of the western horoscope type and, when one is tapped, opens a fragment
 * for that sign, sometimes showing the shared list interstitial first. onBindViewHolder gives each
 * sign row a click listener. onSignClicked registers a one-shot observer on the state of
 * AdManager.listInterstitial, and showInterstitialIfNeeded checks a static counter on
 * MainMenuActivity to decide whether to show the ad. The click then swaps in the fragment from
 * getTargetFragment, passing it the date from getDateString. A subclass overrides those two hooks
 * and the ad check to show tomorrow's horoscope with its own counter.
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
import com.braravia.horoscope.entity.base.BaseSign;
import com.braravia.horoscope.fragment.DailyHoroscopeFragment;
import com.braravia.horoscope.manager.AdManager;
import com.braravia.horoscope.manager.BillingManager;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class DailyHoroscopeListAdapter extends BaseSignListAdapter {

    public DailyHoroscopeListAdapter(Activity activity, BaseSign[] dataset) {
        super(activity, dataset, HOROSCOPE_TYPE_WESTERN);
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
    protected void showInterstitialIfNeeded(@NonNull Interstitial item) {
        // Premium users return before the counter is touched, so the count stays where it was.
        if (BillingManager.premiumPurchased) {
            return;
        }
        // The counter is a static field on MainMenuActivity, so it outlives this adapter instance.
        // Starting from 0, taps give 1 (show), 2 (nothing) and 3 (reset to 0), so the ad shows on
        // taps 1, 4, 7 and so on.
        int runCount = MainMenuActivity.dailyHoroscopeRunCount + 1;
        MainMenuActivity.dailyHoroscopeRunCount = runCount;
        if (runCount == 1) {
            // A failed cast to MainMenuActivity or a null activity throws here and is swallowed:
            // no ad is shown, but the counter has already advanced.
            try {
                final Activity activity = (MainMenuActivity) this.activity;
                Objects.requireNonNull(activity);
                activity.runOnUiThread(() -> showInterstitial(item));
            } catch(Exception ignored){ }
        } else if(runCount > 2) {
            MainMenuActivity.dailyHoroscopeRunCount = 0;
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
            // The sign is looked up once at bind time by adapter position and captured by the
            // listener.
            BaseSign item = dataset[position];
            holder.itemView.setOnClickListener(view -> onSignClicked(item, view));
        }
    }

    // When any horoscope item is clicked, possibly show an interstitial ad
    // and open the horoscope fragment of the clicked sign
    private void onSignClicked(BaseSign item, View view){
        // Registered before showing, so the state change from this show reaches the reload
        // handler, which then removes it.
        AdManager.listInterstitial.state.observe((LifecycleOwner) activity, new Observer<Interstitial.State>() {
            @Override
            public void onChanged(Interstitial.State state) {
                // Here this is the anonymous observer itself, which is why a lambda is not used:
                // the handler needs this exact instance to remove it.
                onInterstitialStateChanged(this, state);
            }
        });
        // A subclass override of this method decides which counter is used.
        showInterstitialIfNeeded(AdManager.listInterstitial);
        Bundle signBundle = new Bundle();

        // Three arguments for the target fragment: the name string resource id, the formatted date
        // and the sign name.
        signBundle.putInt   ("nameId",     item.getNameStringId());
        signBundle.putString("dateString", getDateString());
        signBundle.putString("sign",       item.getName());

        // getTargetFragment and getDateString are hooks that the tomorrow's adapter overrides to
        // open its own fragment with the next day's date.
        Fragment fragment = getTargetFragment();

        fragment.setArguments(signBundle);

        FragmentManager fragmentManager = ((MainMenuActivity)activity).getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
        // replace swaps the list out of R.id.container, and addToBackStack lets back return to it;
        // the last two animations play on that pop.
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    // reload the interstitial once it can no longer be shown; the click's observer is then done
    private void onInterstitialStateChanged(Observer<Interstitial.State> observer, Interstitial.State state){
        switch(state){
            case FAILED_TO_LOAD: case FAILED_TO_SHOW: case DISMISSED:
                // Each of these states first removes this click's observer, so observers do not
                // pile up, and then loads a fresh ad; any other state leaves the observer
                // registered.
                AdManager.listInterstitial.state.removeObserver(observer);
                AdManager.listInterstitial.load(activity);
                break;
        }

    }
    String getDateString(){
        // Today's date, in the long style of the device's default locale.
        Date date = Calendar.getInstance().getTime();
        return DateFormat.getDateInstance(DateFormat.LONG).format(date);
    }

    Fragment getTargetFragment(){
        return new DailyHoroscopeFragment();
    }
}
