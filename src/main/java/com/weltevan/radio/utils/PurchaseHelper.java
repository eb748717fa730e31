/*
 * Builds Google Play Billing request objects for the one in-app product whose id is
 * Constant.PRODUCT_ID. The purchase query and product-details query are built once at class load
 * and shared. The two methods build new purchase-flow and consume parameters on each call.
 */
package com.weltevan.radio.utils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

public class PurchaseHelper {
    private static final String PRODUCT_SUBS_TYPE = BillingClient.ProductType.SUBS;
    private static final String PRODUCT_IN_APP_TYPE = BillingClient.ProductType.INAPP;

    /**
     * Queries the user's owned in-app purchases; it is built once and reused on every query.
     */
    public static final QueryPurchasesParams queryPurchasesInAppParams = QueryPurchasesParams.newBuilder()
            .setProductType(PRODUCT_IN_APP_TYPE)
            .build();
    /**
     * Holds this single product, so the details query asks for this id only.
     */
    private static final List<QueryProductDetailsParams.Product> productListInApp = ImmutableList.of(
            QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(Constant.PRODUCT_ID)
                    .setProductType(PRODUCT_IN_APP_TYPE)
                    .build());
    public static final QueryProductDetailsParams queryProductDetailsInAppParams =
            QueryProductDetailsParams.newBuilder()
                    .setProductList(productListInApp)
                    .build();

    /**
     * Wraps one ProductDetails into the parameters for a billing flow, so each flow buys exactly
     * one product.
     */
    public static BillingFlowParams getBillingFlowParams(ProductDetails productDetails) {
        List<BillingFlowParams.ProductDetailsParams> credits = new ArrayList<>();
        credits.add(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .build()
        );
        return BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(credits)
                .build();
    }

    /**
     * Consuming a one-time purchase by its token lets the same product be bought again.
     */
    public static ConsumeParams getConsumeParams(String purchaseToken) {
        return ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
    }
}
