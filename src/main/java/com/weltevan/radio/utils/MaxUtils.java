/*
 * Shows interstitial ads, using AppLovin MAX first and the AdMob interstitial held by AdmobUtils
 * as the fallback, and also starts a MAX banner. One shared instance keeps the current Activity,
 * the loaded ads and a listener. Callers must set maxUtilsListener before either show method,
 * because every path ends in onDone, whether the ad closes, fails or is skipped. Showing is
 * skipped when the user has bought the product, when remote config turns interstitials off, or
 * when too little time has passed since the last ad. After an ad closes or fails, the next one is
 * loaded. MyApplication.CHECK_INTER_SHOW tracks whether an interstitial is on screen.
 */
package com.weltevan.radio.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.weltevan.radio.R;
import com.weltevan.radio.activities.MyApplication;
import com.weltevan.radio.activities.ui.DialogLoadingInter;
import com.weltevan.radio.models.AdsType;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class MaxUtils {

    private static final String TAG = "AppLogger-MaxUtils";
    private static MaxUtils instance;
    private Activity context;
    private final SharedPref sharedPref;
    private MaxInterstitialAd maxInterstitialAd;
    InterstitialAd admobInterstitialAd;
    public MaxUtilsListener maxUtilsListener;
    private int retryAttempt;
    /**
     * postDelayed takes milliseconds, so the loading dialog stays up 1.2 seconds before the ad.
     */
    private final long TIME_SHOW_DIALOG_INTER = 1200;
    /**
     * Must be assigned before showInterstitialAdLoading, which calls show on it directly.
     */
    public static DialogLoadingInter dialogLoadingInter;

    /**
     * Keeps the Activity from the latest getInstance call, on which the interstitials are shown.
     */
    private MaxUtils(Activity context) {
        // Selects MAX mediation and starts SDK initialization. The completion callback is empty,
        // so nothing here waits for it.
        AppLovinSdk.getInstance(context).setMediationProvider("max");
        AppLovinSdk.getInstance(context).initializeSdk(config -> {
        });
        this.context = context;
        sharedPref = new SharedPref(context);
    }

    /**
     * Each call binds the instance to the calling Activity, so ads show on the screen in use.
     */
    public static MaxUtils getInstance(Activity context) {
        // Only the first call builds the instance, so SDK initialization runs once per process.
        if (instance == null) {
            instance = new MaxUtils(context);
        }
        instance.context = context;
        return instance;
    }

    public void setMaxUtilsListener(MaxUtilsListener maxUtilsListener) {
        this.maxUtilsListener = maxUtilsListener;
    }

    public void initAndShowBannerMax(MaxAdView adView) {
        // The banner loads only when remote config allows it and nothing was bought. Otherwise the
        // view's visibility is left unchanged.
        if (RemoteConfigUtil.isShowBannerAd()) {
            if ((sharedPref.bought())) {
                return;
            }
            if (adView != null) {
                adView.setVisibility(View.VISIBLE);
                adView.startAutoRefresh();
                adView.loadAd();
            }
        }
    }

    public void initInterAd(Activity context) {
        if (sharedPref.bought()) {
            return;
        }
        if (!RemoteConfigUtil.isShowInter()) {
            return;
        }
        // Keeps an ad that is already loaded. An ad that is still loading or has failed is
        // replaced by a new object.
        if (maxInterstitialAd != null && maxInterstitialAd.isReady()) {
            return;
        }
        // The ad is created with the Activity passed in here, not the stored one.
        maxInterstitialAd = new MaxInterstitialAd(context.getResources().getString(R.string.interstitial_ad_unit_id), context);
        maxInterstitialAd.loadAd();
        maxInterstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                retryAttempt = 0;
                Log.i(TAG, "inter-max loaded");
            }

            @Override
            public void onAdLoadFailed(@NonNull String s, MaxError maxError) {
                Log.e(TAG, "inter-max load failed");
                // This listener covers only preloading. On failure it asks AdmobUtils to load its
                // interstitial as the fallback. showInterMax later replaces this listener.
                MyApplication.CHECK_INTER_SHOW = false;
                AdmobUtils.getInstance(context).initInter(context);
            }

            @Override
            public void onAdDisplayed(@NonNull MaxAd ad) {
                MyApplication.CHECK_INTER_SHOW = true;
            }

            @Override
            public void onAdHidden(@NonNull MaxAd ad) {
                MyApplication.CHECK_INTER_SHOW = false;
            }

            @Override
            public void onAdClicked(@NonNull MaxAd ad) {

            }

            @Override
            public void onAdDisplayFailed(@NonNull MaxAd ad, MaxError maxError) {
                MyApplication.CHECK_INTER_SHOW = false;
            }

        });
    }

    /**
     * Returns null after a purchase, so the show paths treat a purchase the same as having no ad.
     */
    public MaxInterstitialAd getMaxInterstitialAd() {
        if (sharedPref.bought()) {
            return null;
        }
        return maxInterstitialAd;
    }

    private Boolean isReadyShowInter() {
        // Ready when no ad was recorded yet (time 0) or when the gap strictly exceeds the remote
        // delay in seconds × 1000. Example: delay 30, last ad at 100000. At 125000 the gap is
        // 25000, so not ready; at 131000 it is ready.
        long intervalFromLastAds = System.currentTimeMillis() - DataUtils.INSTANCE.getLastTimeShowInterOrOpenAds();
        return DataUtils.INSTANCE.getLastTimeShowInterOrOpenAds() == 0 || intervalFromLastAds > RemoteConfigUtil.timeDelayInterAndOpenAds() * 1000L;
    }

    /**
     * Prefers a ready MAX ad, then a loaded AdMob ad. With neither, it calls onDone at once and
     * starts loading for the next time.
     */
    public void showInterstitialAd() {
        if (sharedPref.bought()) {
            maxUtilsListener.onDone();
            return;
        }
        if (!RemoteConfigUtil.isShowInter()) {
            maxUtilsListener.onDone();
            return;
        }
        if (!isReadyShowInter()) {
            maxUtilsListener.onDone();
            return;

        }
        admobInterstitialAd = AdmobUtils.getInstance(context).getInterstitialAd();
        maxInterstitialAd = getMaxInterstitialAd();
        if (maxInterstitialAd != null && maxInterstitialAd.isReady()) {
            showInterMax(false);

        } else if (admobInterstitialAd != null) {
            showInterAdmob(false);
        } else {
            // onDone runs before the reload, so the caller continues without waiting for a new ad.
            maxUtilsListener.onDone();
            MyApplication.CHECK_INTER_SHOW = false;
            if (maxInterstitialAd != null) {
                maxInterstitialAd.loadAd();
            } else {
                initInterAd(context);
            }
        }

    }

    /**
     * Same choice as showInterstitialAd, but it shows dialogLoadingInter and displays the ad 1.2
     * seconds later.
     */
    public void showInterstitialAdLoading() {
        if (sharedPref.bought()) {
            maxUtilsListener.onDone();
            return;
        }
        if (!RemoteConfigUtil.isShowInter()) {
            maxUtilsListener.onDone();
            return;
        }
        if (!isReadyShowInter()) {
            maxUtilsListener.onDone();
            return;

        }
        admobInterstitialAd = AdmobUtils.getInstance(context).getInterstitialAd();
        maxInterstitialAd = getMaxInterstitialAd();
        if (maxInterstitialAd != null && maxInterstitialAd.isReady()) {
            dialogLoadingInter.show();
            new Handler(Looper.getMainLooper())
                    .postDelayed(() -> showInterMax(true), TIME_SHOW_DIALOG_INTER);
        } else if (admobInterstitialAd != null) {
            dialogLoadingInter.show();
            new Handler(Looper.getMainLooper())
                    .postDelayed(() -> showInterAdmob(true), TIME_SHOW_DIALOG_INTER);

        } else {
            MyApplication.CHECK_INTER_SHOW = false;
            maxUtilsListener.onDone();
            if (maxInterstitialAd != null) {
                maxInterstitialAd.loadAd();
            } else {
                initInterAd(context);
            }
        }
    }

    private void showInterAdmob(boolean isDialog) {
        admobInterstitialAd.show(context);
        // Impressions and clicks go to TrackingUtils. Dismissal and show failure both call onDone,
        // clear CHECK_INTER_SHOW, drop the local AdMob ad and reload MAX.
        admobInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                TrackingUtils.Companion.trackingAdImpress(AdsType.InterAdmobAds);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                Log.i(TAG, "inter-admob: onAdDismissed");
                maxUtilsListener.onDone();
                MyApplication.CHECK_INTER_SHOW = false;
                // Only the non-dialog path stores the close time that isReadyShowInter reads.
                if (isDialog) {
                    dialogLoadingInter.hide();
                } else {
                    DataUtils.INSTANCE.setLastTimeShowInterOrOpenAds(System.currentTimeMillis());
                }
                // Clears only this local reference; the next show call asks AdmobUtils again.
                admobInterstitialAd = null;
                // Reloads the existing MAX object, or creates and loads one through initInterAd
                // when there is none.
                if (maxInterstitialAd != null) {
                    maxInterstitialAd.loadAd();
                } else {
                    initInterAd(context);
                }
                super.onAdDismissedFullScreenContent();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.e(TAG, "inter-admob: onAdFailedToShow");
                maxUtilsListener.onDone();
                MyApplication.CHECK_INTER_SHOW = false;
                if (isDialog) {
                    dialogLoadingInter.hide();
                }
                admobInterstitialAd = null;
                if (maxInterstitialAd != null) {
                    maxInterstitialAd.loadAd();
                } else {
                    initInterAd(context);
                }
                super.onAdFailedToShowFullScreenContent(adError);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                Log.i(TAG, "inter-admob: ad show success");
                MyApplication.CHECK_INTER_SHOW = true;
                if (isDialog) {
                    dialogLoadingInter.hide();
                }
                super.onAdShowedFullScreenContent();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                TrackingUtils.Companion.trackingAdClick(AdsType.InterAdmobAds);
            }
        });
    }

    private void showInterMax(boolean isDialog) {
        maxInterstitialAd.showAd();
        // Replaces the preload listener and stays attached for the reload after hiding. A failed
        // reload therefore also reaches onDone here and triggers the AdMob fallback load.
        maxInterstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                Log.i(TAG, "inter-max: onAdLoaded");
            }

            @Override
            public void onAdLoadFailed(@NonNull String adUnitId, MaxError error) {
                Log.e(TAG, "inter-max: onAdLoadFailed");
                maxUtilsListener.onDone();
                MyApplication.CHECK_INTER_SHOW = false;
                if (isDialog) {
                    dialogLoadingInter.hide();
                }
                AdmobUtils.getInstance(context).initInter(context);
            }

            @Override
            public void onAdDisplayed(@NonNull MaxAd ad) {
                Log.d(TAG, "inter max show ");
                TrackingUtils.Companion.trackingAdImpress(AdsType.InterMaxAds);
                MyApplication.CHECK_INTER_SHOW = true;
                if (isDialog) {
                    dialogLoadingInter.hide();
                }

            }

            @Override
            public void onAdHidden(@NonNull MaxAd ad) {
                // onDone runs first, so the caller resumes before the next ad starts loading.
                maxUtilsListener.onDone();
                Log.d(TAG, "inter max onAdHidden");
                if (isDialog) {
                    dialogLoadingInter.hide();
                } else {
                    DataUtils.INSTANCE.setLastTimeShowInterOrOpenAds(System.currentTimeMillis());
                }
                // Reuses the same MAX object to load the next ad.
                maxInterstitialAd.loadAd();
                MyApplication.CHECK_INTER_SHOW = false;
            }

            @Override
            public void onAdClicked(@NonNull MaxAd ad) {
                Log.e(TAG, "inter-max onAdClicked: ");
                TrackingUtils.Companion.trackingAdClick(AdsType.InterMaxAds);
            }

            @Override
            public void onAdDisplayFailed(@NonNull MaxAd ad, MaxError maxError) {
                Log.e(TAG, "inter-max: onAdDisplayFailed");
                maxUtilsListener.onDone();
                MyApplication.CHECK_INTER_SHOW = false;
                if (isDialog) {
                    dialogLoadingInter.hide();
                }
                maxInterstitialAd.loadAd();
            }
        });
    }
    /**
     * onDone tells the caller the ad flow is over and it can continue.
     */
    public interface MaxUtilsListener {
        void onDone();
    }
}
