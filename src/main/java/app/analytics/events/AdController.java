/*
 * Keeps the app's shared ad state: four ad managers built once from AdUnitIds, a LiveData of the
 * SDK initialization state, and a load counter for each horoscope and screen pair. buildAdRequest
 * reads the permission that ConsentFormLauncher publishes to decide whether a request carries the
 * npa extra. initializeAds sets adState to INITIALIZING and starts the Mobile Ads SDK through
 * AdsSettingsManager, and AdStatusChecker.updateAdState writes the outcome back to adState.
 * recordLoad and canLoad share loadCounts, so callers record each load and ask canLoad before the
 * next one.
 */
package app.analytics.events;

import adconfig.AdUnitIds;

import adsettings.AdsFlags;
import adsettings.AdsSettingsManager;
import adsettings.InitTask;
import adsettings.RequestConfigParcel;

import adutil.AdExecutors;
import adutil.AdLogger;

import app.dispatch.TaggedDispatcher;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.RequestConfiguration$PublisherPrivacyPersonalizationState;
import com.google.android.gms.internal.ads.A7;
import com.google.android.gms.internal.ads.Z7;
import com.google.android.gms.internal.ads.pl;
import com.google.android.gms.internal.ads.za;
import com.braravia.horoscope.ads.BannerAdManager;
import com.braravia.horoscope.ads.InterstitialAdManager;
import com.braravia.horoscope.manager.AdManager$State;
import com.braravia.horoscope.manager.ConsentManager$Permission;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class AdController {
    /**
     * Only recordLoad writes these counts. Keys compare by horoscope and screen type, so a new
     * AdRequest for the same pair finds the same entry. It is a plain HashMap with no locking.
     */
    public static final HashMap loadCounts = new HashMap();
    /**
     * Starts with no value. initializeAds sets it to INITIALIZING, and AdStatusChecker sets it
     * later.
     */
    public static final MutableLiveData adState = new MutableLiveData();
    public static final BannerAdManager bannerAd = new BannerAdManager(AdUnitIds.bannerUnitId);
    public static final InterstitialAdManager interstitialAd = new InterstitialAdManager(AdUnitIds.interstitialUnitId);
    public static final InterstitialAdManager rewardedAd = new InterstitialAdManager(AdUnitIds.rewardedUnitId);
    public static final InterstitialAdManager appOpenAd = new InterstitialAdManager(AdUnitIds.appOpenUnitId);

    public static com.google.android.gms.ads.AdRequest buildAdRequest() {
        // Only NON_PERSONALIZED_ADS adds the npa=1 extra, which asks for non-personalized ads.
        // PERSONALIZED_ADS, NO_ADS and a permission not yet set all give a request without extras.
        if (ConsentFormLauncher.permissionLiveData.d() == ConsentManager$Permission.NON_PERSONALIZED_ADS) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            TaggedDispatcher adRequest = new TaggedDispatcher(9);
            adRequest.storeAdapterExtras(extras);
            return new com.google.android.gms.ads.AdRequest(adRequest);
        }
        TaggedDispatcher adRequest2 = new TaggedDispatcher(9);
        return new com.google.android.gms.ads.AdRequest(adRequest2);
    }

    public static void recordLoad(AdRequest request) {
        HashMap map = loadCounts;
        // The first load stores 1, and each later load stores the old count plus one, so three
        // calls leave 3.
        if (map.containsKey(request)) {
            map.put(request, Integer.valueOf(((Integer) map.getOrDefault(request, 0)).intValue() + 1));
        } else {
            map.put(request, 1);
        }
    }

    public static void initializeAds(Context context) {
        // This is set before any SDK work, so observers see INITIALIZING even when a later branch
        // returns early.
        adState.i(AdManager$State.INITIALIZING);

        RequestConfiguration requestConfiguration = AdsSettingsManager.getInstance().requestConfig;
        requestConfiguration.getClass();

        ArrayList arrayList = new ArrayList();

        RequestConfiguration$PublisherPrivacyPersonalizationState daiPrivacyPersonalizationSetting = RequestConfiguration$PublisherPrivacyPersonalizationState.DEFAULT;
        int tagForUnderAgeOfConsent = requestConfiguration.tagForUnderAgeOfConsent;
        // Values -1, 0 and 1 pass silently. Any other value is only logged, not rejected.
        if (tagForUnderAgeOfConsent != -1 && tagForUnderAgeOfConsent != 0 && tagForUnderAgeOfConsent != 1) {
            AdLogger.warn("Invalid value passed to setTagForUnderAgeOfConsent: " + tagForUnderAgeOfConsent);
        }
        ArrayList arrayList2 = requestConfiguration.testDeviceIds;
        arrayList.clear();
        if (arrayList2 != null) {
            arrayList.addAll(arrayList2);
        }
        ArrayList arrayList3 = new ArrayList();
        arrayList.clear();
        arrayList.addAll(arrayList3);
        RequestConfiguration requestConfiguration2 = new RequestConfiguration(0, arrayList, daiPrivacyPersonalizationSetting);
        AdsSettingsManager mobileAdsSettingManager = AdsSettingsManager.getInstance();
        // The swap happens under configLock, the lock also held while the service is set up below.
        // The new configuration is pushed only when a service already exists and the previous
        // configuration's tag is not 0. A RemoteException here is logged, not thrown.
        synchronized (mobileAdsSettingManager.configLock) {
            RequestConfiguration internalRequestConfiguration = mobileAdsSettingManager.requestConfig;
            mobileAdsSettingManager.requestConfig = requestConfiguration2;
            if (mobileAdsSettingManager.service != null) {
                internalRequestConfiguration.getClass();
                if (internalRequestConfiguration.tagForUnderAgeOfConsent != 0) {
                    try {
                        mobileAdsSettingManager.service.setRequestConfiguration(new RequestConfigParcel(requestConfiguration2));
                    } catch (RemoteException e) {
                        AdLogger.error("Unable to set request configuration parcel.", e);
                    }
                }
            }
        }

        AdStatusChecker onInitializationCompleteListener = new AdStatusChecker();
        AdsSettingsManager mobileAdsSettingManager2 = AdsSettingsManager.getInstance();
        // stateLock makes three cases exclusive. If initialization is in progress, the listener is
        // queued and the method returns. If it is done, adState is updated at once from the stored
        // status. Otherwise this call claims the work by setting initializing before it leaves the
        // lock.
        synchronized (mobileAdsSettingManager2.stateLock) {
            if (mobileAdsSettingManager2.initializing) {
                mobileAdsSettingManager2.listeners.add(onInitializationCompleteListener);
                return;
            }
            if (mobileAdsSettingManager2.initialized) {
                AdStatusChecker.updateAdState(mobileAdsSettingManager2.getInitializationStatus());
                return;
            }
            mobileAdsSettingManager2.initializing = true;
            mobileAdsSettingManager2.listeners.add(onInitializationCompleteListener);
        }
        // A RemoteException from ensureService or the listener setup is logged, and the method
        // still goes on to choose how to initialize.
        synchronized (mobileAdsSettingManager2.configLock) {
            try {
                mobileAdsSettingManager2.ensureService(context);
                mobileAdsSettingManager2.service.setInitializationListener(new pl(mobileAdsSettingManager2, 1));
                mobileAdsSettingManager2.service.setAdapterCreator(new za());
                RequestConfiguration requestConfiguration3 = mobileAdsSettingManager2.requestConfig;
                requestConfiguration3.getClass();
                if (requestConfiguration3.tagForUnderAgeOfConsent != -1) {
                    try {
                        mobileAdsSettingManager2.service.setRequestConfiguration(new RequestConfigParcel(requestConfiguration3));
                    } catch (RemoteException e2) {
                        AdLogger.error("Unable to set request configuration parcel.", e2);
                    }
                }
            } catch (RemoteException e3) {
                AdLogger.warnWithError("MobileAdsSettingManager initialization failed", e3);
            }
            A7.a(context);
            // Two flag checks pick the thread. The first match runs an InitTask on the background
            // executor, and the second runs one on the callback executor. If neither matches, the
            // SDK initializes synchronously on the calling thread.
            if (((Boolean) Z7.a.m()).booleanValue() && ((Boolean) AdsFlags.instance.store.get(A7.Wa)).booleanValue()) {
                AdLogger.debug("Initializing on bg thread");
                AdExecutors.backgroundExecutor.execute(new InitTask(mobileAdsSettingManager2, context, 0));
            } else if (((Boolean) Z7.b.m()).booleanValue() && ((Boolean) AdsFlags.instance.store.get(A7.Wa)).booleanValue()) {
                AdExecutors.callbackExecutor.execute(new InitTask(mobileAdsSettingManager2, context, 1));
            } else {
                AdLogger.debug("Initializing on calling thread");
                mobileAdsSettingManager2.initializeOnCallingThread(context);
            }
        }
    }

    /**
     * Example: a pair with no entry is allowed. After one recordLoad the count is 1 and the pair
     * is blocked. After a second recordLoad the count is 2 and the pair is allowed again.
     */
    public static boolean canLoad(AdRequest request) {
        HashMap map = loadCounts;
        if (map.containsKey(request)) {
            Integer idx = (Integer) map.get(request);
            // An odd number of recorded loads skips this request.
            if (idx != null && idx.intValue() % 2 != 0) {
                return false;
            }
        }
        return true;
    }
}
