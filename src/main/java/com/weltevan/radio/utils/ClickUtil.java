/*
 * Debounces clicks through one shared instance. clickEvent runs the action only while the flag is
 * set, then clears the flag and sets it again 200 ms later on the main looper, so repeat taps
 * within that window are dropped.
 */
package com.weltevan.radio.utils;

import android.os.Handler;
import android.os.Looper;

public class ClickUtil {
    private static ClickUtil singleInstance;
    boolean isAvailableClick;

    private ClickUtil() {
        isAvailableClick = true;
    }

    public static synchronized ClickUtil getInstance() {
        if (singleInstance == null) {
            singleInstance = new ClickUtil();
        }
        return singleInstance;
    }

    private void handleAvailableClick() {
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable runnable = () -> isAvailableClick = true;
        handler.postDelayed(runnable, 200);
    }

    /**
     * A second call within 200 ms returns without invoking. Because the flag is cleared before
     * invoke, a nested call made from inside the action is also dropped.
     */
    public void clickEvent(Functional functional) {
        if (isAvailableClick) {
            isAvailableClick = false;
            handleAvailableClick();
            functional.invoke();
        }
    }
}
