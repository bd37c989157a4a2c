/*
 * Drives the Play Billing connection and a one-time in-app purchase, with all state held in static
 * fields shared across calls. startConnection builds and stores a billing client, publishes
 * CONNECTING and starts connecting. queryPurchases needs that client and the CONNECTED state.
 * queryProductDetails asks for details of one in-app product, and launchBillingFlow does nothing
 * until productDetails is set. scheduleRetry posts a ReconnectTask on the main looper with a delay
 * that grows with each call.
 */
package app.analytics.events;

import billing.BillingClientBase;
import billing.BillingOutcome;
import billing.BillingResults;
import billing.ExtendedBillingClient;
import billing.FlowParams;
import billing.ProductInfo;
import billing.ProductParams;
import billing.ProductParamsCheck;
import billing.ProductQuery;
import billing.PurchasesQueryTask;
import billing.QueryTimeoutTask;

import app.dispatch.TaggedDispatcher;

import clientsetup.ClientBuilder;

import app.dispatch.ResultHandler;

import listeners.ConnectionListener;

import params.UserPreferences;

import purchases.PendingPurchasesOptions;

import queries.ProductDetailsQuery;

import tasks.ReconnectTask;

import updates.UpdateParams;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.internal.play_billing.Q_2;
import com.google.android.gms.internal.play_billing.zzco;
import com.google.common.collect.ImmutableList;
import com.braravia.horoscope.manager.BillingManager$State;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public abstract class AdsConfig {
    /**
     * Starts at NOT_CONNECTED, and startConnection sets CONNECTING. CONNECTED, which
     * queryPurchases requires, is not set in this class.
     */
    public static final MutableLiveData connectionState = new MutableLiveData(BillingManager$State.NOT_CONNECTED);
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static boolean connecting = false;
    /**
     * The delay in milliseconds for the next reconnect. scheduleRetry reads it and then doubles
     * it.
     */
    public static long retryDelayMs = 1000L;
    public static BillingClientBase billingClient;
    public static ProductInfo productDetails;

    /**
     * The single purchases-updated listener given to every client that startConnection builds.
     */
    public static final ResultHandler purchasesListener = new ResultHandler(18);

    public static void scheduleRetry() {
        // The post uses the delay before it is doubled. The first call waits 1000 ms and leaves
        // 2000, then 4000 and so on. After the post at 512000 ms, the doubled 1024000 is capped to
        // 900000, so each later retry waits 15 minutes. Nothing in this class resets the delay.
        mainHandler.postDelayed(new ReconnectTask(1), retryDelayMs);
        // Doubles the delay each time, up to 15 minutes.
        retryDelayMs = Math.min(retryDelayMs * 2L, 900000L);
    }

    public static void startConnection(Context context) {
        // A second call while CONNECTING returns at once, so repeated calls do not build competing
        // clients. Any other state, CONNECTED included, builds a new client that replaces
        // billingClient.
        if (connectionState.d() == BillingManager$State.CONNECTING)
            return;
        connectionState.i(BillingManager$State.CONNECTING);

        ClientBuilder enablePendingPurchases = new ClientBuilder(context);
        ResultHandler onPurchasesUpdatedListener = purchasesListener;
        enablePendingPurchases.listener = onPurchasesUpdatedListener;
        PendingPurchasesOptions enablePendingPurchases1 = new PendingPurchasesOptions(3);

        enablePendingPurchases.pendingPurchases = enablePendingPurchases1;
        // Each of these checks throws IllegalArgumentException, before billingClient is replaced.
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        if ((ResultHandler) enablePendingPurchases.listener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        if ((PendingPurchasesOptions) enablePendingPurchases.pendingPurchases == null) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }
        ((PendingPurchasesOptions) enablePendingPurchases.pendingPurchases).getClass();
        final BillingClientBase billingClient;
        if ((ResultHandler) enablePendingPurchases.listener != null) {
            PendingPurchasesOptions pendingPurchasesParams = (PendingPurchasesOptions) enablePendingPurchases.pendingPurchases;
            ResultHandler listener = (ResultHandler) enablePendingPurchases.listener;
            // isExtended chooses between ExtendedBillingClient and BillingClientBase. Both get the
            // same options, context and listener.
            if (enablePendingPurchases.isExtended()) {
                billingClient = new ExtendedBillingClient(pendingPurchasesParams, context, listener);
            } else {
                billingClient = new BillingClientBase(pendingPurchasesParams, context, listener);
            }
        } else {
            PendingPurchasesOptions pendingOptions = (PendingPurchasesOptions) enablePendingPurchases.pendingPurchases;
            if (enablePendingPurchases.isExtended()) {
                billingClient = new ExtendedBillingClient(pendingOptions, context);
            } else {
                billingClient = new BillingClientBase(pendingOptions, context);
            }
        }
        AdsConfig.billingClient = billingClient;

        ConnectionListener billingClientListener = new ConnectionListener(9);
        // The connection result goes to the ConnectionListener. This method does not wait for it
        // and does not change connectionState again.
        billingClient.startConnection(billingClientListener);
    }

    public static void queryPurchases() {
        // Returns with no callback at all unless a client exists and the state is CONNECTED.
        if (AdsConfig.billingClient == null || connectionState.d() != BillingManager$State.CONNECTED)
            return;

        ResultHandler listener = new ResultHandler(20);

        BillingClientBase billingClient = AdsConfig.billingClient;
        String productType = "inapp";
        billingClient.getClass();
        // Each failure path logs a result code and still passes the failing BillingOutcome to
        // ResultHandler.syncPremiumStatus, so that handler hears about the query even when none
        // runs.
        if (!billingClient.isReady()) {
            final BillingOutcome queryPurchases = BillingResults.serviceDisconnected;
            billingClient.logResult(2, 9, queryPurchases);
            ResultHandler.syncPremiumStatus(queryPurchases, zzco.zzl());
        } else if (TextUtils.isEmpty(productType)) {
            Q_2.g("BillingClient", "Please provide a valid product type.");
            final BillingOutcome queryPurchases = BillingResults.invalidProductType;
            billingClient.logResult(50, 9, queryPurchases);
            ResultHandler.syncPremiumStatus(queryPurchases, zzco.zzl());
        } else {
            // runAsync runs PurchasesQueryTask with a 30000 ms limit and gets QueryTimeoutTask for
            // the timeout case. A null return is treated as a failure: the client's connection
            // error result is logged and passed on.
            if (BillingClientBase.runAsync(new PurchasesQueryTask(billingClient, listener), 30000L, new QueryTimeoutTask(billingClient, listener, 0), billingClient.getUiHandler(), billingClient.getExecutor()) == null) {
                final BillingOutcome queryPurchases = billingClient.getConnectionErrorResult();
                billingClient.logResult(25, 9, queryPurchases);
                ResultHandler.syncPremiumStatus(queryPurchases, zzco.zzl());
            }
        }
    }

    public static void queryProductDetails() {
        // The list holds exactly one ProductQuery, and every query is counted as inapp, so the
        // type set ends with one entry.
        TaggedDispatcher paramsBuilder = new TaggedDispatcher(1, false);
        ImmutableList<ProductQuery> immutableList = (ImmutableList.of(new ProductQuery()));
        if (immutableList == null || immutableList.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }

        HashSet productType = new HashSet();
        Iterator<ProductQuery> iterator = immutableList.iterator();
        while (iterator.hasNext()) {
            iterator.next().getClass();
            productType.add("inapp");
        }
        if (productType.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        paramsBuilder.target = zzco.zzk(immutableList);
        if (paramsBuilder.target == null) {
            throw new IllegalArgumentException("Product list must be set to a non empty list.");
        }
        ProductDetailsQuery params = new ProductDetailsQuery(paramsBuilder);

        ResultHandler listener = new ResultHandler(21);

        // billingClient must already have been set by startConnection. The results go to the new
        // ResultHandler.
        billingClient.queryProductDetails(params, listener);
    }

    public static void launchBillingFlow(Activity activity) {
        // With no stored product details, the method returns without launching anything.
        ProductInfo productDetails = AdsConfig.productDetails;
        if (productDetails == null)
            return;

        UserPreferences userPreferences = new UserPreferences(11, false);
        userPreferences.first = productDetails;
        // The offer token is copied only when a one-time offer exists and its token is non-null.
        // For a product with subscription offers, a missing token makes the check below throw
        // NullPointerException.
        if (productDetails.getOneTimeOffer() != null) {
            productDetails.getOneTimeOffer().getClass();
            String offerToken = productDetails.getOneTimeOffer().offerToken;
            if (offerToken != null) {
                userPreferences.second = offerToken;
            }
        }
        ProductInfo productDetails1 = (ProductInfo) userPreferences.first;
        if (productDetails1 == null) {
            throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
        }
        if (productDetails1.subscriptionOffers != null) {
            if ((String) userPreferences.second == null) {
                throw new NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.");
            }
        }

        ImmutableList<ProductParams> paramsList = ImmutableList.of(new ProductParams(userPreferences));
        ArrayList arrayList = new ArrayList(paramsList);
        boolean empty = arrayList.isEmpty();
        if (empty)
            throw new IllegalArgumentException("Details of the products must be provided.");
        arrayList.forEach(new ProductParamsCheck());
        FlowParams flowParams = new FlowParams(0);
        // True only when the first product's JSON has a non-empty packageName string.
        flowParams.hasPackageName = (!empty && !((ProductParams) arrayList.get(0)).product.json.optString("packageName").isEmpty());
        boolean untrusted = (!TextUtils.isEmpty(null)) || (!TextUtils.isEmpty(null));
        boolean trusted = !TextUtils.isEmpty(null);
        if (untrusted && trusted)
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");

        flowParams.updateParams = new UpdateParams(2);
        flowParams.skuDetails = new ArrayList();
        flowParams.productParamsList = zzco.zzk(arrayList);

        // Launches the purchase of the single product on the given activity.
        int responseCode = AdsConfig.billingClient.launchBillingFlow(activity, flowParams).responseCode;
    }
}
