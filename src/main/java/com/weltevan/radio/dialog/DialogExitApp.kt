/*
 * Builds a transparent exit dialog offering Cancel, Minimize and Quit, with an optional small
 * native ad card. Each show() call reinstalls the click handlers with the callbacks it is given.
 * It also loads an ad unless the purchase flag is set or remote config turns ads off, and it opens
 * the dialog only if it is not already visible.
 */
package com.weltevan.radio.dialog

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.Window
import com.weltevan.radio.R
import com.weltevan.radio.activities.MyApplication
import com.weltevan.radio.databinding.CustomExitDialogBinding
import com.weltevan.radio.utils.NativeAdsUtil
import com.weltevan.radio.utils.RemoteConfigUtil
import com.weltevan.radio.utils.SharedPref
import com.weltevan.radio.utils.hide
import com.weltevan.radio.utils.show

class DialogExitApp(private val context: Context) {
    private val binding by lazy {
        CustomExitDialogBinding.inflate(LayoutInflater.from(context))
    }

    private val dialog by lazy {
        AlertDialog.Builder(context, R.style.dialog_transparent_width)
            .setView(binding.root).create()
    }

    init {
        // Reading dialog here forces both lazy values to be built in the constructor.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
    }

    val isShowing get() = dialog.isShowing

    fun hide() {
        dialog.dismiss()
    }

    fun show(actionMini: (() -> Unit), actionQuit: (() -> Unit)) {
        // CHECK_INTER_SHOW stays true while this dialog is open. Cancel, Minimize, back and a tap
        // outside reset it to false, and Quit leaves it true.
        MyApplication.CHECK_INTER_SHOW = true
        // The cancel listener handles the dismissals that do not go through any button.
        dialog.setOnCancelListener { MyApplication.CHECK_INTER_SHOW = false }
        val isBought = SharedPref(context).bought()
        if (!isBought && RemoteConfigUtil.isShowNativeAd()) {
            NativeAdsUtil.loadNativeAds(context, { nativeAd ->
                try {
                    binding.cardAds.show()
                    NativeAdsUtil.populateNativeAdViewSmall(
                        nativeAd,
                        binding.layoutNativeAd.nativeAdView,
                        binding.layoutNativeAd
                    )
                } catch (_: Exception) {
                }
            }, {})
        } else {
            binding.cardAds.hide()
        }
        binding.tvCancel.setOnClickListener {
            MyApplication.CHECK_INTER_SHOW = false
            hide()
        }
        binding.tvMini.setOnClickListener {
            MyApplication.CHECK_INTER_SHOW = false
            hide()
            actionMini.invoke()
        }
        binding.tvQuit.setOnClickListener {
            MyApplication.CHECK_INTER_SHOW = true
            // Both Minimize and Quit dismiss the dialog before running the caller's callback.
            hide()
            actionQuit.invoke()
        }
        if (!isShowing) {
            dialog.show()
        }
    }
}
