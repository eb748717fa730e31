package com.weltevan.radio.utils

import android.os.Build

/**
 * True on Android 12 (API 31, S) and newer. Java sees it as SdkCheckKt.isSdkS().
 */
fun isSdkS(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
