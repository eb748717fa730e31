/*
 * Logs Firebase Analytics events for screen views and for ad impressions and clicks, each tagged
 * with a content-type parameter. Every method fetches the analytics instance, builds a Bundle and
 * logs one event; any exception is printed and not rethrown, so tracking does not break the
 * caller.
 */
package com.weltevan.radio.utils

import android.os.Bundle
import com.weltevan.radio.models.AdsType
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class TrackingUtils {
    companion object {
        /**
         * Reassigned from Firebase.analytics at the start of every call, so no separate
         * initialisation step is needed.
         */
        private lateinit var mFirebaseAnalytics: FirebaseAnalytics
        fun trackingEventScreen(eventLog: String) {
            try {
                mFirebaseAnalytics = Firebase.analytics
                val bundle = Bundle()
                // The event name itself is also stored as the content type.
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, eventLog)
                mFirebaseAnalytics.logEvent(eventLog, bundle)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        fun trackingAdImpress(adsType: AdsType) {
            try {
                mFirebaseAnalytics = Firebase.analytics
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, adsType.type)
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.AD_IMPRESSION, bundle)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        fun trackingAdClick(adsType: AdsType) {
            try {
                mFirebaseAnalytics = Firebase.analytics
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, adsType.type)
                // Uses a custom event name, while impressions use the standard AD_IMPRESSION
                // constant.
                mFirebaseAnalytics.logEvent("ad_click", bundle)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }
}
