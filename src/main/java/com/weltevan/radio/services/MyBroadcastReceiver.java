/*
 * Handles alarm broadcasts. The actions "9AM", "3PM" and "9PM" each post a notification through
 * TodayNotification.showNotify, with the message picked at random from a fixed set. Any other
 * action is treated as a user alarm: it clears the stored alarm preferences and opens
 * MainActivity, forwarding the station position that the intent carried.
 */
package com.weltevan.radio.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.util.Log;
import android.widget.Toast;

import com.weltevan.radio.R;
import com.weltevan.radio.activities.MainActivity;
import com.weltevan.radio.utils.Constant;
import com.safedk.android.utils.Logger;

import java.util.Random;

public class MyBroadcastReceiver extends BroadcastReceiver {
    /**
     * These fields are set inside onReceive. context is assigned on every call with a non-null
     * action; sh_days and ed_sh_days are assigned only on the alarm branch.
     */
    Context context;
    MediaPlayer mp;
    SharedPreferences sh_days;
    SharedPreferences.Editor ed_sh_days;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or action ends here, so the equals checks below never see null.
        if (intent == null || intent.getAction() == null) {
            return;
        }
        this.context = context;
        if (intent.getAction().equals("9AM")) {
            Random random = new Random();
            // nextInt(3) returns 0, 1 or 2, which picks one of three messages; for example, 2
            // falls to the else and shows noti9am_3.
            int ran = random.nextInt(3);
            if (ran == 0) {
                TodayNotification.showNotify(context, context.getResources().getString(R.string.today_title), context.getResources().getString(R.string.noti9am_1));
            } else if (ran == 1) {
                TodayNotification.showNotify(context, context.getResources().getString(R.string.today_title), context.getResources().getString(R.string.noti9am_2));
            } else {
                TodayNotification.showNotify(context, context.getResources().getString(R.string.today_title), context.getResources().getString(R.string.noti9am_3));
            }
        } else if (intent.getAction().equals("9PM")) {
            Random random = new Random();
            // nextInt(4) spreads the choice over four messages; a 3 reaches the final else and
            // shows noti9pm_4.
            int ran = random.nextInt(4);
            if (ran == 0) {
                TodayNotification.showNotify(context, context.getResources().getString(R.string.today_title), context.getResources().getString(R.string.noti9pm_1));
            } else if (ran == 1) {
                TodayNotification.showNotify(context, context.getResources().getString(R.string.today_title), context.getResources().getString(R.string.noti9pm_2));
            } else if (ran == 2) {
                TodayNotification.showNotify(context, context.getResources().getString(R.string.today_title), context.getResources().getString(R.string.noti9pm_3));
            } else {
                TodayNotification.showNotify(context, context.getResources().getString(R.string.today_title), context.getResources().getString(R.string.noti9pm_4));
            }
        } else if (intent.getAction().equals("3PM")) {
            Random random = new Random();
            // Two messages with equal chance: 0 gives noti3pm_1 and 1 gives noti3pm_2.
            int ran = random.nextInt(2);
            if (ran == 0) {
                TodayNotification.showNotify(context, context.getResources().getString(R.string.today_title), context.getResources().getString(R.string.noti3pm_1));
            } else {
                TodayNotification.showNotify(context, context.getResources().getString(R.string.today_title), context.getResources().getString(R.string.noti3pm_2));
            }
        } else {
            // Any action other than the three time tags lands here and is handled as the user's
            // alarm.
            new MainActivity();
            Toast.makeText(context, "Alarm....", Toast.LENGTH_LONG).show();

            // Clearing the flag and the time marks the alarm as used once it has fired.
            sh_days = context.getSharedPreferences("sh_days", Context.MODE_PRIVATE);
            ed_sh_days = sh_days.edit();
            ed_sh_days.putBoolean("alarm", false);
            ed_sh_days.putString("time", "");
            ed_sh_days.apply();

            Log.d("alarm", "alarm");
            Intent mainActivityIntent = new Intent(context, MainActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's Context is not an Activity,
            // and starting an activity from it without this flag throws.
            mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The station index moves from the alarm intent's itemPosition extra into the pos
            // extra; if the extra is missing, 0 is sent.
            mainActivityIntent.putExtra("pos", intent.getIntExtra("itemPosition", 0));
            startActivityLogged(context, mainActivityIntent);
            // These logs read the shared Constant fields, not the position just forwarded.
            Log.d("alarm_position", String.valueOf(Constant.position));
            Log.d("alarm_radiotype", String.valueOf(Constant.radio_type));
        }
    }

    /**
     * Logs a fixed trace line through Logger.d and then starts the activity. A null intent returns
     * after the log without starting anything.
     */
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
