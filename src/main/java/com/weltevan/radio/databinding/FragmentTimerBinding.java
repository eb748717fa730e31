/*
 * Binds the fragment_timer layout, with a FrameLayout root, into typed fields. These are two
 * NumberPicker controls, a display TextView, two Buttons, a RelativeLayout, a LinearLayout, and
 * two plain View references under ok_view and reset_view. inflate inflates the layout and hands
 * its root to bind, which finds nine children in a fixed order and returns only when all are
 * present. There are no nested include bindings, and every field stays fixed after construction.
 */
package com.weltevan.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltevan.radio.R;

public final class FragmentTimerBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts the given view to FrameLayout, so the
   * layout must have one at the top.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llNumberPicker;

  @NonNull
  public final NumberPicker numberPicHours;

  @NonNull
  public final NumberPicker numberPicMin;

  /**
   * Typed only as View, so callers need a cast to reach any widget-specific methods.
   */
  @NonNull
  public final View okView;

  /**
   * Like okView, this is held as a plain View.
   */
  @NonNull
  public final View resetView;

  @NonNull
  public final Button timerOk;

  @NonNull
  public final Button timerReset;

  @NonNull
  public final RelativeLayout timerRl;

  @NonNull
  public final TextView txtDisplaytime;

  private FragmentTimerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llNumberPicker, @NonNull NumberPicker numberPicHours,
      @NonNull NumberPicker numberPicMin, @NonNull View okView, @NonNull View resetView,
      @NonNull Button timerOk, @NonNull Button timerReset, @NonNull RelativeLayout timerRl,
      @NonNull TextView txtDisplaytime) {
    this.rootView = rootView;
    this.llNumberPicker = llNumberPicker;
    this.numberPicHours = numberPicHours;
    this.numberPicMin = numberPicMin;
    this.okView = okView;
    this.resetView = resetView;
    this.timerOk = timerOk;
    this.timerReset = timerReset;
    this.timerRl = timerRl;
    this.txtDisplaytime = txtDisplaytime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the caller attaches getRoot() itself.
   */
  @NonNull
  public static FragmentTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. The root stays detached until the optional add
    // below.
    View root = inflater.inflate(R.layout.fragment_timer, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step sets id before its lookup, so a null result breaks out with id naming that view, and
   * the checks after it are skipped. Example: if number_pic_min is absent, ll_number_picker and
   * number_pic_hours have passed and ok_view is never looked up.
   */
  @NonNull
  public static FragmentTimerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_number_picker;
      LinearLayout llNumberPicker = ViewBindings.findChildViewById(rootView, id);
      if (llNumberPicker == null) {
        break missingId;
      }

      id = R.id.number_pic_hours;
      NumberPicker numberPicHours = ViewBindings.findChildViewById(rootView, id);
      if (numberPicHours == null) {
        break missingId;
      }

      id = R.id.number_pic_min;
      NumberPicker numberPicMin = ViewBindings.findChildViewById(rootView, id);
      if (numberPicMin == null) {
        break missingId;
      }

      id = R.id.ok_view;
      // The lookup is typed as plain View, so a widget of any type carrying this id passes the
      // check.
      View okView = ViewBindings.findChildViewById(rootView, id);
      if (okView == null) {
        break missingId;
      }

      id = R.id.reset_view;
      View resetView = ViewBindings.findChildViewById(rootView, id);
      if (resetView == null) {
        break missingId;
      }

      id = R.id.timer_ok;
      Button timerOk = ViewBindings.findChildViewById(rootView, id);
      if (timerOk == null) {
        break missingId;
      }

      id = R.id.timer_reset;
      Button timerReset = ViewBindings.findChildViewById(rootView, id);
      if (timerReset == null) {
        break missingId;
      }

      id = R.id.timer_rl;
      RelativeLayout timerRl = ViewBindings.findChildViewById(rootView, id);
      if (timerRl == null) {
        break missingId;
      }

      id = R.id.txt_displaytime;
      TextView txtDisplaytime = ViewBindings.findChildViewById(rootView, id);
      if (txtDisplaytime == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout. This is separate from the
      // missing-id path.
      return new FragmentTimerBinding((FrameLayout) rootView, llNumberPicker, numberPicHours,
          numberPicMin, okView, resetView, timerOk, timerReset, timerRl, txtDisplaytime);
    }
    // The resource name of the id left by the break makes the exception message identify the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
