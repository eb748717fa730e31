/*
 * Click listener that ignores any click arriving within 300 ms of the last accepted one and passes
 * the rest to a callback.
 */
package com.weltevan.radio.utils;

import android.view.View;

import androidx.annotation.NonNull;

public class DoubleClickHelper implements View.OnClickListener {

    private Callback callback;
    /**
     * Starts at construction time, so a click within 300 ms of creating the listener is also
     * ignored.
     */
    private long mLastClickTime = System.currentTimeMillis();
    private static final long CLICK_TIME_INTERVAL = 300;

    public DoubleClickHelper(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(@NonNull View v) {
        long now = System.currentTimeMillis();
        // Example: last accepted click at 1000, new click at 1250. The gap of 250 is under 300, so
        // the click is dropped and the timestamp stays at 1000.
        if (now - mLastClickTime < CLICK_TIME_INTERVAL) {
            return;
        }
        mLastClickTime = now;
        callback.handleClick();
    }

    public interface Callback{
        void handleClick();
    }
}
