/*
 * Gives typed access to the layout_appbar layout, whose root is a Toolbar with an EditText and six
 * ImageViews inside it. bind looks up those seven views one after another in a fixed order and
 * builds the binding only when all are present, throwing on the first one that is missing. The
 * root is held twice, as rootView and as the toolbar field, and both refer to the same Toolbar.
 */
package com.weltevan.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltevan.radio.R;

public final class LayoutAppbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarCarMode;

  @NonNull
  public final ImageView toolbarClear;

  @NonNull
  public final EditText toolbarEditText;

  @NonNull
  public final ImageView toolbarMenu;

  @NonNull
  public final ImageView toolbarRemoveAds;

  @NonNull
  public final ImageView toolbarSearch;

  @NonNull
  public final ImageView toolbarTimer;

  private LayoutAppbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarCarMode, @NonNull ImageView toolbarClear,
      @NonNull EditText toolbarEditText, @NonNull ImageView toolbarMenu,
      @NonNull ImageView toolbarRemoveAds, @NonNull ImageView toolbarSearch,
      @NonNull ImageView toolbarTimer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarCarMode = toolbarCarMode;
    this.toolbarClear = toolbarClear;
    this.toolbarEditText = toolbarEditText;
    this.toolbarMenu = toolbarMenu;
    this.toolbarRemoveAds = toolbarRemoveAds;
    this.toolbarSearch = toolbarSearch;
    this.toolbarTimer = toolbarTimer;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; the later addView attaches it and
    // fails if parent is null.
    View root = inflater.inflate(R.layout.layout_appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppbarBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view can be reported by name.
    int id;
    missingId: {
      // toolbar is the root itself, taken by a cast before any lookup, so a root that is not a
      // Toolbar throws ClassCastException and never reaches the missing-view path; no id is needed
      // for it.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.toolbar_car_mode;
      ImageView toolbarCarMode = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCarMode == null) {
        break missingId;
      }

      id = R.id.toolbar_clear;
      ImageView toolbarClear = ViewBindings.findChildViewById(rootView, id);
      if (toolbarClear == null) {
        break missingId;
      }

      // Lookup order decides what is reported: if both toolbar_editText and toolbar_menu are
      // missing, only toolbar_editText is named, since the break comes before toolbar_menu is
      // searched.
      id = R.id.toolbar_editText;
      EditText toolbarEditText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarEditText == null) {
        break missingId;
      }

      id = R.id.toolbar_menu;
      ImageView toolbarMenu = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMenu == null) {
        break missingId;
      }

      id = R.id.toolbar_remove_ads;
      ImageView toolbarRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRemoveAds == null) {
        break missingId;
      }

      id = R.id.toolbar_search;
      ImageView toolbarSearch = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSearch == null) {
        break missingId;
      }

      id = R.id.toolbar_timer;
      ImageView toolbarTimer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTimer == null) {
        break missingId;
      }

      // The second cast repeats the one above, so rootView and toolbar hold the same object.
      return new LayoutAppbarBinding((Toolbar) rootView, toolbar, toolbarCarMode, toolbarClear,
          toolbarEditText, toolbarMenu, toolbarRemoveAds, toolbarSearch, toolbarTimer);
    }
    // For a missing toolbar_timer, for example, the message ends in id/toolbar_timer after the six
    // views before it were found and dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
