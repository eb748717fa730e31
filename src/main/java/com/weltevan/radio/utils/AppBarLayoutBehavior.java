/*
 * Extends the AppBarLayout behavior so that fling-driven nested scrolling stops once the app bar
 * reaches either end of its range. Both nested-scroll callbacks first let the parent behavior move
 * the bar and then check the offset. Touch scrolling keeps the parent's behavior.
 */
package com.weltevan.radio.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarLayoutBehavior extends AppBarLayout.Behavior {
    public AppBarLayoutBehavior() {
        super();
    }

    /**
     * CoordinatorLayout needs this two-argument constructor to create the behavior from a layout's
     * app:layout_behavior attribute.
     */
    public AppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedScroll(
            CoordinatorLayout coordinatorLayout,
            AppBarLayout child,
            View target,
            int dxConsumed,
            int dyConsumed,
            int dxUnconsumed,
            int dyUnconsumed,
            int type
    ) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // Passes dyUnconsumed, the part of the scroll the target could not handle itself.
        stopNestedScrollIfNeeded(dyUnconsumed, child, target, type);
    }


    @Override
    public void onNestedPreScroll(
            CoordinatorLayout coordinatorLayout,
            AppBarLayout child,
            View target,
            int dx,
            int dy,
            int[] consumed,
            int type
    ) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        stopNestedScrollIfNeeded(dy, child, target, type);
    }

    /**
     * Only TYPE_NON_TOUCH scrolling, as from a fling, is handled. Offset 0 means fully expanded
     * and -getTotalScrollRange() means fully collapsed. With a range of 168, a fling scrolling
     * down (dy > 0) at offset -168 is stopped, and so is one scrolling up (dy < 0) at offset 0.
     */
    private void stopNestedScrollIfNeeded(int dy, AppBarLayout child, View target, int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            int currOffset = getTopAndBottomOffset();
            if (dy < 0 && currOffset == 0) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
            if (dy > 0 && currOffset == -child.getTotalScrollRange()) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }
}
