/*
 * Wraps a full-screen loading AlertDialog that is built lazily from an inflated layout. Both
 * show() and hide() check isShowing first, so repeated calls neither stack dialogs nor dismiss
 * twice.
 */
package com.weltevan.radio.activities.ui

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import com.weltevan.radio.R
import com.weltevan.radio.databinding.LayoutDialogLoadingInterBinding

class DialogLoadingInter(private val context: Context) {
    private val binding by lazy {
        LayoutDialogLoadingInterBinding.inflate(LayoutInflater.from(context))
    }

    private val dialog by lazy {
        AlertDialog.Builder(context, R.style.full_screen_dialog)
            .setView(binding.root)
            .create()
    }

    private val isShowing get() = dialog.isShowing

    fun hide() {
        if (!isShowing) return
        dialog.dismiss()
    }

    fun show() {
        // This is set on every show, so back presses and outside taps cannot close the dialog;
        // only hide() does.
        dialog.setCancelable(false)
        if (!isShowing) {
            dialog.show()
        }
    }

}
