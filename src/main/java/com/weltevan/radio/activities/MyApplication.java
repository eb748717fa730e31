package com.weltevan.radio.activities;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;

import com.weltevan.radio.models.AdsType;
import com.weltevan.radio.utils.DataUtils;
import com.weltevan.radio.utils.RemoteConfigUtil;
import com.weltevan.radio.utils.SharedPref;
import com.weltevan.radio.utils.TrackingUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.FirebaseApp;

/**
 * The app's Application. It holds the ad state shared between screens and the open-app ad shown
 * by the splash screen.
 */
public class MyApplication extends Application {

    private static final String TAG = "AppLogger-OpenAd";
    private static final String OPEN_APP_AD_UNIT_ID = "YOUR_OPEN_APP_AD_UNIT_ID";

    /**
     * True while an interstitial or the exit dialog is on screen. No open-app ad is shown over it.
     */
    public static boolean CHECK_INTER_SHOW = false;

    /**
     * A native ad loaded ahead of time for the intro screen, or null when none is held.
     */
    public static NativeAd nativeAd = null;

    /**
     * Set once a screen has taken nativeAd for its own view.
     */
    public static boolean nativeUsing = false;

    private AppOpenAd appOpenAd = null;
    private boolean isLoadingAd = false;

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
    }

    /**
     * Told when the open-app ad flow is over, whether an ad was shown, failed or was not there.
     */
    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    /**
     * Shows the loaded open-app ad over activity and calls listener once it is closed or fails to
     * show. With no ad loaded (or ads not allowed, or an interstitial on screen) the listener is
     * called at once and an ad is loaded for the next time.
     */
    public void showAdIfAvailable(@NonNull Activity activity,
                                  @NonNull OnShowAdCompleteListener listener) {
        if (appOpenAd == null || CHECK_INTER_SHOW || !canRequestOpenAd()) {
            listener.onShowAdComplete();
            loadAd();
            return;
        }

        // An open-app ad can be shown only once, so it is dropped before showing; a second call
        // meanwhile finds no ad and goes straight on.
        AppOpenAd ad = appOpenAd;
        appOpenAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                Log.i(TAG, "open-app ad dismissed");
                // Shared with the interstitials, which keep their delay after this ad too.
                DataUtils.INSTANCE.setLastTimeShowInterOrOpenAds(System.currentTimeMillis());
                listener.onShowAdComplete();
                loadAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                Log.e(TAG, "open-app ad failed to show: " + adError);
                listener.onShowAdComplete();
                loadAd();
            }

            @Override
            public void onAdImpression() {
                TrackingUtils.Companion.trackingAdImpress(AdsType.OpenAppAds);
            }

            @Override
            public void onAdClicked() {
                TrackingUtils.Companion.trackingAdClick(AdsType.OpenAppAds);
            }
        });
        ad.show(activity);
    }

    /**
     * Loads one open-app ad unless one is held or loading already.
     */
    private void loadAd() {
        if (isLoadingAd || appOpenAd != null || !canRequestOpenAd()) {
            return;
        }
        isLoadingAd = true;
        AppOpenAd.load(this, OPEN_APP_AD_UNIT_ID, new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        Log.i(TAG, "open-app ad loaded");
                        appOpenAd = ad;
                        isLoadingAd = false;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.e(TAG, "open-app ad failed to load: " + loadAdError);
                        isLoadingAd = false;
                    }
                });
    }

    /**
     * Open-app ads need remote config to allow them, no purchase, and the user's consent.
     */
    private boolean canRequestOpenAd() {
        return RemoteConfigUtil.isShowOpenAd()
                && !new SharedPref(this).bought()
                && UserMessagingPlatform.getConsentInformation(this).canRequestAds();
    }
}
