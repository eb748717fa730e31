/*
 * Runs when the sleep-timer broadcast arrives. It clears the stored sleep-timer setting if one is
 * on, then asks RadioPlayerService to stop playback through its STOP action.
 */
package com.weltevan.radio.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.weltevan.radio.services.RadioPlayerService;

public class SleepTimeReceiver extends BroadcastReceiver {

    SharedPref sharedPref;

    @Override
    public void onReceive(Context context, Intent intent) {

        sharedPref = new SharedPref(context);
        if (sharedPref.getIsSleepTimeOn())
            sharedPref.setSleepTime(false, 0L, 0);


        Intent service_intent = new Intent(context, RadioPlayerService.class);
        service_intent.setAction("com.weltevan.radio.action.STOP");
        // startService can throw, for example when the platform refuses to start a service from
        // the background. The exception is printed and the broadcast otherwise ends normally.
        try {
            context.startService(service_intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
