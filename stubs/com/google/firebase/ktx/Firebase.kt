// Stand-in for Firebase's Kotlin extensions entry point com.google.firebase.ktx.Firebase (not
// served here): the receiver of the ktx extension properties such as Firebase.analytics.
package com.google.firebase.ktx

object Firebase
