/*
 * Reuses the daily horoscope list for tomorrow: the parent's binding and click path are unchanged,
 * but dynamic dispatch sends them to these overrides. The overrides open a
 * TomorrowsHoroscopeFragment, format the next day's date and count ad taps on a counter of their
 * own.
 */
package com.braravia.horoscope.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.braravia.horoscope.activity.MainMenuActivity;
import com.braravia.horoscope.ads.Interstitial;
import com.braravia.horoscope.entity.base.BaseSign;
import com.braravia.horoscope.fragment.TomorrowsHoroscopeFragment;
import com.braravia.horoscope.manager.BillingManager;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class TomorrowsHoroscopeListAdapter extends DailyHoroscopeListAdapter {
    public TomorrowsHoroscopeListAdapter(Activity activity, BaseSign[] dataset) {
        super(activity, dataset);
    }

    // shows the interstitial on the first click of every cycle of three
    @Override
    protected void showInterstitialIfNeeded(@NonNull Interstitial item) {
        if (BillingManager.premiumPurchased) {
            return;
        }
        // tomorrowsHoroscopeRunCount is separate from the daily counter, so taps on the two lists
        // cycle independently; starting from 0, the ad shows on taps 1, 4, 7 and so on.
        int runCount = MainMenuActivity.tomorrowsHoroscopeRunCount + 1;
        MainMenuActivity.tomorrowsHoroscopeRunCount = runCount;
        if (runCount == 1) {
            try {
                final Activity activity = (MainMenuActivity) this.activity;
                Objects.requireNonNull(activity);
                activity.runOnUiThread(() -> displayInterstitial(item));
            } catch (Exception ignored) { }
        }else if (runCount > 2){
            MainMenuActivity.tomorrowsHoroscopeRunCount = 0;
        }
    }

    private void displayInterstitial(Interstitial item){
        item.show(activity);
    }

    @Override
    protected Fragment getTargetFragment(){
        return new TomorrowsHoroscopeFragment();
    }

    @Override
    protected String getDateString(){
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls over month and year, so the last day of a month gives the first day
        // of the next.
        calendar.add(Calendar.DATE, 1);
        Date date = calendar.getTime();

        return DateFormat.getDateInstance(DateFormat.LONG).format(date);
    }
}
