/*
 * Maps each ad kind to a fixed snake_case string held in type.
 */
package com.weltevan.radio.models

enum class AdsType(val type: String) {
    OpenAppAds("open_app_ads"),
    NativeAds("native_ads"),
    InterAdmobAds("inter_admob_ads"),
    InterMaxAds("inter_max_ads"),
    BannerAds("banner_ads")
}
