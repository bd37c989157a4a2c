/*
 * Loads and shows one full-screen interstitial ad. loadAd ignores calls while state reads LOADING,
 * otherwise sets LOADING and requests the ad for the HIGH floor's unit id;
 * InterstitialLoadCallback then stores the ad and sets LOADED, or sets FAILED_TO_LOAD. show
 * displays the stored ad only when it exists and state is LOADED, after attaching a content
 * callback built around this manager.
 */
package com.braravia.horoscope.ads;

import adutil.AdLogger;

import app.analytics.events.AdController;

import android.content.Context;
import android.os.RemoteException;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.internal.ads.V9;

import remote.ContentCallbackProxy;
import remote.RemoteFullScreenAd;

import java.util.ArrayList;

public final class InterstitialAdManager {

    public final ArrayList<String> adUnitIds;

    /**
     * Written by InterstitialLoadCallback on a successful load; null until then.
     */
    public InterstitialAd interstitialAd;

    public final MutableLiveData state = new MutableLiveData();

    public InterstitialAdManager(ArrayList<String> adUnitIds) {
        this.adUnitIds = adUnitIds;
    }

    public final void loadAd(Context context) {
        if (state.d() == Interstitial$State.LOADING) {
            return;
        }
        state.i(Interstitial$State.LOADING);

        InterstitialAd.load(context, adUnitIds.get(Interstitial$Floor.HIGH.ordinal()), AdController.buildAdRequest(), new InterstitialLoadCallback(this));
    }

    public final void show(FragmentActivity activity) {
        if (state.d() == Interstitial$State.NOT_LOADED) {
            // Set the same state again so that it is dispatched once more.
            state.i(Interstitial$State.NOT_LOADED);
        }

        // A failed reload leaves the earlier ad in the field, so the state check is what keeps it
        // from being shown.
        if (interstitialAd != null && state.d() == Interstitial$State.LOADED) {
            com.google.ads.mediation.d_2 dFullScreenContentCallback = new com.google.ads.mediation.d_2(this);
            V9 ad = (V9) interstitialAd;
            try {
                RemoteFullScreenAd remoteAd = ad.c;
                if (remoteAd != null) {
                    remoteAd.setContentCallback(new ContentCallbackProxy(dFullScreenContentCallback));
                }
            } catch (RemoteException e) {
                // A RemoteException while attaching the callback is only logged; the ad is still
                // shown below.
                AdLogger.error("#007 Could not call remote method.", e);
            }
            interstitialAd.show(activity);
        }
    }
}
