/*
 * Holds typed references to the views of the activity_alarm layout so callers can reach them
 * without their own lookups. Either inflate overload builds the layout and hands its root to bind;
 * a root built elsewhere can go straight to bind. bind looks up each required child by id in a
 * fixed order and passes them to the private constructor. The first child that is not found stops
 * the lookups and becomes a NullPointerException naming its resource id.
 */
package com.weltevan.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltevan.radio.R;

public final class ActivityAlarmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final ImageView alarmClose;

  @NonNull
  public final TextView alarmTxtalarm;

  @NonNull
  public final TextView alarmTxttimer;

  /**
   * Not looked up by id: bind sets it to the root view itself, so this field and getRoot return
   * the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout llNavView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Private, so instances come only from bind, which has already checked each child argument for
   * null.
   */
  private ActivityAlarmBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout adView,
      @NonNull ImageView alarmClose, @NonNull TextView alarmTxtalarm, @NonNull TextView alarmTxttimer,
      @NonNull RelativeLayout container, @NonNull LinearLayout llNavView,
      @NonNull FragmentContainerView navHostFragment, @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.adView = adView;
    this.alarmClose = alarmClose;
    this.alarmTxtalarm = alarmTxtalarm;
    this.alarmTxttimer = alarmTxttimer;
    this.container = container;
    this.llNavView = llNavView;
    this.navHostFragment = navHostFragment;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attachment stays false here. When attachToParent is
    // true, the root is added on the next line instead, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.adView;
      LinearLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.alarm_close;
      ImageView alarmClose = ViewBindings.findChildViewById(rootView, id);
      if (alarmClose == null) {
        break missingId;
      }

      id = R.id.alarm_txtalarm;
      TextView alarmTxtalarm = ViewBindings.findChildViewById(rootView, id);
      if (alarmTxtalarm == null) {
        break missingId;
      }

      id = R.id.alarm_txttimer;
      TextView alarmTxttimer = ViewBindings.findChildViewById(rootView, id);
      if (alarmTxttimer == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a RelativeLayout fails here
      // with ClassCastException once the four earlier lookups have succeeded.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.ll_nav_view;
      LinearLayout llNavView = ViewBindings.findChildViewById(rootView, id);
      if (llNavView == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      return new ActivityAlarmBinding((RelativeLayout) rootView, adView, alarmClose, alarmTxtalarm,
          alarmTxttimer, container, llNavView, navHostFragment, view1, view2);
    }
    // Reached only by a break, so id holds the first missing view's id. For example, if
    // alarm_txtalarm is absent, the lookups stop there, the message names that id, and ll_nav_view
    // and the later views go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
