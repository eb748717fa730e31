/*
 * Robolectric tests that click through the alarm page, the timer page and the player's timer
 * dialog. Each test then looks up what the app scheduled in the shadow AlarmManager and fires that
 * PendingIntent to check the activity, service or notification it leads to. The helper alarm
 * matches scheduled alarms by receiver class name and an optional action, and scheduled and
 * setPlayerTimer build on it. drainStarted empties the shadow's queues of started activities and
 * services before a send, so that only starts caused by the alarm are read back. Clicks, waits,
 * activity starts and the API URLs go through AppHost.
 */
package com.weltevan.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.slider.Slider;
import com.google.android.material.snackbar.Snackbar;
import com.weltevan.radio.activities.AlarmActivity;
import com.weltevan.radio.activities.MainActivity;
import com.weltevan.radio.activities.ui.AlarmFragment;
import com.weltevan.radio.activities.ui.TimerFragment;
import com.weltevan.radio.services.RadioPlayerService;
import com.weltevan.radio.utils.Constant;
import com.weltevan.radio.utils.SharedPref;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlarmTimerTest {
    /**
     * The application whose shadow the helpers read for started activities and services.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The AlarmManager whose shadow alarm() scans for scheduled alarms.
     */
    private final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

    /**
     * Runs after every test, including stationPickerLetsGoOfTheScreenWhenTheServerFails, which
     * points the APIs at failing URLs.
     */
    @After
    public void backToTheStandInServer() throws Exception {
        AppHost.pointApis();
    }

    @Test
    public void stationAlarmFiresAndPlaysTheChosenStation() throws Exception {
        // AppHost.firstRun(false) gives the main activity, and openAlarmScreen goes from its alarm
        // tab to the alarm page.
        Activity alarm = openAlarmScreen(AppHost.firstRun(false));

        AppHost.click(alarm.findViewById(R.id.alarm_ed_time));
        // The time field opens a TimePickerDialog, and pressing its positive button after setting
        // 7:30 stores that time.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.click(alarm.findViewById(R.id.alarm_ed_repeat));
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        assertEquals("1", ((TextView) alarm.findViewById(R.id.alarm_ed_repeat)).getText().toString());
        String station = pickStation(alarm, 2);
        AppHost.click(alarm.findViewById(R.id.alarm_on));

        // With a null action the 9AM, 3PM and 9PM reminders are skipped, so this finds the station
        // alarm even though they share MyBroadcastReceiver.
        ShadowAlarmManager.ScheduledAlarm set = alarm("com.weltevan.radio.services.MyBroadcastReceiver", null);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(set.getTriggerAtMs());
        // 7:30 is minute 450 of the day, and hour * 60 + minute checks both parts at once,
        // whatever date the alarm falls on.
        assertEquals(7 * 60 + 30, at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE));
        PendingIntent pi = set.operation;
        // Cleared before the send, so the activity and service read below come from the alarm
        // alone.
        drainStarted();
        pi.send();
        AppHost.settle(500);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // pos carries the index chosen by pickStation(alarm, 2).
        assertEquals(2, opened.getIntExtra("pos", -1));
        // The started intent is run by hand, and the resulting RadioPlayerService start is checked
        // below.
        AppHost.start(opened);

        Intent play = serviceStarted();
        assertEquals(RadioPlayerService.class.getName(), play.getComponent().getClassName());
        assertEquals(station, RadioPlayerService.getInstance().getPlayingRadioStation().getRadio_name());
    }

    @Test
    public void sleepTimerSetInThePlayerStopsPlaybackWhenItFires() throws Exception {
        // Exact alarms are allowed here;
        // withoutExactAlarmsNoTimerIsKeptAndThePlayerOffersTheSettingsPage leaves this unset to
        // take the other branch.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        Activity main = AppHost.firstRun(false);
        long before = System.currentTimeMillis();
        PendingIntent pi = setPlayerTimer(main, 30);
        long at = alarm("com.weltevan.radio.utils.SleepTimeReceiver", null).getTriggerAtMs();
        // The trigger must be at least 30 minutes after before and under 31, which leaves up to a
        // minute for the code run between reading the clock and scheduling.
        assertTrue(at >= before + 30 * 60_000L && at < before + 31 * 60_000L);

        drainStarted();
        pi.send();
        AppHost.settle(500);
        // The receiver's stop arrives as a service start carrying ACTION_STOP, and the stored
        // timer is switched off.
        Intent stop = serviceStarted();
        assertEquals(RadioPlayerService.class.getName(), stop.getComponent().getClassName());
        assertEquals(RadioPlayerService.ACTION_STOP, stop.getAction());
        assertFalse(new SharedPref(app).getIsSleepTimeOn());
    }

    @Test
    public void timerSetInThePlayerIsCancelledFromTheTimerPage() throws Exception {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        Activity main = AppHost.firstRun(false);
        PendingIntent pi = setPlayerTimer(main, 30);

        Activity alarm = openAlarmScreen(main);
        AppHost.click(alarm.findViewById(R.id.alarm_txttimer));
        TextView left = alarm.findViewById(R.id.txt_displaytime);
        // A few seconds pass after setting 30 minutes, so the timer page shows the player's timer
        // as 00:29 plus some seconds.
        assertTrue(left.getText().toString(), left.getText().toString().startsWith("00:29:"));
        AppHost.click(alarm.findViewById(R.id.timer_ok));
        // Pressing OK while a timer runs must keep that timer; the message names the failing case.
        assertTrue("OK replaced the running timer", left.getText().toString().startsWith("00:29:"));
        AppHost.click(alarm.findViewById(R.id.timer_reset));

        assertNull(scheduled("com.weltevan.radio.utils.SleepTimeReceiver", null));
        // Reset has to cancel the PendingIntent the player scheduled, not only one of the page's
        // own; the message describes the failure.
        assertTrue("the player's timer can still fire", shadowOf(pi).isCanceled());
        assertFalse(new SharedPref(app).getIsSleepTimeOn());
    }

    @Test
    public void nineAmReminderPostsItsNotification() throws Exception {
        // Granted so the app may post the reminder.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        AppHost.firstRun(false);

        // Found by its action among the MyBroadcastReceiver alarms and fired directly.
        scheduled("com.weltevan.radio.services.MyBroadcastReceiver", "9AM").send();
        AppHost.settle(500);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertEquals(1, posted.size());
        // The notification's channel must exist, since Android 8 and later do not show a
        // notification whose channel is missing.
        assertNotNull(nm.getNotificationChannel(posted.get(0).getChannelId()));
        String text = posted.get(0).extras.getString(Notification.EXTRA_TEXT);
        // The reminder uses one of three texts, so any of them passes.
        assertTrue(text, List.of(app.getString(R.string.noti9am_1), app.getString(R.string.noti9am_2),
                app.getString(R.string.noti9am_3)).contains(text));
    }

    // ---- the rules and branches the jobs rest on ----

    @Test
    public void alarmScreenOpensThePageItIsAskedForAndItsLabelsSwitchPages() {
        // POS_ITEM 1 opens the timer page; without the extra the alarm page opens, as the last
        // assertion checks.
        AlarmActivity screen = (AlarmActivity) AppHost.start(
                new Intent(app, AlarmActivity.class).putExtra("POS_ITEM", 1));
        assertTrue(page(screen) instanceof TimerFragment);
        AppHost.click(screen.findViewById(R.id.alarm_txtalarm));
        assertTrue(page(screen) instanceof AlarmFragment);
        AppHost.click(screen.findViewById(R.id.alarm_txttimer));
        assertTrue(page(screen) instanceof TimerFragment);
        AppHost.click(screen.findViewById(R.id.alarm_close));
        assertTrue(screen.isFinishing());
        assertTrue(page(AppHost.start(new Intent(app, AlarmActivity.class))) instanceof AlarmFragment);
    }

    @Test
    public void reopenedStationPickerListsEachStationOnceAndOffCancelsTheAlarm() throws Exception {
        // Written with commit, so the country is in the file before the alarm page reads it.
        app.getSharedPreferences(Constant.KEY_SHARE_PREF, 0).edit().putString("con", "France").commit();
        Activity alarm = AppHost.start(new Intent(app, AlarmActivity.class));
        pickStation(alarm, 0);
        int count = stationList().getCount();
        pickStation(alarm, 1);
        assertEquals(count, stationList().getCount());
        // A second opening of the picker must show the same list, not one with the first load
        // appended; 5 is the length of the France list returned in the test.
        assertEquals(5, count);

        AppHost.click(alarm.findViewById(R.id.alarm_on));
        assertNotNull(scheduled("com.weltevan.radio.services.MyBroadcastReceiver", null));
        // Off must remove the station alarm that On set.
        AppHost.click(alarm.findViewById(R.id.alarm_off));
        assertNull(scheduled("com.weltevan.radio.services.MyBroadcastReceiver", null));
    }

    @Test
    public void switchedOnAlarmStartsAheadOnACheckedDay() {
        Activity alarm = AppHost.start(new Intent(app, AlarmActivity.class));
        long now = System.currentTimeMillis();
        AppHost.click(alarm.findViewById(R.id.alarm_on));
        // With no time picked the trigger must still lie ahead of now; the message describes the
        // failing case.
        assertTrue("no time picked: the alarm starts at a past midnight",
                alarm("com.weltevan.radio.services.MyBroadcastReceiver", null).getTriggerAtMs() > now);

        AppHost.click(alarm.findViewById(R.id.alarm_ed_repeat));
        // Items 5 and 6 are the days the assertion below pairs with Saturday and Sunday, and
        // pressing On again reschedules with them.
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(5);
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(6);
        AppHost.click(alarm.findViewById(R.id.alarm_on));
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm("com.weltevan.radio.services.MyBroadcastReceiver", null).getTriggerAtMs());
        assertTrue(List.of(Calendar.SATURDAY, Calendar.SUNDAY).contains(at.get(Calendar.DAY_OF_WEEK)));
        // The next checked day must be in the future and no more than a week away.
        assertTrue(at.getTime().toString(), at.getTimeInMillis() > now && at.getTimeInMillis() <= now + 7 * AlarmManager.INTERVAL_DAY);
    }

    @Test
    public void stationPickerLetsGoOfTheScreenWhenTheServerFails() throws Exception {
        // A path under the test server that fails with an HTTP status, as the first assertion's
        // message says.
        AppHost.pointApis(AppHost.startServer().baseUrl() + "gone/");
        Activity alarm = AppHost.start(new Intent(app, AlarmActivity.class));
        AppHost.click(alarm.findViewById(R.id.alarm_ed_station));
        AppHost.settle(1000);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        // The progress dialog has to be dismissed after the failure rather than left over the
        // screen.
        assertFalse("an HTTP error leaves the progress up", ShadowDialog.getLatestDialog().isShowing());

        String down = AppHost.closedUrl();
        // All four links share one closed URL, so every fallback fails to connect.
        AppHost.pointApis(down, down, down, down);
        AppHost.click(alarm.findViewById(R.id.alarm_ed_station));
        // The wait is longer because the four links are tried one after another.
        AppHost.settle(2000);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse("four failed links leave the progress up", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void timerSetOnTheTimerPageIsStoppedFromThePlayer() throws Exception {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        Activity main = AppHost.firstRun(false);
        Activity alarm = openAlarmScreen(main);
        AppHost.click(alarm.findViewById(R.id.alarm_txttimer));
        // OK with no time picked schedules a timer under a minute long, which the player's 00:00
        // reading below shows.
        AppHost.click(alarm.findViewById(R.id.timer_ok));
        PendingIntent pi = scheduled("com.weltevan.radio.utils.SleepTimeReceiver", null);
        assertNotNull(pi);

        AppHost.click(main.findViewById(R.id.img_timer));
        AlertDialog stop = (AlertDialog) ShadowDialog.getLatestDialog();
        String left = ((TextView) stop.findViewById(R.id.txt_time)).getText().toString();
        assertTrue(left, left.startsWith("00:00:"));
        // Confirming the player's stop dialog must cancel the alarm that the timer page set.
        stop.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(500);

        assertNull(scheduled("com.weltevan.radio.utils.SleepTimeReceiver", null));
        assertTrue("the timer page's timer can still fire", shadowOf(pi).isCanceled());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void withoutExactAlarmsNoTimerIsKeptAndThePlayerOffersTheSettingsPage() throws Exception {
        // Exact alarms are never allowed in this test, so neither timer can be scheduled.
        Activity main = AppHost.firstRun(false);
        setPlayerTimer(main, 10);
        assertNull(scheduled("com.weltevan.radio.utils.SleepTimeReceiver", null));
        assertFalse("the player's timer is kept as on", new SharedPref(app).getIsSleepTimeOn());

        // The Snackbar's action view, found by its Material id, is where the walk up to the bar
        // starts.
        TextView action = main.findViewById(com.google.android.material.R.id.snackbar_action);
        assertTrue(AppHost.texts(main).contains("Please enable alarm to use features"));
        // The bar stands 400 dp above the bottom: 1200 pixels at xxhdpi's density of 3.
        View bar = action;
        while (!(bar instanceof Snackbar.SnackbarLayout)) bar = (View) bar.getParent();
        assertEquals(1200, bar.getPaddingBottom());
        drainStarted();
        AppHost.click(action);
        // The action opens the system page where exact alarms are granted.
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, shadowOf(app).getNextStartedActivity().getAction());

        Activity alarm = openAlarmScreen(main);
        AppHost.click(alarm.findViewById(R.id.alarm_txttimer));
        AppHost.click(alarm.findViewById(R.id.timer_ok));
        assertFalse("the timer page's timer is kept as on", new SharedPref(app).getIsSleepTimeOn());
        // The timer page refuses too: no timer is stored and its number picker stays shown.
        assertTrue(alarm.findViewById(R.id.ll_number_picker).isShown());
    }

    // ---- helpers ----

    private Activity openAlarmScreen(Activity main) {
        // The alarm tab of the main screen leads to the alarm page the tests work on.
        AppHost.click(main.findViewById(R.id.navigation_alarm));
        return AppHost.follow(main);
    }

    /** Opens the station picker and taps the station at index; returns its name. */
    private String pickStation(Activity alarm, int index) {
        AppHost.click(alarm.findViewById(R.id.alarm_ed_station));
        // Gives the station list time to load from the API before it is read.
        AppHost.settle(1000);
        ListView list = stationList();
        String name = (String) list.getItemAtPosition(index);
        // performItemClick accepts a null view; the position and the id are both the index.
        list.performItemClick(null, index, index);
        // The picker writes the chosen name into the station field.
        assertEquals(name, ((TextView) alarm.findViewById(R.id.alarm_ed_station)).getText().toString());
        return name;
    }

    private ListView stationList() {
        // The list inside the latest dialog, which is the station picker once alarm_ed_station has
        // been clicked.
        return ShadowDialog.getLatestDialog().findViewById(R.id.list);
    }

    /** The player's timer button, the slider at minutes, Set; returns what was scheduled, if any. */
    private PendingIntent setPlayerTimer(Activity main, int minutes) {
        AppHost.click(main.findViewById(R.id.img_timer));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((Slider) dialog.findViewById(R.id.seekBar)).setValue(minutes);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(500);
        // Null when nothing was scheduled, as in the test without exact alarms.
        return scheduled("com.weltevan.radio.utils.SleepTimeReceiver", null);
    }

    /** The scheduled alarm's PendingIntent for the receiver (and action, when given), or null. */
    private PendingIntent scheduled(String receiver, String action) {
        ShadowAlarmManager.ScheduledAlarm a = alarm(receiver, action);
        return a == null ? null : a.operation;
    }

    private ShadowAlarmManager.ScheduledAlarm alarm(String receiver, String action) {
        // Returns the first match in the order the shadow lists the alarms.
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(alarms).getScheduledAlarms()) {
            Intent i = shadowOf(a.operation).getSavedIntent();
            // Without an action, alarms with the reminder actions are left out so the station
            // alarm is found. String.valueOf turns a missing action into text, because
            // List.of(...).contains(null) throws NullPointerException.
            if (receiver.equals(i.getComponent().getClassName())
                    && (action == null || action.equals(i.getAction()))
                    && (action != null || !List.of("9AM", "3PM", "9PM").contains(String.valueOf(i.getAction())))) {
                return a;
            }
        }
        return null;
    }

    private void drainStarted() {
        // The empty-bodied loop below pops queued service starts until none are left.
        shadowOf(app).clearNextStartedActivities();
        while (shadowOf(app).getNextStartedService() != null) ;
    }

    /** The last service start the app asked for since drainStarted. */
    private Intent serviceStarted() {
        Intent last = null;
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) last = i;
        assertNotNull("no service was started", last);
        return last;
    }

    private static androidx.fragment.app.Fragment page(Activity screen) {
        // The page currently shown inside nav_host_fragment.
        return ((AlarmActivity) screen).getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }
}
