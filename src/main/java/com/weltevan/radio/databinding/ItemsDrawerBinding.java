/*
 * Gives typed access to the items_drawer layout: an ImageView and a TextView below a LinearLayout
 * root. The inflate methods create the view tree and hand it to bind, which finds both views, icon
 * first, and throws a NullPointerException naming the first one that is missing.
 */
package com.weltevan.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltevan.radio.R;

public final class ItemsDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView drawerIcon;

  @NonNull
  public final TextView drawerTitle;

  private ItemsDrawerBinding(@NonNull LinearLayout rootView, @NonNull ImageView drawerIcon,
      @NonNull TextView drawerTitle) {
    this.rootView = rootView;
    this.drawerIcon = drawerIcon;
    this.drawerTitle = drawerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the root is added once, by addView below, and only when asked;
    // a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.items_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsDrawerBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.drawer_icon;
      ImageView drawerIcon = ViewBindings.findChildViewById(rootView, id);
      if (drawerIcon == null) {
        break missingId;
      }

      // If drawer_title is absent while drawer_icon exists, the error message names
      // id/drawer_title.
      id = R.id.drawer_title;
      TextView drawerTitle = ViewBindings.findChildViewById(rootView, id);
      if (drawerTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's top view is not a LinearLayout.
      return new ItemsDrawerBinding((LinearLayout) rootView, drawerIcon, drawerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
