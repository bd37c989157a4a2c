package com.braravia.horoscope.utils;

import androidx.annotation.Nullable;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Helper methods for Google Play purchases and user subscriptions.
 */
public class BillingUtilities {

    /**
     * Checks if there is already a subscription in Google Play for the given SKU.
     *
     * @param purchaseList purchases to search.
     * @param sku product id to look for.
     */
    public static boolean deviceHasGooglePlaySubscription(List<Purchase> purchaseList, String sku) {
            // A null or empty list yields false; nothing but the first product of each purchase is
            // compared.
            return getPurchaseForSku(purchaseList, sku) != null;
    }

    /**
     * Gets purchase from list by SKU (compared against the first product of each purchase).
     */
    public static Purchase getPurchaseForSku(@Nullable List<Purchase> purchaseList, String sku) {
            if (purchaseList != null) {
                for (Purchase purchase : purchaseList) {
                    // Throws if a purchase has an empty product list; a purchase whose SKU is only
                    // in a later product slot is not found.
                    if (sku.equals(purchase.getProducts().get(0))) {
                        return purchase;
                    }
                }
            }
            // Reached for a null list, an empty list, or no matching first product.
            return null;
    }
}
