/*
 * Wraps Firebase Remote Config behind typed static getters for ad display flags, two timing values
 * and an intro-skip flag. init must run first: it sets the fetch interval, registers defaults from
 * an XML resource and starts an asynchronous fetch-and-activate. The getters read whatever values
 * are active when they are called. Until the fetch completes, they return the registered defaults.
 * For keys with no value anywhere, Firebase returns false or 0.
 */
package com.weltevan.radio.utils;

import com.weltevan.radio.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class RemoteConfigUtil {

    private static final String IS_SHOW_BANNER = "show_banner";
    private static final String IS_SHOW_OPEN_AD = "show_open_ad";
    private static final String IS_SHOW_INTER = "show_inter";
    private static final String IS_SHOW_NATIVE = "show_native_ad";

    private static final String TIME_DELAY_SHOW_INTER = "time_delay_show_inter";
    private static final String TIME_LOADING_SPLASH = "time_loading_splash";

    private static final String IS_SKIP_INTRO = "is_skip_intro";

    private static final String IS_USING_GA_MOB = "is_using_ga_mob";
    private static final String IS_USING_BANNER_COLLAPSIBLE_GA_MOB = "using_banner_collapsible_gamob";    //true or false

    public static void init() {
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Firebase serves cached values instead of fetching again if the last fetch was less than
        // 45 seconds ago.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(45)
                .build();
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        // The returned task is not awaited, so getters called right after init may still see the
        // defaults.
        firebaseRemoteConfig.fetchAndActivate();
    }

    /**
     * The primitive boolean from Firebase is autoboxed, so callers receive a non-null Boolean.
     */
    private static Boolean getBooleanValue(String key) {
        return FirebaseRemoteConfig.getInstance().getBoolean(key);
    }

    private static long getLongValue(String key) {
        return FirebaseRemoteConfig.getInstance().getLong(key);
    }

    public static Boolean isShowBannerAd() {
        return getBooleanValue(IS_SHOW_BANNER);
    }

    public static Boolean isShowNativeAd() {
        return getBooleanValue(IS_SHOW_NATIVE);
    }

    public static Boolean isShowInter() {
        return getBooleanValue(IS_SHOW_INTER);
    }

    public static Boolean isShowOpenAd() {
        return getBooleanValue(IS_SHOW_OPEN_AD);
    }

    public static Boolean isUsingGamob() {
        return getBooleanValue(IS_USING_GA_MOB);
    }

    public static long timeDelayInterAndOpenAds() {
        return getLongValue(TIME_DELAY_SHOW_INTER);
    }

    public static long timeLoadingSplash() {
        return getLongValue(TIME_LOADING_SPLASH);
    }

    public static Boolean isSkipIntro() {
        return getBooleanValue(IS_SKIP_INTRO);
    }

    public static Boolean isUsingBannerCollapsibleGaMob(){
        return getBooleanValue(IS_USING_BANNER_COLLAPSIBLE_GA_MOB);
    }

}
