package com.weltevan.radio.utils

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import com.weltevan.radio.R
import com.weltevan.radio.databinding.LayoutDialogPremiumBinding

/**
 * The remove-ads offer: shows the price, starts the purchase or opens the privacy policy through
 * the caller's callbacks; the close button only dismisses.
 */
class DialogPremium(private val context: Context) {
    private val binding by lazy {
        LayoutDialogPremiumBinding.inflate(LayoutInflater.from(context))
    }

    private val dialog by lazy {
        AlertDialog.Builder(context, R.style.dialog_transparent_width)
            .setView(binding.root)
            .create()
    }

    fun hide() {
        if (dialog.isShowing) dialog.dismiss()
    }

    /**
     * The price is empty until the store has answered. Listeners are set again on every call, so
     * the latest callbacks are the ones used.
     */
    fun show(price: String?, onBuy: () -> Unit, onPrivacy: () -> Unit) {
        binding.tvPrice.text = price ?: ""
        binding.buttonGetPremium.setOnClickListener { onBuy.invoke() }
        binding.tvPrivacyPolicy.setOnClickListener { onPrivacy.invoke() }
        binding.btnClose.setOnClickListener { hide() }
        if (!dialog.isShowing) {
            dialog.show()
        }
    }
}
