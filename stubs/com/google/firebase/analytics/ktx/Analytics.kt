// Stand-in for Firebase Analytics' Kotlin extension Firebase.analytics (not served here).
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

/** The stand-in FirebaseAnalytics only logs, so it needs no Context. */
val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(null)
