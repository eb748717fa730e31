// Stand-in for Play Billing's BillingClient (not served here). There is no store: it answers
// unpaid. Setup reports OK, nothing is owned, product queries return an empty list and a purchase
// flow ends without a purchase (USER_CANCELED, null purchases). Every answer is posted on the main
// Looper, like a real asynchronous answer. Only a test's own call to addPurchaseForTest puts a
// purchase in.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    /** Purchases put in by tests; empty unless a test calls addPurchaseForTest. */
    private static final List<Purchase> testPurchases = new ArrayList<>();
    /** Clients between startConnection and endConnection. */
    private static final List<BillingClient> connectedClients = new ArrayList<>();

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /**
     * For tests only. Puts a purchase in, as if it had been bought: later queryPurchasesAsync calls
     * report it, and the PurchasesUpdatedListener of every connected client is told (OK, [p]) on
     * the main Looper. Passing null removes every purchase a test put in. The purchases live as long
     * as this class, so a test that adds one should pass null when it is done.
     */
    public static void addPurchaseForTest(Purchase p) {
        List<BillingClient> toTell;
        synchronized (testPurchases) {
            if (p == null) {
                testPurchases.clear();
                return;
            }
            testPurchases.add(p);
            toTell = new ArrayList<>(connectedClients);
        }
        List<Purchase> update = Collections.singletonList(p);
        for (BillingClient client : toTell) {
            if (client.purchasesUpdatedListener != null) {
                post(() -> client.purchasesUpdatedListener.onPurchasesUpdated(ok(), update));
            }
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        synchronized (testPurchases) {
            ready = true;
            if (!connectedClients.contains(this)) {
                connectedClients.add(this);
            }
        }
        post(() -> listener.onBillingSetupFinished(ok()));
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        synchronized (testPurchases) {
            ready = false;
            connectedClients.remove(this);
        }
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> owned;
        synchronized (testPurchases) {
            owned = new ArrayList<>(testPurchases);
        }
        post(() -> listener.onQueryPurchasesResponse(ok(), owned));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params,
            ProductDetailsResponseListener listener) {
        post(() -> listener.onProductDetailsResponse(ok(), new ArrayList<>()));
    }

    /** The flow opens no store and ends without a purchase: the listener gets USER_CANCELED, null. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (purchasesUpdatedListener != null) {
            post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                    new BillingResult(BillingResponseCode.USER_CANCELED, "No store here: nothing was bought."), null));
        }
        return ok();
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params,
            AcknowledgePurchaseResponseListener listener) {
        Purchase purchase = findTestPurchase(params.getPurchaseToken(), false);
        if (purchase != null) {
            purchase.markAcknowledged();
        }
        BillingResult result = purchase != null ? ok() : notOwned();
        post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        Purchase purchase = findTestPurchase(params.getPurchaseToken(), true);
        BillingResult result = purchase != null ? ok() : notOwned();
        post(() -> listener.onConsumeResponse(result, params.getPurchaseToken()));
    }

    private static Purchase findTestPurchase(String token, boolean remove) {
        synchronized (testPurchases) {
            for (Purchase purchase : testPurchases) {
                if (purchase.getPurchaseToken().equals(token)) {
                    if (remove) {
                        testPurchases.remove(purchase);
                    }
                    return purchase;
                }
            }
        }
        return null;
    }

    private static BillingResult ok() {
        return new BillingResult(BillingResponseCode.OK, "");
    }

    private static BillingResult notOwned() {
        return new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "No such purchase.");
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
