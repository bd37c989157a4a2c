/*
 * Handles a click on a sign row. It does nothing while the adapter's listener is null; otherwise
 * it works out the row position and routes the click through the hosting SignListFragment. While
 * AdsConfig.connecting is set, it navigates at once. When AdController.canLoad refuses the
 * request, it records the load and then navigates. When canLoad allows it, an
 * InterstitialStateObserver built with the fragment and the position is handed to the ad's state
 * together with the view lifecycle owner, and then the code either shows the ad or navigates.
 */
package app.sign;

import callbacks.FragmentCallback;

import android.view.View;

import androidx.lifecycle.K_2;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.events.AdController;
import app.analytics.events.AdRequest;
import app.analytics.events.AdsConfig;
import app.sign.listener.InterstitialStateObserver;

import com.braravia.horoscope.ads.InterstitialAdManager;
import com.braravia.horoscope.ads.Interstitial$State;
import com.braravia.horoscope.ui.sign.SignListFragment;

import horoscope.ui.SignResources;

import recycler.ItemHolder;

import java.util.Objects;

public final class SignItemClickListener implements View.OnClickListener {
    public final SignItemAdapter adapter;
    public final SignItemViewHolder holder;
    public final SignResources item;

    @Override
    public final void onClick(View view) {
        FragmentCallback listener = this.adapter.listener;
        if (listener != null) {
            // adapter position of the clicked row, or -1 when it is not attached
            ItemHolder viewHolder = this.holder;
            RecyclerView recyclerView = viewHolder.ownerRecyclerView;
            int position;
            if (recyclerView == null) {
                position = -1;
            } else {
                position = recyclerView.F(viewHolder);
            }

            // The listener's fragment must be a SignListFragment or this cast throws
            // ClassCastException; the position, which may be -1, is passed on unchanged.
            SignListFragment signListFragment = (SignListFragment) listener.fragment;
            SignResources item = this.item;
            Objects.toString(item);
            if(!AdsConfig.connecting) {
                boolean canLoad = AdController.canLoad(new AdRequest(signListFragment.horoscopeType, signListFragment.screenType));
                if (canLoad) {
                    // navigate once the interstitial reports its state, or right away if it is not loaded
                    InterstitialAdManager appOpenAd = AdController.appOpenAd;
                    appOpenAd.state.e(signListFragment.getViewLifecycleOwner(), new InterstitialStateObserver(signListFragment, position));
                    K_2 state = appOpenAd.state;
                    // This is the only branch in which navigateToSign is not called here; the ad
                    // is shown on the fragment's activity instead.
                    if (state.d() == Interstitial$State.LOADED) {
                        appOpenAd.show(signListFragment.requireActivity());
                    } else {
                        state.h(signListFragment.getViewLifecycleOwner());
                        signListFragment.navigateToSign(position);
                    }
                } else {
                    // Both AdRequest objects are built from the same horoscopeType and screenType,
                    // so the recorded request matches the one just checked.
                    AdController.recordLoad(new AdRequest(signListFragment.horoscopeType, signListFragment.screenType));
                    signListFragment.navigateToSign(position);
                }
            } else {
                signListFragment.navigateToSign(position);
            }
        }
    }

    public SignItemClickListener(SignItemAdapter adapter, SignItemViewHolder holder, SignResources item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }
}
