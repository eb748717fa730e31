/*
 * Gives typed access to the five views of the include_failed layout below its LinearLayout root: a
 * Button, a LinearLayout, a MaterialRippleLayout and two TextViews. The inflate methods create the
 * tree and pass it to bind, which looks up each view once in a fixed order and stops at the first
 * one that is absent. A binding is built only when every view was found, so its fields are never
 * null.
 */
package com.weltevan.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltevan.radio.R;
import com.balysv.materialripple.MaterialRippleLayout;

public final class IncludeFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFailedRetry;

  @NonNull
  public final LinearLayout lytNoConnection;

  @NonNull
  public final MaterialRippleLayout lytParent;

  @NonNull
  public final TextView tvNoInternet;

  @NonNull
  public final TextView tvWhoop;

  private IncludeFailedBinding(@NonNull LinearLayout rootView, @NonNull Button btnFailedRetry,
      @NonNull LinearLayout lytNoConnection, @NonNull MaterialRippleLayout lytParent,
      @NonNull TextView tvNoInternet, @NonNull TextView tvWhoop) {
    this.rootView = rootView;
    this.btnFailedRetry = btnFailedRetry;
    this.lytNoConnection = lytNoConnection;
    this.lytParent = lytParent;
    this.tvNoInternet = tvNoInternet;
    this.tvWhoop = tvWhoop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached here even when attachToParent is true; it is added just after,
    // which throws if parent is null.
    View root = inflater.inflate(R.layout.include_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFailedBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_failed_retry;
      Button btnFailedRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnFailedRetry == null) {
        break missingId;
      }

      id = R.id.lyt_no_connection;
      LinearLayout lytNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (lytNoConnection == null) {
        break missingId;
      }

      id = R.id.lyt_parent;
      MaterialRippleLayout lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      // Example: if tv_no_internet is absent, the three views already found are dropped, tv_whoop
      // is never searched, and the message ends in id/tv_no_internet.
      id = R.id.tv_no_internet;
      TextView tvNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (tvNoInternet == null) {
        break missingId;
      }

      id = R.id.tv_whoop;
      TextView tvWhoop = ViewBindings.findChildViewById(rootView, id);
      if (tvWhoop == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another type throws ClassCastException
      // instead of the missing-view error.
      return new IncludeFailedBinding((LinearLayout) rootView, btnFailedRetry, lytNoConnection,
          lytParent, tvNoInternet, tvWhoop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
