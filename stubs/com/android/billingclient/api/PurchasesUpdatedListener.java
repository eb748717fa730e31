// Stand-in for Play Billing's PurchasesUpdatedListener (not served here).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    /** purchases may be null (e.g. when a flow ends without a purchase). */
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
