/*
 * Gathers utility code for the radio player. Static helpers convert between milliseconds and
 * display strings or percentages, parse timestamps, read the screen width and request the
 * notification permission. Instance methods use the Context passed to the constructor for toasts
 * and the network check. getPosition moves the shared playlist index held in Constant. An optional
 * click listener is forwarded through clickListener. IMMResult is a ResultReceiver whose result
 * another thread can poll.
 */
package com.weltevan.radio.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.Display;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.util.StringTokenizer;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Tools {

    private Context _context;
    private onItemClickListener onItemClickListener;

    public Tools(Context context) {
        this._context = context;
    }

    public Tools(Context context, onItemClickListener onItemClickListener) {
        this._context = context;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Produces "MM:SS", with "HH:" added in front only when hours is nonzero. For example,
     * 3,725,000 ms gives hours 1, minutes 62 - 60 = 2 and seconds 3725 - 3600 - 120 = 5, so
     * "01:02:05". 65,000 ms gives "01:05".
     */
    public static String milliSecondsToTimer(long milliseconds) {
        String finalTimerString = "";
        String secondsString = "";

        // Converting total milliseconds to Hours, Minutes and Seconds
        int hours = (int) TimeUnit.MILLISECONDS.toHours(milliseconds);
        int minutes = (int) (TimeUnit.MILLISECONDS.toMinutes(milliseconds) - TimeUnit.HOURS.toMinutes(hours));
        int seconds = (int) (TimeUnit.MILLISECONDS.toSeconds(milliseconds) - TimeUnit.HOURS.toSeconds(hours) - TimeUnit.MINUTES.toSeconds(minutes));

        // Add hours if there
        if (hours > 0) {
            if (hours >= 10) {
                finalTimerString = hours + ":";
            } else {
                finalTimerString = 0 + "" + hours + ":";
            }

        }

        // Prepending 0 to minutes if it is one digit
        if (minutes >= 10) {
            finalTimerString = finalTimerString + minutes + ":";
        } else {
            finalTimerString = finalTimerString + "0" + minutes + ":";
        }

        // Prepending 0 to seconds if it is one digit
        if (seconds >= 10) {
            secondsString = "" + seconds;
        } else {
            secondsString = "0" + seconds;
        }

        finalTimerString = finalTimerString + secondsString;
        // return timer string
        return finalTimerString;
    }

    /**
     * Both durations are truncated to whole seconds before dividing, and the result is truncated
     * to an int. For example, 30,500 of 120,000 ms gives 30 / 120 * 100 = 25. A total under 1000
     * ms makes the divisor 0, so the double result is NaN (0 after intValue) or infinite
     * (Integer.MAX_VALUE).
     */
    public static int getProgressPercentage(long currentDuration, long totalDuration) {
        Double percentage = (double) 0;

        long currentSeconds = (int) (currentDuration / 1000);
        long totalSeconds = (int) (totalDuration / 1000);

        // calculating percentage
        percentage = (((double) currentSeconds) / totalSeconds) * 100;

        // return percentage
        return percentage.intValue();
    }

    /**
     * Reverses getProgressPercentage at whole-second precision. For 25% of 125,400 ms,
     * totalSeconds is 125, 25 * 125 / 100 = 31 by integer division, and the result is 31,000 ms.
     */
    public static long getSeekFromPercentage(int percentage, long totalDuration) {
        long totalSeconds = (int) (totalDuration / 1000);
        // Calculate Percentage
        return (long) percentage * totalSeconds / 100 * 1000;
    }

    /**
     * Accepts "MM.SS" or "HH.MM.SS", and the same with ':', returning milliseconds. For "1:02:03",
     * the '.' tokenizer yields one token and parseInt throws, so the ':' branch gives 3600 + 120 +
     * 3 = 3723 seconds, which is 3,723,000 ms. An exception from the fallback branch is not caught
     * and reaches the caller.
     */
    public static int calculateTime(String timeStamp) {

        int hours = 0;
        int minutes = 0;
        int seconds = 0;

        int totalTime = 0;

        try {
            StringTokenizer tokenizer = new StringTokenizer(timeStamp, ".");
            if (tokenizer.countTokens() == 3) {
                hours = Integer.parseInt(tokenizer.nextToken());
            }
            minutes = Integer.parseInt(tokenizer.nextToken());
            seconds = Integer.parseInt(tokenizer.nextToken());
        } catch (Exception e) {
            // Fall back to ':' separated time stamps
            StringTokenizer tokenizer = new StringTokenizer(timeStamp, ":");
            if (tokenizer.countTokens() == 3) {
                hours = Integer.parseInt(tokenizer.nextToken());
            }
            minutes = Integer.parseInt(tokenizer.nextToken());
            seconds = Integer.parseInt(tokenizer.nextToken());
        }

        totalTime = hours * 60 * 60 + minutes * 60 + seconds;
        totalTime = totalTime * 1000;

        return totalTime;

    }

    public static int getScreenWidth(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    private static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The POST_NOTIFICATIONS runtime permission exists only from API 33, so older versions skip
     * the request. 123 is the request code passed back to the activity's permission-result
     * callback.
     */
    public static void requestNotifyPermission(Activity activity) {
        String[] permissions = new String[0];
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{Manifest.permission.POST_NOTIFICATIONS};
            if (!checkPermission(activity, permissions[0])) {
                activity.requestPermissions(permissions, 123);

            }
        }
    }

    public void showToast(String message) {
        if (_context == null) return;
        Toast.makeText(_context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Converts an hours-and-minutes string to milliseconds and returns 0 when it does not match.
     * The unescaped '.' in the second pattern matches any single character, so both "1.30" and
     * "1:30" parse: 3,600,000 + 1,800,000 = 5,400,000.
     */
    public long convertToMilliSeconds(String str) {
        String regex = "";
        if (str.contains("\\:")) {
            regex = "(\\d+):(\\d+)";
        } else {
            regex = "(\\d+).(\\d+)";
        }
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);
        if (matcher.matches()) {
            String hours = (matcher.group(1));
            String mins = (matcher.group(2));
            long hoursMillis = (Integer.parseInt(hours) * 60L * 60L * 1000L);
            long minsMillis = (Integer.parseInt(mins) * 60 * 1000);
            return (hoursMillis + minsMillis);
        } else {
            return 0L;
        }
    }

    /**
     * Moves the shared index in Constant one step and wraps around at both ends. With 5 items,
     * next from 4 goes to 0, and previous from 0 goes to 4.
     */
    public void getPosition(Boolean is_next) {
        if (is_next) {
            if (Constant.position != (Constant.item_radio.size() - 1)) {
                Constant.position = Constant.position + 1;
            } else {
                Constant.position = 0;
            }
        } else {
            if (Constant.position != 0) {
                Constant.position = Constant.position - 1;
            } else {
                Constant.position = Constant.item_radio.size() - 1;
            }
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) this._context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, and that counts as
        // unavailable.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Only works after the two-argument constructor; with the one-argument constructor the
     * listener field is null.
     */
    public void clickListener(int pos, String cat) {
        onItemClickListener.onClick(pos, cat);
    }

    public interface onItemClickListener {
        void onClick(int pos, String cat);
    }

    /**
     * Constructed with a null Handler, so onReceiveResult runs on whatever thread sends the
     * result. The field is volatile so a thread polling in getResult sees the write. A value of -1
     * means no result has arrived yet.
     */
    public class IMMResult extends ResultReceiver {
        public volatile int result = -1;

        public IMMResult() {
            super(null);
        }

        @Override
        public void onReceiveResult(int resultCode, Bundle data) {
            result = resultCode;
        }

        // poll result value for up to 500 milliseconds
        public int getResult() {
            // Checks every 100 ms and gives up after five sleeps, returning -1 if nothing arrived.
            // An interrupt stops the wait early, and the current value is returned. Calling this
            // on the thread that delivers the result would block that delivery for the whole wait.
            try {
                int sleepTime = 0;
                while ((result == -1) && (sleepTime < 500)) {
                    Thread.sleep(100);
                    sleepTime += 100;
                }
            } catch (InterruptedException e) {
                Log.e("IMMResult", e.getMessage());
            }
            return result;
        }
    }

}
