/*
 * Maps the layout_native_ads2_small layout onto typed view fields, for callers that either inflate
 * it here or hand in a tree built elsewhere. Both inflate overloads delegate to bind, which looks
 * up eight children by id, casts the root to NativeAdView and calls the private constructor only
 * if nothing was null. A lookup that returns null jumps out of the labeled block, and the id it
 * was searching for goes into the NullPointerException message. No media view is bound.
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

public final class LayoutNativeAds2SmallBinding implements ViewBinding {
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
  public final TextView adNotification;

  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final ConstraintLayout layoutBase;

  /**
   * Assigned from the same root as rootView, so nativeAdView == getRoot() holds for every
   * instance.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final CardView roundIcon;

  private LayoutNativeAds2SmallBinding(@NonNull NativeAdView rootView, @NonNull TextView adBody,
      @NonNull AppCompatButton adCallToAction, @NonNull TextView adHeadLine,
      @NonNull ImageView adIcon, @NonNull TextView adNotification,
      @NonNull ConstraintLayout background, @NonNull ConstraintLayout layoutBase,
      @NonNull NativeAdView nativeAdView, @NonNull CardView roundIcon) {
    this.rootView = rootView;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadLine = adHeadLine;
    this.adIcon = adIcon;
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
  public static LayoutNativeAds2SmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until something
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeAds2SmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here, so root is the layout's own root view. When asked,
    // addView below attaches it afterward, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_native_ads2_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeAds2SmallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookup order is adBody, adCallToAction, adHeadLine, adIcon, adNotification, background,
    // layout_base, then roundIcon. If adIcon and roundIcon are both absent, the message names
    // adIcon.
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

      // findChildViewById never matches the root itself, so the root is cast instead. If the seven
      // earlier lookups all succeeded, a root that is not a NativeAdView throws ClassCastException
      // here.
      NativeAdView nativeAdView = (NativeAdView) rootView;

      id = R.id.roundIcon;
      CardView roundIcon = ViewBindings.findChildViewById(rootView, id);
      if (roundIcon == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument; both casts yield the same
      // reference.
      return new LayoutNativeAds2SmallBinding((NativeAdView) rootView, adBody, adCallToAction,
          adHeadLine, adIcon, adNotification, background, layoutBase, nativeAdView, roundIcon);
    }
    // The exception names the id in package:id/name form, for example
    // "com.weltevan.radio:id/roundIcon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
