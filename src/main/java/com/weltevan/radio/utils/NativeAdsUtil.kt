package com.weltevan.radio.utils

import android.content.Context
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.weltevan.radio.databinding.LayoutNativeAds2Binding
import com.weltevan.radio.databinding.LayoutNativeAds2SmallBinding

/**
 * Loads native ads and fills the app's two native ad layouts with them.
 */
object NativeAdsUtil {
    private const val TAG = "AppLogger"

    /**
     * Exactly one of the callbacks runs per load: onLoaded with the ad, or onFailed when none
     * was filled.
     */
    fun loadNativeAds(context: Context, onLoaded: (NativeAd) -> Unit, onFailed: () -> Unit) {
        val adLoader = AdLoader.Builder(context, Constant.NATIVE_TEST)
            .forNativeAd(object : NativeAd.OnNativeAdLoadedListener {
                override fun onNativeAdLoaded(nativeAd: NativeAd) {
                    onLoaded.invoke(nativeAd)
                }
            })
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    Log.d(TAG, "loadNativeAds: failed: $error")
                    onFailed.invoke()
                }
            })
            .build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * A null ad leaves the layout as it is. The media view is registered, and the ad fills it
     * when it is set on the ad view.
     */
    fun populateNativeAdView(nativeAd: NativeAd?, adView: NativeAdView, binding: LayoutNativeAds2Binding) {
        nativeAd ?: return
        adView.setMediaView(binding.adMedia)
        populate(nativeAd, adView, binding.adHeadLine, binding.adBody, binding.adIcon, binding.adCallToAction)
    }

    /**
     * Same as populateNativeAdView for the small layout, which has no media view.
     */
    fun populateNativeAdViewSmall(nativeAd: NativeAd?, adView: NativeAdView, binding: LayoutNativeAds2SmallBinding) {
        nativeAd ?: return
        populate(nativeAd, adView, binding.adHeadLine, binding.adBody, binding.adIcon, binding.adCallToAction)
    }

    /**
     * Optional assets the ad lacks are hidden; setNativeAd comes last, once every asset view is
     * registered.
     */
    private fun populate(
        nativeAd: NativeAd,
        adView: NativeAdView,
        headline: TextView,
        body: TextView,
        icon: ImageView,
        callToAction: TextView
    ) {
        adView.setHeadlineView(headline)
        adView.setBodyView(body)
        adView.setIconView(icon)
        adView.setCallToActionView(callToAction)

        headline.text = nativeAd.headline

        val bodyText = nativeAd.body
        if (bodyText == null) {
            body.hide()
        } else {
            body.show()
            body.text = bodyText
        }

        val iconDrawable = nativeAd.icon?.drawable
        if (iconDrawable == null) {
            icon.gone()
        } else {
            icon.setImageDrawable(iconDrawable)
            icon.show()
        }

        val action = nativeAd.callToAction
        if (action == null) {
            callToAction.hide()
        } else {
            callToAction.show()
            callToAction.text = action
        }

        adView.setNativeAd(nativeAd)
    }
}
