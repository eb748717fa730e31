/*
 * Gives typed access to the activity_intro layout, whose root is a ConstraintLayout. Eight
 * directly found children, including a ViewPager2, sit alongside a nested binding for an included
 * native ad layout. Both inflate overloads end in bind. bind finds the children by id in order and
 * wraps the included view with LayoutNativeAds2Binding.bind. It returns a binding only when every
 * lookup succeeds; the first failure throws a NullPointerException naming that id.
 */
package com.weltevan.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.weltevan.radio.R;

public final class ActivityIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final ImageView imgBackGround;

  @NonNull
  public final ImageView imgStep1;

  @NonNull
  public final ImageView imgStep2;

  @NonNull
  public final ImageView imgStep3;

  /**
   * A ConstraintLayout found by id inside the root, separate from the root ConstraintLayout that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutLoading;

  /**
   * A nested binding rather than a view. bind builds it from the view found under layoutNativeAd.
   */
  @NonNull
  public final LayoutNativeAds2Binding layoutNativeAd;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private; instances come only from bind, after each argument has been checked for null or built
   * from a checked view.
   */
  private ActivityIntroBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNext,
      @NonNull TextView btnSkip, @NonNull ImageView imgBackGround, @NonNull ImageView imgStep1,
      @NonNull ImageView imgStep2, @NonNull ImageView imgStep3,
      @NonNull ConstraintLayout layoutLoading, @NonNull LayoutNativeAds2Binding layoutNativeAd,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.imgBackGround = imgBackGround;
    this.imgStep1 = imgStep1;
    this.imgStep2 = imgStep2;
    this.imgStep3 = imgStep3;
    this.layoutLoading = layoutLoading;
    this.layoutNativeAd = layoutNativeAd;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout with no parent, so no layout params are inherited and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. When attachToParent is true, the next line adds it,
    // and parent must be non-null.
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.imgBackGround;
      ImageView imgBackGround = ViewBindings.findChildViewById(rootView, id);
      if (imgBackGround == null) {
        break missingId;
      }

      id = R.id.imgStep1;
      ImageView imgStep1 = ViewBindings.findChildViewById(rootView, id);
      if (imgStep1 == null) {
        break missingId;
      }

      id = R.id.imgStep2;
      ImageView imgStep2 = ViewBindings.findChildViewById(rootView, id);
      if (imgStep2 == null) {
        break missingId;
      }

      id = R.id.imgStep3;
      ImageView imgStep3 = ViewBindings.findChildViewById(rootView, id);
      if (imgStep3 == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      ConstraintLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layoutNativeAd;
      // Fetched as a plain View because only the binding built from it is kept.
      View layoutNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutNativeAd == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null. An exception it
      // throws stops binding before viewPager is searched.
      LayoutNativeAds2Binding binding_layoutNativeAd = LayoutNativeAds2Binding.bind(layoutNativeAd);

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all nine lookups pass; another root type
      // fails with ClassCastException.
      return new ActivityIntroBinding((ConstraintLayout) rootView, btnNext, btnSkip, imgBackGround,
          imgStep1, imgStep2, imgStep3, layoutLoading, binding_layoutNativeAd, viewPager);
    }
    // id holds the first lookup that broke out. For example, if imgStep2 is missing, imgStep1 has
    // been found, the message names imgStep2, and imgStep3 onward are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
