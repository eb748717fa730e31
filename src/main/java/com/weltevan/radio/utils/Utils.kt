/*
 * Provides app-wide helpers: switching and reading the per-app locale through AppCompatDelegate,
 * starting activities with optional extras, transition and finish, reading an asset file as UTF-8
 * text, and opening the exact-alarm permission screen.
 */
package com.weltevan.radio.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.weltevan.radio.R
import java.io.IOException
import java.io.InputStream
import java.util.Locale
import kotlin.text.Charsets

fun setLanguageApp(code: String){
    val appLocale: LocaleListCompat = LocaleListCompat.forLanguageTags(code)
    AppCompatDelegate.setApplicationLocales(appLocale)
}
fun getApplicationLocales(): String {
    // An empty tag list means no app-specific locale is set, so the system default language, such
    // as "en", is returned.
    return AppCompatDelegate.getApplicationLocales().toLanguageTags().ifEmpty { Locale.getDefault().language }
}

fun Context.openActivity(
    pClass: Class<out Activity>,
    bundle: Bundle? = null,
    isFinish: Boolean = false,
    isAnimation : Boolean = false
) {
    // Resolves to the two-argument overload, which has no defaults, so it does not recurse.
    openActivity(pClass, bundle)
    // The Context must be an Activity when isAnimation or isFinish is true, or the cast throws;
    // the transition is set right after startActivity.
    if (isAnimation){
        (this as Activity).overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left)
    }
    if (isFinish) {
        (this as Activity).finish()
    }
}

fun Context.openActivity(pClass: Class<out Activity>, bundle: Bundle?) {
    val intent = Intent(this, pClass)
    if (bundle != null) {
        intent.putExtras(bundle)
    }
        startActivity(intent)
}

fun Context.loadJsonFromAsset(path : String): String? {
    val json: String?
    try {
        val inputStream: InputStream = assets.open(path)
        // The buffer is sized from available() and filled by a single read call.
        val size: Int = inputStream.available()
        val buffer = ByteArray(size)
        inputStream.read(buffer)
        inputStream.close()
        json = String(buffer, Charsets.UTF_8)
    } catch (ex: IOException) {
        ex.printStackTrace()
        // Callers get null, not an empty string, when the asset cannot be opened or read.
        return null
    }
    return json
}

fun Activity.openExactAlarmSettingPage() {
    // Nothing is started when isSdkS() returns false.
    if (isSdkS()) {
        startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM))
    }
}
