/*
 * Binds the layout_native_ads_preview layout, whose root is a NativeAdView, to seven typed fields.
 * Both inflate overloads delegate to bind, which searches the root's descendants for six ids in a
 * fixed order and throws a NullPointerException naming the first one it cannot find. Here
 * adNotification is an ImageView, and no body text or media view is bound.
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
import com.google.android.gms.ads.nativead.NativeAdView;

public final class LayoutNativeAdsPreviewBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final AppCompatButton adCallToAction;

  @NonNull
  public final TextView adHeadLine;

  @NonNull
  public final ImageView adIcon;

  /**
   * Typed ImageView in this layout, so code that sets text on it would not compile.
   */
  @NonNull
  public final ImageView adNotification;

  @NonNull
  public final ConstraintLayout background;

  /**
   * The root itself, taken by cast; it and getRoot() are one object.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final CardView roundIcon;

  private LayoutNativeAdsPreviewBinding(@NonNull NativeAdView rootView,
      @NonNull AppCompatButton adCallToAction, @NonNull TextView adHeadLine,
      @NonNull ImageView adIcon, @NonNull ImageView adNotification,
      @NonNull ConstraintLayout background, @NonNull NativeAdView nativeAdView,
      @NonNull CardView roundIcon) {
    this.rootView = rootView;
    this.adCallToAction = adCallToAction;
    this.adHeadLine = adHeadLine;
    this.adIcon = adIcon;
    this.adNotification = adNotification;
    this.background = background;
    this.nativeAdView = nativeAdView;
    this.roundIcon = roundIcon;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeAdsPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static LayoutNativeAdsPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_native_ads_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeAdsPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // On a null lookup, control leaves this block with id still set to the view being sought, for
    // example R.id.background when only that view is absent.
    missingId: {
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

      id = R.id.adNotification;
      ImageView adNotification = ViewBindings.findChildViewById(rootView, id);
      if (adNotification == null) {
        break missingId;
      }

      id = R.id.background;
      ConstraintLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // Placed after five lookups, so a ViewGroup root of the wrong type with those views present
      // fails with ClassCastException rather than the missing-id message.
      NativeAdView nativeAdView = (NativeAdView) rootView;

      id = R.id.roundIcon;
      CardView roundIcon = ViewBindings.findChildViewById(rootView, id);
      if (roundIcon == null) {
        break missingId;
      }

      // Fields are assigned only here, once every lookup has returned non-null.
      return new LayoutNativeAdsPreviewBinding((NativeAdView) rootView, adCallToAction, adHeadLine,
          adIcon, adNotification, background, nativeAdView, roundIcon);
    }
    // The message carries the full resource name, such as "com.weltevan.radio:id/adIcon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
