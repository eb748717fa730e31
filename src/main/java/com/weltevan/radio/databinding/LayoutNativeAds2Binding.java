/*
 * Turns the layout_native_ads2 layout into an object with one typed field per view, either by
 * inflating that layout or by wrapping a tree built elsewhere. Both inflate overloads end in bind,
 * which finds nine children by id in a fixed order, stops at the first one that is absent and
 * throws a NullPointerException naming it. The root must be a NativeAdView, and it can be reached
 * through getRoot and through the nativeAdView field. All fields are final and set once in the
 * private constructor, so a binding exists only when every lookup succeeded.
 */
package com.weltevan.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltevan.radio.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class LayoutNativeAds2Binding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final AppCompatButton adCallToAction;

  @NonNull
  public final TextView adHeadLine;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final TextView adNotification;

  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final ConstraintLayout layoutBase;

  /**
   * Taken from the root by cast rather than by id, so it is always the same instance that getRoot
   * returns.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final CardView roundIcon;

  /**
   * Private, so instances come only from bind after each argument has been checked for null.
   */
  private LayoutNativeAds2Binding(@NonNull NativeAdView rootView, @NonNull TextView adBody,
      @NonNull AppCompatButton adCallToAction, @NonNull TextView adHeadLine,
      @NonNull ImageView adIcon, @NonNull MediaView adMedia, @NonNull TextView adNotification,
      @NonNull ConstraintLayout background, @NonNull ConstraintLayout layoutBase,
      @NonNull NativeAdView nativeAdView, @NonNull CardView roundIcon) {
    this.rootView = rootView;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadLine = adHeadLine;
    this.adIcon = adIcon;
    this.adMedia = adMedia;
    this.adNotification = adNotification;
    this.background = background;
    this.layoutBase = layoutBase;
    this.nativeAdView = nativeAdView;
    this.roundIcon = roundIcon;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeAds2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build layout params for the root even when nothing is
   * attached. With attachToParent true and a null parent, addView throws a NullPointerException.
   */
  @NonNull
  public static LayoutNativeAds2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately keeps root as the layout's own root view. When
    // LayoutInflater attaches, it returns the parent instead.
    View root = inflater.inflate(R.layout.layout_native_ads2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeAds2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break skips the return below and leaves id holding the lookup that failed, so when several
    // views are absent only the first in this order is reported.
    missingId: {
      id = R.id.adBody;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.adCallToAction;
      AppCompatButton adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.adHeadLine;
      TextView adHeadLine = ViewBindings.findChildViewById(rootView, id);
      if (adHeadLine == null) {
        break missingId;
      }

      id = R.id.adIcon;
      ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.adMedia;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.adNotification;
      TextView adNotification = ViewBindings.findChildViewById(rootView, id);
      if (adNotification == null) {
        break missingId;
      }

      id = R.id.background;
      ConstraintLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.layout_base;
      ConstraintLayout layoutBase = ViewBindings.findChildViewById(rootView, id);
      if (layoutBase == null) {
        break missingId;
      }

      // The root is cast rather than looked up because findChildViewById searches only the root's
      // descendants. A ViewGroup root of another type whose first eight children are present fails
      // here with ClassCastException instead of the missing-id message.
      NativeAdView nativeAdView = (NativeAdView) rootView;

      id = R.id.roundIcon;
      CardView roundIcon = ViewBindings.findChildViewById(rootView, id);
      if (roundIcon == null) {
        break missingId;
      }

      return new LayoutNativeAds2Binding((NativeAdView) rootView, adBody, adCallToAction, adHeadLine,
          adIcon, adMedia, adNotification, background, layoutBase, nativeAdView, roundIcon);
    }
    // getResourceName returns the qualified form, for example "com.weltevan.radio:id/adBody".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
