/*
 * Lets the user set a daily repeating radio alarm, choose repeat weekdays, and pick a station from
 * a list fetched by country. Alarm state lives in the "sh_days" preferences: one boolean per
 * lowercase weekday name, plus the "alarm" flag and the "time" text. onCreateView reads these to
 * count checked days and to color the on and off controls. The time picker fills selected_hours
 * and selected_minute, and a station click fills itemPosition; the on button then schedules a
 * broadcast to MyBroadcastReceiver that carries that position. Stations are loaded through a chain
 * of four Retrofit clients, and showData fills both the dialog list and the shared
 * Constant.item_radio list.
 */
package com.weltevan.radio.activities.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.weltevan.radio.R;
import com.weltevan.radio.models.ItemRadio;
import com.weltevan.radio.services.MyBroadcastReceiver;
import com.weltevan.radio.utils.ClickUtil;
import com.weltevan.radio.utils.Constant;
import com.weltevan.radio.utils.Functional;
import com.weltevan.radio.utils.pod.ApiService;
import com.weltevan.radio.utils.pod.RadioResponse;
import com.weltevan.radio.utils.pod.RetrofitClientRadio;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AlarmFragment extends Fragment {
    /**
     * List inside the station dialog; it is looked up again each time the station button builds a
     * new dialog, and showData sets its adapter.
     */
    ListView listView;

    /**
     * Station names shown in the dialog, kept in the same order as radioArrayList, so a clicked
     * position indexes both lists.
     */
    ArrayList<String> arrayList;
    ArrayList<ItemRadio> radioArrayList;
    Dialog dialog;
    ProgressDialog progressDialog;
    Button ed_time, btn_off, btn_on, ed_repeate, ed_station;
    /**
     * Hour and minute from the time picker; until a time is picked both are 0, which the on button
     * reads as 00:00.
     */
    int selected_hours, selected_minute;
    View alarm_v, timer_v;
    /**
     * Count of checked repeat days, counted from preferences in onCreateView and moved by one on
     * each dialog toggle; while it is above zero the on button searches forward for a checked
     * weekday.
     */
    int days = 0;
    SharedPreferences sh_days;
    SharedPreferences.Editor ed_sh_days;
    public SharedPreferences sharedPreferences;
    String[] items;
    /**
     * Index of the picked station in the last loaded list, sent as the alarm's extra; it is 0
     * until a station is clicked.
     */
    int itemPosition;
    boolean[] checkedItems;
    /**
     * Parallel lists: listOfWeek holds the preference keys and listOfWeekCalendar holds the
     * matching Calendar day constants at the same index, both starting at Monday.
     */
    List<String> listOfWeek = new ArrayList<>();
    List<Integer> listOfWeekCalendar = new ArrayList<>();
    private final String TAG = "devlog";

    /**
     * Every click handler in this fragment runs its body through the shared ClickUtil instance
     * instead of running it directly.
     */
    private void clickEvent(@NonNull Functional functional) {
        ClickUtil.getInstance().clickEvent(functional);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The weekday lists must be filled before the loop below counts checked days and before
        // any click handler indexes them.
        initListDayOfWeek();
        View view = inflater.inflate(R.layout.fragment_alarm, container, false);
        hideKeyboard(requireActivity());
        ed_time = view.findViewById(R.id.alarm_ed_time);
        btn_on = view.findViewById(R.id.alarm_on);
        arrayList = new ArrayList<>();
        radioArrayList = new ArrayList<>();
        alarm_v = view.findViewById(R.id.alarm_view);
        timer_v = view.findViewById(R.id.timer_view);
        sh_days = requireActivity().getSharedPreferences("sh_days", Context.MODE_PRIVATE);
        ed_sh_days = sh_days.edit();
        // Dialog labels in the same Monday-first order as listOfWeek, so a checked index maps to
        // the matching preference key.
        items = new String[]{"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "saturday", "Sunday"};
        sharedPreferences = requireActivity().getSharedPreferences(Constant.KEY_SHARE_PREF, Context.MODE_PRIVATE);
        btn_off = view.findViewById(R.id.alarm_off);
        ed_repeate = view.findViewById(R.id.alarm_ed_repeat);
        ed_station = view.findViewById(R.id.alarm_ed_station);
        ed_repeate.setOnClickListener(v -> clickEvent(this::showAlertDialog));
        // Counts the weekdays whose key is true; for example, monday and friday checked gives 2,
        // which is shown on the repeat button.
        days = 0;
        for (String e : listOfWeek) {
            if (sh_days.getBoolean(e, false))
                days++;
        }
        // The saved alarm flag decides which control is highlighted: yellow marks the active one
        // and white marks the other.
        boolean isAlarmOn = sh_days.getBoolean("alarm", false);
        String alarmOnColor = isAlarmOn ? "#FFEB3B" : "#FFFFFF";
        String alarmOffColor = isAlarmOn ? "#FFFFFF" : "#FFEB3B";
        btn_on.setTextColor(Color.parseColor(alarmOnColor));
        btn_off.setTextColor(Color.parseColor(alarmOffColor));
        alarm_v.setBackgroundColor(Color.parseColor(alarmOnColor));
        timer_v.setBackgroundColor(Color.parseColor(alarmOffColor));
        ed_repeate.setText(days + "");
        btn_on.setOnClickListener(v -> clickEvent(() -> {
            ed_sh_days.putBoolean("alarm", true);
            ed_sh_days.putString("time", ed_time.getText().toString());
            ed_sh_days.commit();
            btn_on.setTextColor(Color.parseColor("#FFEB3B"));
            btn_off.setTextColor(Color.parseColor("#FFFFFF"));
            alarm_v.setBackgroundColor(Color.parseColor("#FFEB3B"));
            timer_v.setBackgroundColor(Color.parseColor("#FFFFFF"));
            // Builds a time today at the picked hour and minute; seconds and milliseconds keep the
            // current values.
            Calendar cal_alarm = Calendar.getInstance();
            cal_alarm.setTimeInMillis(System.currentTimeMillis());
            cal_alarm.set(Calendar.HOUR_OF_DAY, selected_hours);
            cal_alarm.set(Calendar.MINUTE, selected_minute);

            Intent intent = new Intent(getContext(), MyBroadcastReceiver.class).setAction("ALARM");
            intent.putExtra("itemPosition", itemPosition);
            // On and off both use this request code, action and receiver, so they address one
            // PendingIntent. Extras are not part of that match, and FLAG_UPDATE_CURRENT replaces
            // the stored itemPosition with the new one.
            @SuppressLint("UnspecifiedImmutableFlag") PendingIntent pendingIntent = PendingIntent.getBroadcast(requireActivity(), 234324243, intent, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) requireActivity().getSystemService(Context.ALARM_SERVICE);
            // A time that has already passed today starts tomorrow.
            if (cal_alarm.getTimeInMillis() <= System.currentTimeMillis())
                cal_alarm.add(Calendar.DATE, 1);
            // With repeat days checked, the start moves on a day at a time to the first checked day.
            for (int i = 0; i < listOfWeek.size() && days > 0; i++) {
                // Maps the candidate date's Calendar day to its list index and then to its key.
                // For example, picking 07:00 at 09:00 on a Wednesday with only friday checked
                // gives Thursday after the add above, then one step to Friday. The loop takes at
                // most seven steps.
                if (sh_days.getBoolean(listOfWeek.get(listOfWeekCalendar.indexOf(cal_alarm.get(Calendar.DAY_OF_WEEK))), false))
                    break;
                cal_alarm.add(Calendar.DATE, 1);
            }
            // From the computed start the alarm repeats once a day through INTERVAL_DAY; the
            // weekday choice only moves the first firing.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, cal_alarm.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
            Toast.makeText(requireActivity(), "Alarm set in " + cal_alarm.getTimeInMillis() + " seconds", Toast.LENGTH_LONG).show();
        }));
        btn_off.setOnClickListener(v -> clickEvent(() -> {
            // commit writes the cleared flag and time synchronously, before the alarm is cancelled
            // below.
            ed_sh_days.putBoolean("alarm", false);
            ed_sh_days.putString("time", "");
            ed_sh_days.commit();
            btn_off.setTextColor(Color.parseColor("#FFEB3B"));
            btn_on.setTextColor(Color.parseColor("#FFFFFF"));
            timer_v.setBackgroundColor(Color.parseColor("#FFEB3B"));
            alarm_v.setBackgroundColor(Color.parseColor("#FFFFFF"));
            Intent intent = new Intent(requireActivity(), MyBroadcastReceiver.class).setAction("ALARM");
            @SuppressLint("UnspecifiedImmutableFlag") PendingIntent pendingIntent = PendingIntent.getBroadcast(requireActivity(), 234324243, intent, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) requireActivity().getSystemService(Context.ALARM_SERVICE);
            // Both calls are made: cancel on the PendingIntent drops it, and AlarmManager.cancel
            // removes any alarm scheduled with a matching intent.
            pendingIntent.cancel();
            alarmManager.cancel(pendingIntent);
        }));
        ed_station.setOnClickListener(v -> clickEvent(() -> {
            // Reads the saved country name, defaulting to Australia, and turns spaces into %20
            // before the request; for example, "New Zealand" becomes "New%20Zealand".
            String con_name = sharedPreferences.getString("con", "Australia").replaceAll(" ", "%20");
            // The request is queued first. showData, which is reached from its callback, uses
            // dialog and listView, and both are assigned further down in this handler.
            getRadioByCountryName(con_name);
            dialog = new Dialog(requireActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.layout_list_station);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            listView = dialog.findViewById(R.id.list);
            // A clicked row saves its position for the alarm extra, writes its name on the station
            // button and closes the dialog.
            listView.setOnItemClickListener((parent, itemView, position, id) -> {
                this.itemPosition = position;
                String itemValue = (String) listView.getItemAtPosition(position);
                ed_station.setText(itemValue);
                dialog.cancel();
            });
        }));

        // The time control takes no typed input; its text is set only by the picker callback.
        ed_time.setOnKeyListener(null);
        ed_time.setCursorVisible(false);
        ed_time.setOnClickListener(v -> clickEvent(() -> {
            Calendar mcurrentTime = Calendar.getInstance();
            int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
            int minute = mcurrentTime.get(Calendar.MINUTE);
            // The picker opens at the current time. Its callback writes the time without zero
            // padding, for example 7:5, and stores the numbers that the on button reads.
            TimePickerDialog mTimePicker = new TimePickerDialog(requireActivity(), (timePicker, selectedHour, selectedMinute) -> {
                ed_time.setText(selectedHour + ":" + selectedMinute);
                selected_hours = selectedHour;
                selected_minute = selectedMinute;
            }, hour, minute, true);//Yes 24 hour time
            mTimePicker.setTitle("Select Time");
            mTimePicker.show();
        }));
        return view;
    }

    /**
     * Clears both lists first, so a repeated onCreateView does not append a second week.
     */
    private void initListDayOfWeek() {
        listOfWeek.clear();
        listOfWeekCalendar.clear();
        listOfWeek.add("monday");
        listOfWeek.add("tuesday");
        listOfWeek.add("wednesday");
        listOfWeek.add("thursday");
        listOfWeek.add("friday");
        listOfWeek.add("saturday");
        listOfWeek.add("sunday");
        listOfWeekCalendar.add(Calendar.MONDAY);
        listOfWeekCalendar.add(Calendar.TUESDAY);
        listOfWeekCalendar.add(Calendar.WEDNESDAY);
        listOfWeekCalendar.add(Calendar.THURSDAY);
        listOfWeekCalendar.add(Calendar.FRIDAY);
        listOfWeekCalendar.add(Calendar.SATURDAY);
        listOfWeekCalendar.add(Calendar.SUNDAY);
    }

    /**
     * Sets the window to keep the soft keyboard hidden and, when a focused view has a window
     * token, closes any open keyboard for it. Any exception, such as a ClassCastException from a
     * context that is not an Activity, is printed and ignored.
     */
    public static void hideKeyboard(Context ctx) {
        try {
            ((Activity) ctx).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            if (((Activity) ctx).getCurrentFocus() != null && ((Activity) ctx).getCurrentFocus().getWindowToken() != null) {
                InputMethodManager inputManager = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(((Activity) ctx).getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the seven weekdays with their check states read fresh from preferences. Each toggle
     * writes that day's key with commit and moves days by one. It then counts the true entries in
     * checkedItems and shows that count on the repeat button.
     */
    private void showAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        builder.setTitle("Repeat Days");
        boolean[] checkedItems = new boolean[]{
                sh_days.getBoolean("monday", false),
                sh_days.getBoolean("tuesday", false),
                sh_days.getBoolean("wednesday", false),
                sh_days.getBoolean("thursday", false),
                sh_days.getBoolean("friday", false),
                sh_days.getBoolean("saturday", false),
                sh_days.getBoolean("sunday", false)
        };
        builder.setMultiChoiceItems(items, checkedItems, (dialog, index, isChecked) -> {
            Toast.makeText(requireActivity(), "Position: " + index + " Value: " + items[index] + " State: " + (isChecked ? "checked" : "unchecked"), Toast.LENGTH_LONG).show();
            if (index <= 6)
                ed_sh_days.putBoolean(listOfWeek.get(index), isChecked);
            if (isChecked)
                days++;
            else days--;
            ed_sh_days.commit();
            int daycount = 0;
            for (boolean checkedItem : checkedItems) {
                if (checkedItem)
                    daycount++;
            }
            ed_repeate.setText(daycount + "");
        });
        builder.setPositiveButton("ok", (dialog, which) -> dialog.dismiss());
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Returns true when a running service's class name equals the given class's name;
     * getRunningServices is asked for up to Integer.MAX_VALUE entries.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) requireActivity().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Loads stations for a country, trying base, then link 1, link 2 and link 3 in turn, moving on
     * only on a network failure. An HTTP error still reaches onResponse and goes to showData with
     * a null body, which only closes the progress dialog.
     */
    private void getRadioByCountryName(String countryName) {
        if (countryName == null)
            countryName = "Australia";
        // Each step of the chain builds its ApiService from a different Retrofit instance of the
        // RetrofitClientRadio singleton but sends the same country query.
        ApiService apiService = RetrofitClientRadio.getInstance().getRetrofitBase().create(ApiService.class);
        Call<List<RadioResponse>> callDataBase = apiService.getRadioByCountryName(countryName);
        // The callback needs an effectively final copy, because countryName may be reassigned
        // above.
        final String finalCountryName = countryName;
        callDataBase.enqueue(new Callback<List<RadioResponse>>() {
            @Override
            public void onResponse(@NonNull Call<List<RadioResponse>> call, @NonNull Response<List<RadioResponse>> response) {
                Log.w(TAG, "getRadioByCountryName: link base: done");
                showData(response);
            }

            @Override
            public void onFailure(@NonNull Call<List<RadioResponse>> call, @NonNull Throwable t) {
                Log.e(TAG, "getRadioByCountryName: link base: failed");
                callDataLink1(finalCountryName);
            }
        });
        // The progress dialog is shown after the call is queued. It is closed in showData, or when
        // the last link fails.
        progressDialog = new ProgressDialog(requireActivity(), R.style.MyTheme);
        progressDialog.setMessage("Load Stations");
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        progressDialog.show();
    }

    /**
     * Second attempt: a network failure passes the same name on to callDataLink2.
     */
    private void callDataLink1(String countryName) {
        ApiService apiServiceLink1 = RetrofitClientRadio.getInstance().getRetrofitLink1().create(ApiService.class);
        Call<List<RadioResponse>> callDataLink1 = apiServiceLink1.getRadioByCountryName(countryName);
        callDataLink1.enqueue(new Callback<List<RadioResponse>>() {
            @Override
            public void onResponse(@NonNull Call<List<RadioResponse>> call, @NonNull Response<List<RadioResponse>> response) {
                Log.w(TAG, "getRadioByCountryName: link 1: done");
                showData(response);
            }

            @Override
            public void onFailure(@NonNull Call<List<RadioResponse>> call, @NonNull Throwable t) {
                Log.e(TAG, "getRadioByCountryName: link 1: failed");
                callDataLink2(countryName);
            }
        });
    }

    /**
     * Third attempt: a network failure hands the name on to callDataLink3.
     */
    private void callDataLink2(String countryName) {
        ApiService apiServiceLink2 = RetrofitClientRadio.getInstance().getRetrofitLink2().create(ApiService.class);
        Call<List<RadioResponse>> callDataLink2 = apiServiceLink2.getRadioByCountryName(countryName);
        callDataLink2.enqueue(new Callback<List<RadioResponse>>() {
            @Override
            public void onResponse(@NonNull Call<List<RadioResponse>> call, @NonNull Response<List<RadioResponse>> response) {
                Log.w(TAG, "getRadioByCountryName: link 2: done");
                showData(response);
            }

            @Override
            public void onFailure(@NonNull Call<List<RadioResponse>> call, @NonNull Throwable t) {
                Log.e(TAG, "getRadioByCountryName: link 2: failed");
                callDataLink3(countryName);
            }
        });
    }

    private void callDataLink3(String countryName) {
        ApiService apiServiceLink3 = RetrofitClientRadio.getInstance().getRetrofitLink3().create(ApiService.class);
        Call<List<RadioResponse>> callDataLink3 = apiServiceLink3.getRadioByCountryName(countryName);
        callDataLink3.enqueue(new Callback<List<RadioResponse>>() {
            @Override
            public void onResponse(@NonNull Call<List<RadioResponse>> call, @NonNull Response<List<RadioResponse>> response) {
                Log.w(TAG, "getRadioByCountryName: link 3: done");
                showData(response);
            }

            @Override
            public void onFailure(@NonNull Call<List<RadioResponse>> call, @NonNull Throwable t) {
                // This is the last link in the chain, so a failure here is logged and ends the wait.
                Log.e(TAG, "getRadioByCountryName: link 3: failed");
                if (isAdded())
                    progressDialog.dismiss();
            }
        });
    }

    /**
     * Turns a non-null body into ItemRadio entries whose id is the list index, so the third
     * station gets id "2". Names go into arrayList in the same order.
     */
    private void showData(@NonNull Response<List<RadioResponse>> response) {
        if (response.body() != null) {
            radioArrayList.clear();
            arrayList.clear();
            for (int i = 0; i < response.body().size(); i++) {
                RadioResponse station = response.body().get(i);
                ItemRadio item_radio = new ItemRadio();
                item_radio.setId(String.valueOf(i));
                item_radio.setRadio_id(station.getStationuuid());
                item_radio.setRadio_name(station.getName());
                item_radio.setRadio_image(station.getFavicon());
                item_radio.setRadio_url(station.getUrl());
                radioArrayList.add(item_radio);
                // Constant.item_radio is replaced with the list built so far on each pass, so
                // after the loop it holds every station of this response.
                Constant.item_radio.clear();
                Constant.item_radio.addAll(radioArrayList);
                arrayList.add(item_radio.getRadio_name());
            }
            // The adapter, the dialog and the progress dialog are touched only while the fragment
            // is attached; otherwise the lists are filled but nothing is shown.
            if (isAdded()) {
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(requireActivity(), R.layout.layout_listview, R.id.list_content, arrayList);
                listView.setAdapter(arrayAdapter);
                dialog.show();
                progressDialog.dismiss();
            }
        } else if (isAdded())
            progressDialog.dismiss();
    }
}
