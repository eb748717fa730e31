/*
 * Posts a notification that opens ActivitySplash when tapped. Each call rebuilds the PendingIntent
 * and ensures the channel exists. The notification id and the PendingIntent request code are both
 * constant, so a new call replaces the previous notification instead of stacking another one.
 */
package com.weltevan.radio.services;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.weltevan.radio.R;
import com.weltevan.radio.activities.ActivitySplash;
import com.weltevan.radio.utils.Constant;

public class TodayNotification {

    /**
     * Every notification from this class uses this one id, so a later notify overwrites the
     * earlier one.
     */
    private static final int TODAY_NOTIFY_ID = 16012017;

    public static void showNotify(Context context, String titleNoti, String msg) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // CLEAR_TOP together with SINGLE_TOP reuses an ActivitySplash already on top instead of
        // adding a new copy. NEW_TASK lets it start from a non-activity context.
        Intent intent = new Intent(context, ActivitySplash.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent;
        // FLAG_IMMUTABLE exists from API 23, and Android 12 and later require a mutability flag,
        // so it is set wherever available. Request code 0 with FLAG_UPDATE_CURRENT reuses one
        // PendingIntent across calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // Creating a channel with an id that already exists does not duplicate it, so this can run
        // on every notification; NotificationManagerCompat skips the call below API 26.
        notificationManager.createNotificationChannel(new NotificationChannelCompat.Builder(Constant.CHANNEL_NOTIFY_ID, NotificationManagerCompat.IMPORTANCE_DEFAULT).setName(context.getString(R.string.app_name)).build());
        // setAutoCancel removes the notification once it is tapped, and BigTextStyle lets long
        // messages expand past one line.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "notify_radio_abc")
                .setSmallIcon(R.mipmap.ic_launcher_foreground)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setContentTitle(titleNoti)
                .setContentText(msg)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true);
        // From API 33, posting needs the POST_NOTIFICATIONS runtime permission. Without it the
        // notification is silently not shown, and no permission request is made here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                notificationManager.notify(TODAY_NOTIFY_ID, mBuilder.build());
            }
        } else {
            notificationManager.notify(TODAY_NOTIFY_ID, mBuilder.build());
        }
    }
}
