/*
 * Connects a BillingClient, then looks up the premium product's details and reads the owned
 * purchases, two queries that answer asynchronously. Their results land in the static fields
 * premiumProductDetails and premiumPurchased, and each step reports through the state LiveData.
 * connect must run before fetchPurchases or startPremiumPurchase, which use the client it creates.
 * A finished purchase only posts PURCHASE_COMPLETED; the caller then calls fetchPurchases to
 * refresh premiumPurchased and receive PURCHASES_FETCHED.
 */
package com.braravia.horoscope.manager;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.braravia.horoscope.utils.BillingUtilities;

import java.util.Collections;
import java.util.List;

/**
 * Play Billing for the one-time "premium" product, which removes the ads. Progress is posted to
 * state, so billing callbacks may come on any thread.
 */
public class BillingManager {
    /**
     * These are not ordered stages: after CONNECTED, PURCHASES_FETCHED and the purchase outcomes
     * can follow in any order, and DISCONNECTED can come from the client later.
     */
    public enum State {
        NOT_CONNECTED,
        CONNECTION_FAILED,
        DISCONNECTED,
        CONNECTING,
        CONNECTED,
        PURCHASES_FETCHED,
        PURCHASE_CANCELLED,
        PURCHASE_COMPLETED
    }

    private static final String PREMIUM_PRODUCT_ID = "premium";

    public static MutableLiveData<State> state = new MutableLiveData<>(State.NOT_CONNECTED);

    /**
     * Set by fetchPurchases; false until the purchases have been read.
     */
    public static boolean premiumPurchased = false;

    /**
     * Null until Play has answered the product query; a purchase flow needs it.
     */
    public static ProductDetails premiumProductDetails;

    private static BillingClient billingClient;

    /**
     * Other failure codes, and OK with a null list, post nothing, so observers see no change for
     * them; the list is not read, because fetchPurchases reads ownership afresh.
     */
    private static void onPurchasesUpdated(@NonNull BillingResult result, List<Purchase> purchases) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            state.postValue(State.PURCHASE_COMPLETED);
        } else if (result.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            state.postValue(State.PURCHASE_CANCELLED);
        }
    }

    private static void queryPremiumProductDetails() {
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(PREMIUM_PRODUCT_ID)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()))
                .build();
        // On failure or an empty list, premiumProductDetails stays null, and the buy buttons that
        // check it then do nothing.
        billingClient.queryProductDetailsAsync(params, (result, productDetailsList) -> {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && !productDetailsList.isEmpty()) {
                premiumProductDetails = productDetailsList.get(0);
            }
        });
    }

    public static void connect(Activity activity) {
        // setValue, not postValue, so connect must be called on the main thread; observers see
        // CONNECTING at once, before the asynchronous setup.
        state.setValue(State.CONNECTING);
        // Built on the application context, so the client keeps no reference to the activity
        // passed in.
        billingClient = BillingClient.newBuilder(activity.getApplicationContext())
                .setListener(BillingManager::onPurchasesUpdated)
                .enablePendingPurchases()
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult result) {
                if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    state.postValue(State.CONNECTION_FAILED);
                    return;
                }
                // CONNECTED is posted before the two queries answer, so it does not mean the
                // product details or ownership are known yet.
                state.postValue(State.CONNECTED);
                queryPremiumProductDetails();
                fetchPurchases();
            }

            @Override
            public void onBillingServiceDisconnected() {
                state.postValue(State.DISCONNECTED);
            }
        });
    }

    /**
     * Reads the owned in-app purchases into premiumPurchased, acknowledging a new premium purchase
     * so Play does not refund it, then posts PURCHASES_FETCHED.
     */
    public static void fetchPurchases() {
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), (result, purchases) -> {
            Purchase premium = BillingUtilities.getPurchaseForSku(purchases, PREMIUM_PRODUCT_ID);
            // A pending premium purchase gives false, and so does a null result from the lookup.
            premiumPurchased = premium != null && premium.getPurchaseState() == Purchase.PurchaseState.PURCHASED;
            if (premiumPurchased && !premium.isAcknowledged()) {
                // The acknowledge result is ignored; premiumPurchased is already true either way.
                billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(premium.getPurchaseToken())
                        .build(), acknowledgeResult -> { });
            }
            // Posted after premiumPurchased is written, so an observer handling PURCHASES_FETCHED
            // reads the new value.
            state.postValue(State.PURCHASES_FETCHED);
        });
    }

    /**
     * Opens Play's purchase screen; the result comes back through state.
     */
    public static void startPremiumPurchase(Activity activity) {
        // premiumProductDetails must be non-null here; the paywall checks it before calling.
        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(premiumProductDetails)
                        .build()))
                .build());
    }
}
