/*
 * Drawer menu screen that lists seven fixed entries, shows a banner and a remove-ads entry based
 * on the stored bought flag, and sells a one-time ad-removal product through Play Billing.
 * onCreate sets up ads first, so they use the flag from an earlier run, then starts a billing
 * connection whose setup rebuilds that flag from existing purchases. A purchase runs from the
 * premium buttons through consume and initiatePurchase to the billing flow, then back through
 * onPurchasesUpdated into handlePurchases, which checks the signature, acknowledges the purchase
 * and restarts the app from ActivitySplash. The close button and Back both leave through an
 * interstitial ad whose listener finishes the activity, and onDestroy ends the billing connection.
 */
package com.weltevan.radio.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.weltevan.radio.R;
import com.weltevan.radio.adapters.AdapterDrawer;
import com.weltevan.radio.databinding.ActivityDrawerBinding;
import com.weltevan.radio.models.DrawerModel;
import com.weltevan.radio.utils.AdmobUtils;
import com.weltevan.radio.utils.Constant;
import com.weltevan.radio.utils.MaxUtils;
import com.weltevan.radio.utils.PurchaseHelper;
import com.weltevan.radio.utils.RemoteConfigUtil;
import com.weltevan.radio.utils.Security;
import com.weltevan.radio.utils.SharedPref;
import com.weltevan.radio.utils.TrackingUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DrawerActivity extends AppCompatActivity implements PurchasesUpdatedListener {
    private ActivityDrawerBinding binding;
    ArrayList<DrawerModel> arrayList;
    SharedPref sharedPref;
    /**
     * Created in initBillingClient and replaced in consume whenever it is not ready.
     */
    private BillingClient billingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDrawerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        sharedPref = new SharedPref(this);
        initAds();
        initData();
        initListener();

    }

    /**
     * enablePendingPurchases lets PENDING purchases reach handlePurchases, where they produce a
     * toast instead of setting the flag.
     */
    private void initBillingClient() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                // On any setup result other than OK, the stored bought flag keeps its earlier
                // value.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Restore the bought state from existing in-app purchases
                    billingClient.queryPurchasesAsync(
                            PurchaseHelper.queryPurchasesInAppParams,
                            (billingResult1, list) -> {
                                // The flag is reset before the purchases are handled, so it ends
                                // up true only if handlePurchases finds a valid PURCHASED item; an
                                // empty list leaves it false.
                                sharedPref.setBought(false);
                                if (list.size() > 0) {
                                    handlePurchases(list);
                                }
                            });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    private void initAds() {
        // Runs before the billing restore finishes, so it reflects the bought flag saved by an
        // earlier session.
        if(sharedPref.bought()) {
            binding.layoutRemoveAds.setVisibility(View.GONE);
        }else {
            binding.layoutRemoveAds.setVisibility(View.VISIBLE);
        }

        if (!sharedPref.bought() && RemoteConfigUtil.isShowBannerAd()){
            AdmobUtils.getInstance(DrawerActivity.this).showBannerCollapsibleBottom(this, binding.banner,"ca-app-pub-0000000000000000/0000000000");
        }
    }

    private void initData() {
        // The connection starts asynchronously, so the menu is built without waiting for purchase
        // restore.
        initBillingClient();
        setData();
        AdapterDrawer adapterDrawer = new AdapterDrawer(DrawerActivity.this, arrayList);
        binding.drawerRecyclerview.setLayoutManager(new LinearLayoutManager(DrawerActivity.this));
        binding.drawerRecyclerview.setAdapter(adapterDrawer);
    }

    private void initListener() {
        // Both premium entry points log the same tracking event and then start the same purchase
        // path.
        binding.buttonGetPremium.setOnClickListener(v -> {
            TrackingUtils.Companion.trackingEventScreen("CLICK_XOA_ADS");
            consume();
        });
        binding.layoutRemoveAds.setOnClickListener(view -> {
            TrackingUtils.Companion.trackingEventScreen("CLICK_XOA_ADS");
            consume();
        });
        binding.drawerClose.setOnClickListener(v -> {
            // finish is given to MaxUtils as the listener, so the screen closes through the ad
            // callback instead of directly.
            MaxUtils.getInstance(this).setMaxUtilsListener(this::finish);
            MaxUtils.getInstance(this).showInterstitialAd();
        });
    }

    /**
     * Starts the purchase at once if the client is ready; otherwise it builds a new client,
     * connects it, and starts the purchase only when setup returns OK, showing the debug message
     * as a toast on failure.
     */
    public void consume() {
        if (billingClient.isReady()) {
            initiatePurchase();
        } else {
            //kết nối billingclient
            billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        initiatePurchase();
                    } else {
                        Toast.makeText(getApplicationContext(), "Error " + billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {

                }
            });

        }
    }
    /**
     * Queries the in-app purchases and consumes each one, which makes a one-time product buyable
     * again; the results are only logged.
     */
    private void consumePurchase() {
        billingClient.queryPurchasesAsync(
                PurchaseHelper.queryPurchasesInAppParams,
                (billingResult, list) -> {
                    for (Purchase purchase : list) {
                        // consume the purchase item
                        ConsumeParams consumeParams = PurchaseHelper.getConsumeParams(purchase.getPurchaseToken());
                        billingClient.consumeAsync(consumeParams, (billingResult1, s) -> {
                            Log.d("AppLogger", "onConsumeResponse: " + billingResult1 + " - " + s);
                        });
                    }
                }
        );
    }
    /**
     * Looks up the configured product and launches the billing flow for the first result; an empty
     * result or an error shows a toast instead.
     */
    private void initiatePurchase() {
        billingClient.queryProductDetailsAsync(
                PurchaseHelper.queryProductDetailsInAppParams,
                (billingResult, list) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (list.size() > 0) {
                            // Build the billing flow params from the first product details
                            BillingFlowParams billingFlowParams =
                                    PurchaseHelper.getBillingFlowParams(list.get(0));

                            // Launch the billing flow
                            billingClient.launchBillingFlow(this, billingFlowParams);
                        } else {
                            // Toasts go through runOnUiThread so they appear on the main thread
                            // whatever thread delivers the callback.
                            runOnUiThread(() -> showToast("Purchase Item not Found"));
                        }
                    } else {
                        runOnUiThread(() -> showToast(" Error " + billingResult.getDebugMessage()));
                    }
                }
        );
    }
    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private void showToast(String message, boolean isLong) {
        Toast.makeText(this, message, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
    /**
     * Only the first product id of each purchase is compared with the ad-removal id, so purchases
     * of other products are ignored.
     */
    void handlePurchases(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            //if item is purchased
            if ("xoa_toan_bo_quang_cao".equals(purchase.getProducts().get(0))
                    && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
            ) {
                if (!verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())) {
                    // Invalid purchase
                    // show error to user
                    sharedPref.setBought(false);
                    showToast(getResources().getString(R.string.invalid_pur));
                    return;
                }
                // else purchase is valid
                //if item is purchased and not Acknowledged
                if (!purchase.isAcknowledged()) {
                    // Acknowledge purchase and grant the item to the user
                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();
                    // The acknowledge result is ignored, and the flag is set and the app restarted
                    // without waiting for it.
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
                    });
                    TrackingUtils.Companion.trackingEventScreen("DA_XOA_ADS");
                    sharedPref.setBought(true);
                    Intent intent = new Intent(this, ActivitySplash.class);
                    // CLEAR_TASK only takes effect together with NEW_TASK; together they remove
                    // every screen, so the app comes back from the splash screen with the new
                    // flag.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    // An already acknowledged purchase only restores the flag and does not restart
                    // the app.
                    sharedPref.setBought(true);
                }
            }
            //if purchase is pending
            else if ("xoa_toan_bo_quang_cao".equals(purchase.getProducts().get(0))
                    && purchase.getPurchaseState() == Purchase.PurchaseState.PENDING
            ) {
                // Pending and unspecified states only show a long toast and leave the bought flag
                // as it is.
                showToast(getResources().getString(R.string.pending_order), true);
            }
            //if purchase state is unknown
            else if ("xoa_toan_bo_quang_cao".equals(purchase.getProducts().get(0))
                    && purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE
            ) {
                showToast(getResources().getString(R.string.purchase_unknow), true);
            }
        }
    }

    /**
     * Checks the signed JSON against the license key from string resources; an IOException counts
     * as an invalid signature.
     */
    private boolean verifyValidSignature(String signedData, String signature) {
        try {
            return Security.verifyPurchase(getResources().getString(R.string.play_console_license_key),
                    signedData, signature);
        } catch (IOException e) {
            return false;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the connection held in the field, which is the most recent client if consume
        // replaced it.
        if (billingClient != null) {
            billingClient.endConnection();
        }
    }

    /**
     * Back does not call super, so the activity closes only when MaxUtils calls the finish
     * listener after the interstitial.
     */
    @Override
    public void onBackPressed() {
        MaxUtils.getInstance(this).setMaxUtilsListener(this::finish);
        MaxUtils.getInstance(this).showInterstitialAd();
    }

    /**
     * Builds the seven drawer entries in display order, each with an id constant that
     * AdapterDrawer receives together with a title and an icon resource.
     */
    private void setData() {
        arrayList = new ArrayList<>();

        DrawerModel item1 = new DrawerModel();
        item1.setId(Constant.DRAWER_ALARM);
        item1.setTitle(getString(R.string.title_alarm));
        item1.setDrawerIcon(R.drawable.alarm_icon);
        arrayList.add(item1);

        DrawerModel item2 = new DrawerModel();
        item2.setId(Constant.DRAWER_TIMER);
        item2.setTitle(getString(R.string.title_timer));
        item2.setDrawerIcon(R.drawable.sleep);
        arrayList.add(item2);

        DrawerModel item3 = new DrawerModel();
        item3.setId(Constant.DRAWER_ADD_RADIO);
        item3.setTitle(getString(R.string.drawer_add_radio));
        item3.setDrawerIcon(R.drawable.follow);
        arrayList.add(item3);

        DrawerModel item4 = new DrawerModel();
        item4.setId(Constant.DRAWER_LANGUAGE);
        item4.setTitle(getString(R.string.txt_language));
        item4.setDrawerIcon(R.drawable.ic_language);
        arrayList.add(item4);

        DrawerModel item5 = new DrawerModel();
        item5.setId(Constant.DRAWER_SHARE_APP);
        item5.setTitle(getString(R.string.drawer_share));
        item5.setDrawerIcon(R.drawable.ic_share);
        arrayList.add(item5);

        DrawerModel item6 = new DrawerModel();
        item6.setId(Constant.DRAWER_RATE_US);
        item6.setTitle(getString(R.string.rate));
        item6.setDrawerIcon(R.drawable.ic_star_filled);
        arrayList.add(item6);

        DrawerModel item7 = new DrawerModel();
        item7.setId(Constant.DRAWER_ALL_APP);
        item7.setTitle(getString(R.string.drawer_moreapp));
        item7.setDrawerIcon(R.drawable.ic_dashboard_black_24dp);
        arrayList.add(item7);
    }

    /**
     * OK with a list handles the purchases; ITEM_ALREADY_OWNED queries the owned purchases again
     * and rebuilds the flag as at startup; USER_CANCELED clears the flag; any other code shows the
     * debug message.
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            handlePurchases(list);
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            billingClient.queryPurchasesAsync(
                    PurchaseHelper.queryPurchasesInAppParams,
                    (billingResult1, list1) -> {
                        sharedPref.setBought(false);
                        if (list1.size() > 0) {
                            handlePurchases(list1);
                        }
                    });
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            sharedPref.setBought(false);
        } else {
            showToast("Error " + billingResult.getDebugMessage(), true);
        }
    }
}
