package com.weltevan.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltevan.radio.R;

/**
 * Holds typed references to the views of the custom_exit_dialog layout: the ad card with its
 * included small native ad, and the Cancel, Minimize and Quit texts.
 */
public final class CustomExitDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardAds;

  /**
   * Binding of the included layout_native_ads2_small layout, not a raw view.
   */
  @NonNull
  public final LayoutNativeAds2SmallBinding layoutNativeAd;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMini;

  @NonNull
  public final TextView tvQuit;

  private CustomExitDialogBinding(@NonNull LinearLayout rootView, @NonNull CardView cardAds,
      @NonNull LayoutNativeAds2SmallBinding layoutNativeAd, @NonNull TextView tvCancel,
      @NonNull TextView tvMini, @NonNull TextView tvQuit) {
    this.rootView = rootView;
    this.cardAds = cardAds;
    this.layoutNativeAd = layoutNativeAd;
    this.tvCancel = tvCancel;
    this.tvMini = tvMini;
    this.tvQuit = tvQuit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomExitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.custom_exit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomExitDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; only the first missing id is reported.
    missingId: {
      id = R.id.card_ads;
      CardView cardAds = ViewBindings.findChildViewById(rootView, id);
      if (cardAds == null) {
        break missingId;
      }

      id = R.id.layout_native_ad;
      View layoutNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutNativeAd == null) {
        break missingId;
      }
      // The nested bind checks the ad layout's own children and throws for them itself.
      LayoutNativeAds2SmallBinding binding_layoutNativeAd = LayoutNativeAds2SmallBinding.bind(layoutNativeAd);

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_mini;
      TextView tvMini = ViewBindings.findChildViewById(rootView, id);
      if (tvMini == null) {
        break missingId;
      }

      id = R.id.tv_quit;
      TextView tvQuit = ViewBindings.findChildViewById(rootView, id);
      if (tvQuit == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new CustomExitDialogBinding((LinearLayout) rootView, cardAds, binding_layoutNativeAd,
          tvCancel, tvMini, tvQuit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
