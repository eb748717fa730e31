/*
 * Runs a sleep timer: the user picks hours and minutes, an exact one-shot alarm is scheduled for
 * SleepTimeReceiver, and a countdown text replaces the pickers until the timer ends or is reset.
 * SharedPref holds whether the timer is on, its end time in milliseconds and the request code of
 * its PendingIntent. Reset uses that saved request code to rebuild and cancel the same intent.
 * onCreateView picks the picker or countdown layout from the saved state, and a Handler refreshes
 * the countdown every second while the view exists.
 */
package com.weltevan.radio.activities.ui;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.AlarmManagerCompat;
import androidx.fragment.app.Fragment;

import com.weltevan.radio.R;
import com.weltevan.radio.utils.ClickUtil;
import com.weltevan.radio.utils.Functional;
import com.weltevan.radio.utils.SharedPref;
import com.weltevan.radio.utils.SleepTimeReceiver;
import com.weltevan.radio.utils.Tools;

import java.util.Random;
import java.util.concurrent.TimeUnit;

public class TimerFragment extends Fragment {

    View v_ok;
    View v_reset;
    TextView txt_displaytime;
    NumberPicker num_hours, num_min;
    RelativeLayout rl_timer;
    LinearLayout ll_number_picker;
    Tools tools;
    /**
     * Carries the once-a-second countdown posts on the looper of the thread that creates the
     * fragment; onDestroyView removes them.
     */
    Handler handler = new Handler();
    SharedPref sharedPref;
    Button btn_ok, btn_reset;

    private void clickEvent(@NonNull Functional functional) {
        ClickUtil.getInstance().clickEvent(functional);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_timer, container, false);
        sharedPref = new SharedPref(requireActivity());
        sharedPref.setCheckSleepTime();
        btn_ok = view.findViewById(R.id.timer_ok);
        btn_reset = view.findViewById(R.id.timer_reset);
        v_ok = view.findViewById(R.id.ok_view);
        v_reset = view.findViewById(R.id.reset_view);
        rl_timer = view.findViewById(R.id.timer_rl);
        ll_number_picker = view.findViewById(R.id.ll_number_picker);
        txt_displaytime = view.findViewById(R.id.txt_displaytime);
        tools = new Tools(getActivity());
        num_hours = view.findViewById(R.id.number_pic_hours);
        num_min = view.findViewById(R.id.number_pic_min);
        // Hours range from 0 to 10 and minutes from 1 to 55, so the shortest timer is 00:01 and
        // the longest is 10:55.
        num_hours.setMinValue(0);
        num_hours.setMaxValue(10);
        num_min.setMaxValue(55);
        num_min.setMinValue(1);

        // The saved state decides the layout: an active timer shows the countdown with OK
        // highlighted, and otherwise the pickers show with reset highlighted.
        if (sharedPref.getIsSleepTimeOn()) {
            ll_number_picker.setVisibility(View.GONE);
            txt_displaytime.setVisibility(View.VISIBLE);
            btn_ok.setTextColor(Color.parseColor("#FFEB3B"));
            btn_reset.setTextColor(Color.parseColor("#FFFFFF"));
            v_ok.setBackgroundColor(Color.parseColor("#FFEB3B"));
            v_reset.setBackgroundColor(Color.parseColor("#FFFFFF"));
            updateTimer(txt_displaytime, sharedPref.getSleepTime());
        } else {
            ll_number_picker.setVisibility(View.VISIBLE);
            txt_displaytime.setVisibility(View.GONE);
            btn_reset.setTextColor(Color.parseColor("#FFEB3B"));
            btn_ok.setTextColor(Color.parseColor("#FFFFFF"));
            v_reset.setBackgroundColor(Color.parseColor("#FFEB3B"));
            v_ok.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        btn_reset.setOnClickListener(v -> clickEvent(() -> {

            Intent intent = new Intent(requireActivity(), SleepTimeReceiver.class);

            // Rebuilds the scheduled PendingIntent from the saved sleep ID. The same receiver,
            // request code and flags let cancel find the one that setTimer or the player scheduled.
            PendingIntent sleepIntent = PendingIntent.getBroadcast(requireActivity(), sharedPref.getSleepID(), intent, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ? PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT : PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_CANCEL_CURRENT);

            AlarmManager alarms = (AlarmManager) requireActivity().getSystemService(Context.ALARM_SERVICE);

            // Cancels both the PendingIntent and any alarm that AlarmManager holds for it.
            sleepIntent.cancel();
            alarms.cancel(sleepIntent);

            // Saving off with end time 0 and ID 0 also ends the countdown loop at its next tick,
            // since each tick checks getIsSleepTimeOn.
            sharedPref.setSleepTime(false, 0L, 0);

            btn_reset.setTextColor(Color.parseColor("#FFEB3B"));

            btn_ok.setTextColor(Color.parseColor("#FFFFFF"));

            v_reset.setBackgroundColor(Color.parseColor("#FFEB3B"));

            v_ok.setBackgroundColor(Color.parseColor("#FFFFFF"));

            txt_displaytime.setVisibility(View.GONE);

            ll_number_picker.setVisibility(View.VISIBLE);
        }));

        btn_ok.setOnClickListener(v -> clickEvent(() -> {
            // A running timer is kept until reset, and OK is marked only once a timer is on.
            if (!sharedPref.getIsSleepTimeOn())
                setTimer();
            if (!sharedPref.getIsSleepTimeOn())
                return;
            btn_ok.setTextColor(Color.parseColor("#FFEB3B"));
            btn_reset.setTextColor(Color.parseColor("#FFFFFF"));
            v_ok.setBackgroundColor(Color.parseColor("#FFEB3B"));
            v_reset.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }));
        return view;
    }

    /**
     * Formats the pickers as a two-digit HH:MM string, so 1 hour and 5 minutes gives "01:05". It
     * passes that string to Tools.convertToMilliSeconds and adds the current time to get the end
     * time.
     */
    public void setTimer() {
        int hours = num_hours.getValue();
        int min = num_min.getValue();
        String hoursText = String.valueOf(hours);
        String minText = String.valueOf(min);
        if (hoursText.length() == 1)
            hoursText = "0" + hoursText;
        if (minText.length() == 1)
            minText = "0" + minText;
        String selectedTime = hoursText + ":" + minText;

        long stime = tools.convertToMilliSeconds(selectedTime) + System.currentTimeMillis();

        Random r = new Random();
        // The request code is a random number from 0 to 99; it is saved with the end time so reset
        // can rebuild the same PendingIntent.
        int id = r.nextInt(100);

        // The state is saved before scheduling. On Android 12 and newer the alarm is set only when
        // exact alarms are allowed; otherwise the state goes back to off and the pickers stay.
        sharedPref.setSleepTime(true, stime, id);

        Intent intent = new Intent(getActivity(), SleepTimeReceiver.class);

        // FLAG_CANCEL_CURRENT drops any existing PendingIntent with this request code before
        // creating this one, and FLAG_ONE_SHOT lets it be sent once.
        PendingIntent sleepIntent = PendingIntent.getBroadcast(requireActivity(), id, intent, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ? PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT : PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_CANCEL_CURRENT);

        AlarmManager alarms = (AlarmManager) requireActivity().getSystemService(Context.ALARM_SERVICE);

        if (alarms != null) {
            // canScheduleExactAlarms exists only from Android 12 (API 31), hence the version
            // check; earlier versions schedule directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (alarms.canScheduleExactAlarms())
                    AlarmManagerCompat.setExactAndAllowWhileIdle(alarms, AlarmManager.RTC_WAKEUP, stime, sleepIntent);
                else {
                    sharedPref.setSleepTime(false, 0L, 0);
                    return;
                }
            } else
                AlarmManagerCompat.setExactAndAllowWhileIdle(alarms, AlarmManager.RTC_WAKEUP, stime, sleepIntent);
        }

        txt_displaytime.setVisibility(View.VISIBLE);
        ll_number_picker.setVisibility(View.GONE);
        updateTimer(txt_displaytime, sharedPref.getSleepTime());

    }

    /**
     * Shows the time left as HH:MM:SS, so 3,725,000 ms left shows 01:02:05. Each tick rereads the
     * end time from SharedPref and reposts itself a second later only while the timer is on. Once
     * the end time has passed, nothing is posted and the last text stays.
     */
    private void updateTimer(TextView tx, long stime) {
        long currentTime = System.currentTimeMillis();
        long diff = stime - currentTime;
        if (diff > 0) {
            tx.setText(String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(diff), TimeUnit.MILLISECONDS.toMinutes(diff) % TimeUnit.HOURS.toMinutes(1), TimeUnit.MILLISECONDS.toSeconds(diff) % TimeUnit.MINUTES.toSeconds(1)));
            handler.postDelayed(() -> {
                if (sharedPref.getIsSleepTimeOn()) {
                    updateTimer(tx, sharedPref.getSleepTime());
                }
            }, 1000);
        }

    }

    // The countdown stops with the view; onCreateView starts it again while the timer is on.
    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
