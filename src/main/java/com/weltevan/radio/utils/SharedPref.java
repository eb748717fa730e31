package com.weltevan.radio.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.content.ContextCompat;

import com.weltevan.radio.R;

/**
 * Typed access to the app's flags in the ShareKeys.NAME preferences file. Writes use apply(), so a
 * value read right after a write already sees it.
 */
public class SharedPref {
    private final Context context;
    private final SharedPreferences sharedPreferences;

    public SharedPref(Context context) {
        // The application context is kept, since singletons such as AdmobUtils hold this object.
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        sharedPreferences = this.context.getSharedPreferences(ShareKeys.NAME, Context.MODE_PRIVATE);
    }

    public boolean bought() {
        return sharedPreferences.getBoolean(ShareKeys.BOUGHT, false);
    }

    public void setBought(boolean bought) {
        sharedPreferences.edit().putBoolean(ShareKeys.BOUGHT, bought).apply();
    }

    /**
     * True until setIsFirstOpenApp(false) has been called.
     */
    public boolean isFirstOpenApp() {
        return sharedPreferences.getBoolean(ShareKeys.FIRST_OPEN_APP, true);
    }

    public void setIsFirstOpenApp(boolean isFirst) {
        sharedPreferences.edit().putBoolean(ShareKeys.FIRST_OPEN_APP, isFirst).apply();
    }

    public void setIsSecondOpenApp(boolean isSecond) {
        sharedPreferences.edit().putBoolean(ShareKeys.SECOND_OPEN_APP, isSecond).apply();
    }

    /**
     * True until the intro has been completed once.
     */
    public boolean isFirstLaunchIntro() {
        return sharedPreferences.getBoolean(ShareKeys.FIRST_LAUNCH_INTRO, true);
    }

    public void setIsFirstLaunchIntro(boolean isFirst) {
        sharedPreferences.edit().putBoolean(ShareKeys.FIRST_LAUNCH_INTRO, isFirst).apply();
    }

    /**
     * True until a language has been chosen once.
     */
    public boolean isFirstOpenLanguage() {
        return sharedPreferences.getBoolean(ShareKeys.FIRST_OPEN_LANGUAGE, true);
    }

    public void setIsFirstOpenLanguage(boolean isFirst) {
        sharedPreferences.edit().putBoolean(ShareKeys.FIRST_OPEN_LANGUAGE, isFirst).apply();
    }

    public boolean rated() {
        return sharedPreferences.getBoolean(ShareKeys.RATED, false);
    }

    public void setRated(boolean rated) {
        sharedPreferences.edit().putBoolean(ShareKeys.RATED, rated).apply();
    }

    public int getCountOpenApp() {
        return sharedPreferences.getInt(ShareKeys.COUNT_OPEN_APP, 0);
    }

    public void setCountOpenApp(int count) {
        sharedPreferences.edit().putInt(ShareKeys.COUNT_OPEN_APP, count).apply();
    }

    public boolean getIsSleepTimeOn() {
        return sharedPreferences.getBoolean(ShareKeys.SLEEP_TIME_ON, false);
    }

    /**
     * The sleep timer's end time in epoch milliseconds, 0 when no timer is set.
     */
    public long getSleepTime() {
        return sharedPreferences.getLong(ShareKeys.SLEEP_TIME, 0L);
    }

    /**
     * The request code of the sleep timer's PendingIntent.
     */
    public int getSleepID() {
        return sharedPreferences.getInt(ShareKeys.SLEEP_ID, 0);
    }

    public void setSleepTime(boolean isOn, long endTime, int id) {
        sharedPreferences.edit()
                .putBoolean(ShareKeys.SLEEP_TIME_ON, isOn)
                .putLong(ShareKeys.SLEEP_TIME, endTime)
                .putInt(ShareKeys.SLEEP_ID, id)
                .apply();
    }

    /**
     * Turns the sleep timer off once its end time has passed, e.g. when the alarm fired while the
     * app was not running to clear it.
     */
    public void setCheckSleepTime() {
        if (getIsSleepTimeOn() && getSleepTime() <= System.currentTimeMillis()) {
            setSleepTime(false, 0L, 0);
        }
    }

    /**
     * Colour of the volume bar's thumb.
     */
    public int getFirstColor() {
        return ContextCompat.getColor(context, R.color.orange);
    }

    /**
     * Colour of the volume bar's progress track.
     */
    public int getSecondColor() {
        return ContextCompat.getColor(context, R.color.blue);
    }
}
