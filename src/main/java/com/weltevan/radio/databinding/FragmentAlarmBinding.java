/*
 * Binds the alarm-screen layout R.layout.fragment_alarm to typed fields: five buttons, a station
 * label and two plain views. inflate creates the tree and delegates to bind. bind looks up the
 * eight required children in a fixed order and throws with the resource name of the first missing
 * id. The root is held as the FrameLayout the layout must start with.
 */
package com.weltevan.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltevan.radio.R;

/**
 * A view binding implementation used to inflate and get views
 */
public final class FragmentAlarmBinding implements ViewBinding {
    /**
     * Layout root. bind casts it to FrameLayout, so any other root type fails with a
     * ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button alarmEdRepeat;
    @NonNull
    public final Button alarmEdStation;
    @NonNull
    public final Button alarmEdTime;
    @NonNull
    public final Button alarmOff;
    @NonNull
    public final Button alarmOn;
    @NonNull
    public final TextView alarmRadioStation;
    /**
     * alarmView and timerView are typed as View, so widget-specific methods need a cast.
     */
    @NonNull
    public final View alarmView;
    @NonNull
    public final View timerView;

    private FragmentAlarmBinding(@NonNull FrameLayout rootView, @NonNull Button alarmEdRepeat,
            @NonNull Button alarmEdStation, @NonNull Button alarmEdTime, @NonNull Button alarmOff,
            @NonNull Button alarmOn, @NonNull TextView alarmRadioStation, @NonNull View alarmView,
            @NonNull View timerView) {
        this.rootView = rootView;
        this.alarmEdRepeat = alarmEdRepeat;
        this.alarmEdStation = alarmEdStation;
        this.alarmEdTime = alarmEdTime;
        this.alarmOff = alarmOff;
        this.alarmOn = alarmOn;
        this.alarmRadioStation = alarmRadioStation;
        this.alarmView = alarmView;
        this.timerView = timerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAlarmBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attach, which leaves the root
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAlarmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when non-null, only provides layout params to the inflater. Attaching is
        // done by addView below, so bind always receives the layout root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_alarm, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAlarmBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, used for the error message.
        int id;
        // Checks stop at the first miss, in the order written. Because alarm_ed_repeat is checked
        // first, it is the id named when it is absent, even if later views are also absent.
        missingId: {
            id = R.id.alarm_ed_repeat;
            Button alarmEdRepeat = ViewBindings.findChildViewById(rootView, id);
            if (alarmEdRepeat == null) {
                break missingId;
            }

            id = R.id.alarm_ed_station;
            Button alarmEdStation = ViewBindings.findChildViewById(rootView, id);
            if (alarmEdStation == null) {
                break missingId;
            }

            id = R.id.alarm_ed_time;
            Button alarmEdTime = ViewBindings.findChildViewById(rootView, id);
            if (alarmEdTime == null) {
                break missingId;
            }

            id = R.id.alarm_off;
            Button alarmOff = ViewBindings.findChildViewById(rootView, id);
            if (alarmOff == null) {
                break missingId;
            }

            id = R.id.alarm_on;
            Button alarmOn = ViewBindings.findChildViewById(rootView, id);
            if (alarmOn == null) {
                break missingId;
            }

            id = R.id.alarm_radio_station;
            TextView alarmRadioStation = ViewBindings.findChildViewById(rootView, id);
            if (alarmRadioStation == null) {
                break missingId;
            }

            id = R.id.alarm_view;
            View alarmView = ViewBindings.findChildViewById(rootView, id);
            if (alarmView == null) {
                break missingId;
            }

            id = R.id.timer_view;
            View timerView = ViewBindings.findChildViewById(rootView, id);
            if (timerView == null) {
                break missingId;
            }

            // All eight lookups returned non-null here, so every @NonNull field is filled.
            return new FragmentAlarmBinding((FrameLayout) rootView, alarmEdRepeat, alarmEdStation,
                    alarmEdTime, alarmOff, alarmOn, alarmRadioStation, alarmView, timerView);
        }
        // Resolves the failing id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
