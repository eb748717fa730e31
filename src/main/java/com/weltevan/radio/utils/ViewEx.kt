/*
 * Provides view visibility helpers, snackbars attached to the activity's content view, density
 * scaling for Int values and a flip transition between two views for fragments and activities.
 * Both flip variants run the same sequence: they load two animator sets, start them on the two
 * views and, after a 200 ms suspension, swap the views' visibility and attach 250 ms fade-in and
 * fade-out animations. The fragment variant hides the outgoing view and keeps its layout space,
 * while the activity variant removes it from layout with gone.
 */
package com.weltevan.radio.utils

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.weltevan.radio.R
import com.weltevan.radio.databinding.LayoutSnackbarFavoriteBinding
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    // INVISIBLE still reserves the view's space in layout, whereas gone releases it.
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/**
 * Returns without effect for a null receiver or for a view whose parent is not a ViewGroup.
 */
fun View?.removeSelf() {
    this ?: return
    (parent as? ViewGroup)?.removeView(this) ?: return
}

fun Activity.showSnackBarChooseCountry() {
    // The message text is empty because the visible content comes from the inflated favorite
    // layout inserted at child index 0.
    val mSnackbar = Snackbar.make(
        (this.window.decorView.findViewById<View>(android.R.id.content)!!), "",
        Snackbar.LENGTH_SHORT
    )
    val binding: LayoutSnackbarFavoriteBinding =
        LayoutSnackbarFavoriteBinding.inflate(layoutInflater)
    val snackbarLayout = mSnackbar.view as Snackbar.SnackbarLayout
    snackbarLayout.apply {
        // The bottom padding is scaled by density, so at density 2.0 it is 800 pixels, and the
        // transparent background leaves only the inflated layout visible.
        setPadding(0, 0, 0, 400.dp)
        setBackgroundColor(Color.TRANSPARENT)
        addView(binding.root, 0)
    }
    mSnackbar.show()
}

fun Activity.showSnackBarOpenAlarmSettingPage(onClickSetting: () -> Unit) {
    // LENGTH_INDEFINITE keeps the bar on screen until the action is tapped or the bar is
    // dismissed, and tapping the Setting action calls onClickSetting.
    val mSnackbar = Snackbar.make(
        (this.window.decorView.findViewById<View>(android.R.id.content)!!),
        "Please enable alarm to use features",
        Snackbar.LENGTH_INDEFINITE
    )
    mSnackbar.view.apply {
        setPadding(0, 0, 0, 400.dp)
    }
    mSnackbar.setAction("Setting") {
        onClickSetting()
    }
    mSnackbar.show()
}

/**
 * Multiplies by density, so 400.dp at density 2.0 gives 800 pixels.
 */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Computes exactly like dp by multiplying by density, so 10.px at density 3.0 gives 30.
 */
val Int.px: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

fun Fragment.slideChangeTwoView(
    view1: View,
    view2: View,
    isShowView1: Boolean,
) {
    val context = requireContext()
    val scale = resources.displayMetrics.density
    // Scaling the camera distance by density keeps the same perspective depth on any screen, for
    // example 8000 × 2.0 = 16000 at density 2.0.
    view1.cameraDistance = 8000 * scale
    view2.cameraDistance = 8000 * scale
    val mSetRightOut =
        AnimatorInflater.loadAnimator(context, R.animator.front_animator) as AnimatorSet
    val mSetLeftIn =
        AnimatorInflater.loadAnimator(context, R.animator.back_animator) as AnimatorSet

    // The in and out fades share the same 250 ms duration and decelerate interpolator, so the two
    // views cross-fade in step.
    val mInAnimation: AlphaAnimation = AlphaAnimation(0f, 1f)
    mInAnimation.interpolator = DecelerateInterpolator()
    mInAnimation.duration = 250
    val mOutAnimation: AlphaAnimation = AlphaAnimation(1f, 0f)
    mOutAnimation.interpolator = DecelerateInterpolator()
    mOutAnimation.duration = 250

    val viewPlus: AnimationSet = AnimationSet(false)
    viewPlus.addAnimation(mInAnimation)

    val viewSub: AnimationSet = AnimationSet(false)
    viewSub.addAnimation(mOutAnimation)

    // When isShowView1 is true, view1 receives front_animator and is hidden after the delay while
    // view2 is shown; when it is false the roles are reversed.
    if (isShowView1) {
        mSetRightOut.setTarget(view1)
        mSetLeftIn.setTarget(view2)
        mSetRightOut.start()
        mSetLeftIn.start()

        // The coroutine runs in lifecycleScope, so it is cancelled if the lifecycle is destroyed
        // during the 200 ms wait. The delay on IO only suspends the coroutine, and the visibility
        // changes afterwards run on the main thread, which view updates require.
        lifecycleScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                delay(200)
            }
            view1.hide()
            view2.show()
            view1.animation = viewSub
            view2.animation = viewPlus
        }
    } else {
        mSetRightOut.setTarget(view2)
        mSetLeftIn.setTarget(view1)
        mSetLeftIn.start()
        mSetRightOut.start()
        lifecycleScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                delay(200)
            }
            view1.show()
            view2.hide()
            view1.animation = viewPlus
            view2.animation = viewSub
        }
    }
}

/**
 * Mirrors the fragment variant, but uses the activity as the animator context and calls gone
 * instead of hide, so the outgoing view no longer takes up layout space.
 */
fun AppCompatActivity.slideChangeTwoView(
    view1: View,
    view2: View,
    isShowView1: Boolean,
) {
    val scale = resources.displayMetrics.density
    view1.cameraDistance = 8000 * scale
    view2.cameraDistance = 8000 * scale
    val mSetRightOut =
        AnimatorInflater.loadAnimator(this@slideChangeTwoView, R.animator.front_animator) as AnimatorSet
    val mSetLeftIn =
        AnimatorInflater.loadAnimator(this@slideChangeTwoView, R.animator.back_animator) as AnimatorSet

    val mInAnimation: AlphaAnimation = AlphaAnimation(0f, 1f)
    mInAnimation.interpolator = DecelerateInterpolator()
    mInAnimation.duration = 250
    val mOutAnimation: AlphaAnimation = AlphaAnimation(1f, 0f)
    mOutAnimation.interpolator = DecelerateInterpolator()
    mOutAnimation.duration = 250

    val viewPlus: AnimationSet = AnimationSet(false)
    viewPlus.addAnimation(mInAnimation)

    val viewSub: AnimationSet = AnimationSet(false)
    viewSub.addAnimation(mOutAnimation)

    if (isShowView1) {
        mSetRightOut.setTarget(view1)
        mSetLeftIn.setTarget(view2)
        mSetRightOut.start()
        mSetLeftIn.start()
        lifecycleScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                delay(200)
            }
            view1.gone()
            view2.show()
            view1.animation = viewSub
            view2.animation = viewPlus
        }
    } else {
        mSetRightOut.setTarget(view2)
        mSetLeftIn.setTarget(view1)
        mSetLeftIn.start()
        mSetRightOut.start()
        lifecycleScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                delay(200)
            }
            view1.show()
            view2.gone()
            view1.animation = viewPlus
            view2.animation = viewSub
        }
    }
}
