// Stand-in for Play Billing's Purchase (not served here): a purchase read from its JSON. The store
// never makes one here; only a test does (see BillingClient.addPurchaseForTest).
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Purchase {
    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }

    private final String originalJson;
    private final String signature;
    private final List<String> products;
    private final String purchaseToken;
    private final int purchaseState;
    private boolean acknowledged;

    /**
     * Reads the purchase JSON. Keys read: "productIds" (array) or else "productId" (string),
     * "purchaseToken", "acknowledged" (boolean, default false) and "purchaseState" (number: absent
     * or 0 = PURCHASED, 4 = PENDING, anything else = UNSPECIFIED_STATE).
     */
    public Purchase(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        JSONObject json = new JSONObject(originalJson);
        List<String> ids = new ArrayList<>();
        JSONArray idArray = json.optJSONArray("productIds");
        if (idArray != null) {
            for (int i = 0; i < idArray.length(); i++) {
                ids.add(idArray.getString(i));
            }
        } else if (json.has("productId")) {
            ids.add(json.getString("productId"));
        }
        this.products = Collections.unmodifiableList(ids);
        this.purchaseToken = json.optString("purchaseToken", "");
        this.acknowledged = json.optBoolean("acknowledged", false);
        int state = json.optInt("purchaseState", 0);
        if (state == 0) {
            this.purchaseState = PurchaseState.PURCHASED;
        } else if (state == 4) {
            this.purchaseState = PurchaseState.PENDING;
        } else {
            this.purchaseState = PurchaseState.UNSPECIFIED_STATE;
        }
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public List<String> getProducts() {
        return products;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    /** Set by BillingClient.acknowledgePurchase. */
    void markAcknowledged() {
        acknowledged = true;
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + originalJson;
    }
}
