/*
 * Manages ads through the Google Mobile Ads SDK using one shared instance. The first getInstance
 * call initialises the SDK, sets the test-device ids and opens SharedPref. Banners are built on
 * demand at an adaptive width and tagged as collapsible. One interstitial slot is filled by
 * initInter or initInter2 and read through getInterstitialAd. Every public ad method checks
 * sharedPref.bought() first. Banners and initInter also depend on RemoteConfigUtil switches;
 * initInter2 does not.
 */
package com.weltevan.radio.utils;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

public class AdmobUtils {
    private static final String TAG = "AppLogger-" + AdmobUtils.class.getSimpleName();
    private static AdmobUtils instance = null;
    private final String ADS_BANNER_TEST = "ca-app-pub-3940256099942544/2014213617";
    public static final String ADS_ADMOB_BANNER_COLLAPSIBLE = "YOUR_BANNER_COLLAPSIBLE_AD_UNIT_ID";

    /**
     * This key and value form the network extra that asks for a collapsible banner anchored at the
     * bottom.
     */
    public static final String COLLAPSIBLE = "collapsible";
    public static final String COLLAPSIBLE_BANNER_BOTTOM = "bottom";

    /**
     * Both interstitial loaders share this one slot, and whichever load callback runs last sets or
     * clears it.
     */
    private InterstitialAd mInterstitialAd;
    private SharedPref sharedPref;

    /**
     * The constructor is private, so getInstance is the only way in. The initialize callback only
     * logs the status.
     */
    private AdmobUtils(Activity activity) {

        MobileAds.initialize(activity, initializationStatus -> {
            Log.e(TAG, "onInitializationComplete: " + initializationStatus);
        });

        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add("YOUR_TEST_DEVICE_ID");
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        Log.d(TAG, "Test device: " + MobileAds.getRequestConfiguration().getTestDeviceIds());
        sharedPref = new SharedPref(activity);
    }

    /**
     * After the first call the activity argument is unused, and the same instance and SharedPref
     * are returned.
     */
    public static AdmobUtils getInstance(Activity activity) {
        if (instance == null) {
            instance = new AdmobUtils(activity);
        }
        return instance;
    }

    public void showBannerCollapsibleBottom(Activity activity, ViewGroup adViewContainer, String adUnitId) {
        showBannerCollapsible(activity, adViewContainer, COLLAPSIBLE_BANNER_BOTTOM, adUnitId);
    }

    public void showBannerCollapsible(Activity activity, ViewGroup adViewContainer, String collapsibleType, String adUnitId) {
        // When banners are switched off or the purchase flag is set, nothing is added and the
        // container's visibility is left unchanged.
        if (RemoteConfigUtil.isShowBannerAd() && !sharedPref.bought()) {
            AdView mAdView = new AdView(activity);
            // The size is set before loadAd, because an AdView must have a size before it loads.
            mAdView.setAdSize(getAdSizeFollowScreen(activity));
            mAdView.setAdUnitId(adUnitId);

            Bundle extras = new Bundle();
            extras.putString(COLLAPSIBLE, collapsibleType);

            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();

            mAdView.loadAd(adRequest);
            // Each call adds a new AdView, so calling twice on one container shows two banners.
            adViewContainer.addView(mAdView);
            adViewContainer.setVisibility(View.VISIBLE);
        }
    }

    private AdSize getAdSizeFollowScreen(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        // The width comes from resource metrics and falls back to display metrics only when that
        // value is 0. Dividing by density converts pixels to dp, so 1080 px at density 2.625 gives
        // 411 dp.
        float adWidthPixels = activity.getResources().getDisplayMetrics().widthPixels;
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        // The SDK derives the banner height from this dp width for the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    public void initInter(Activity activity) {
        if (sharedPref.bought()) {
            return;
        }
        //Not show ads when config
        if (!RemoteConfigUtil.isShowInter()) {
            return;
        }
        // A loaded ad still in the slot blocks another load; within this class, only a failed load
        // empties the slot.
        if (mInterstitialAd != null) {
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                activity,
                "YOUR_INTERSTITIAL_AD_UNIT_ID",
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // Load results arrive asynchronously, so getInterstitialAd returns null
                        // until this callback runs.
                        mInterstitialAd = interstitialAd;

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;

                    }
                });
    }

    /**
     * Returns null while the purchase flag is set, even if an ad was loaded before the purchase.
     */
    public InterstitialAd getInterstitialAd() {
        if (sharedPref.bought()) {
            return null;
        }
        return mInterstitialAd;
    }

    /**
     * Follows the same flow as initInter with a different ad unit, but skips the
     * RemoteConfigUtil.isShowInter check; the result goes into the same mInterstitialAd slot.
     */
    public void initInter2(Activity activity) {
        if (sharedPref.bought()) {
            return;
        }
        if (mInterstitialAd != null) {
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                activity,
                "YOUR_INTERSTITIAL_AD_UNIT_ID_2",
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;

                    }
                });
    }
}
