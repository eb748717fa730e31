/*
 * Maps the activity_drawer layout, rooted in a RelativeLayout, onto seven typed child fields.
 * inflate builds the layout, optionally adds it to a parent, and hands the root to bind. bind
 * locates each child by id in field order and builds the instance only when all are found.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.weltevan.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltevan.radio.R;

public final class ActivityDrawerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout banner;

  @NonNull
  public final CardView buttonGetPremium;

  @NonNull
  public final ImageView drawerClose;

  @NonNull
  public final RecyclerView drawerRecyclerview;

  @NonNull
  public final RelativeLayout layoutRemoveAds;

  @NonNull
  public final LinearLayout llRemoveAds;

  /**
   * A plain View looked up under the id named view, so no widget-specific type is assumed for it.
   */
  @NonNull
  public final View view;

  /**
   * Private; bind is the only caller, and it supplies children already checked for null.
   */
  private ActivityDrawerBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout banner,
      @NonNull CardView buttonGetPremium, @NonNull ImageView drawerClose,
      @NonNull RecyclerView drawerRecyclerview, @NonNull RelativeLayout layoutRemoveAds,
      @NonNull LinearLayout llRemoveAds, @NonNull View view) {
    this.rootView = rootView;
    this.banner = banner;
    this.buttonGetPremium = buttonGetPremium;
    this.drawerClose = drawerClose;
    this.drawerRecyclerview = drawerRecyclerview;
    this.layoutRemoveAds = layoutRemoveAds;
    this.llRemoveAds = llRemoveAds;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: the root gets no parent layout params and is not added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the following step. With attachToParent true, the root is added to
    // parent there, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrawerBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.banner;
      LinearLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.button_get_premium;
      CardView buttonGetPremium = ViewBindings.findChildViewById(rootView, id);
      if (buttonGetPremium == null) {
        break missingId;
      }

      id = R.id.drawer_close;
      ImageView drawerClose = ViewBindings.findChildViewById(rootView, id);
      if (drawerClose == null) {
        break missingId;
      }

      id = R.id.drawer_recyclerview;
      RecyclerView drawerRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (drawerRecyclerview == null) {
        break missingId;
      }

      id = R.id.layout_remove_ads;
      RelativeLayout layoutRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemoveAds == null) {
        break missingId;
      }

      id = R.id.ll_remove_ads;
      LinearLayout llRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (llRemoveAds == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor means all seven children were found.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type fails here with
      // ClassCastException after the lookups have all succeeded.
      return new ActivityDrawerBinding((RelativeLayout) rootView, banner, buttonGetPremium,
          drawerClose, drawerRecyclerview, layoutRemoveAds, llRemoveAds, view);
    }
    // Only a break reaches this point, leaving id at the failed lookup. For example, a missing
    // drawer_close gives a message naming drawer_close, and drawer_recyclerview and the later
    // views are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
