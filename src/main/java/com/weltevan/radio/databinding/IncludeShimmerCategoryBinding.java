/*
 * Wraps the include_shimmer_category layout, whose LinearLayout root is the only view it exposes.
 * With no child views to find, bind has nothing to report missing and just checks and casts the
 * root.
 */
package com.weltevan.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltevan.radio.R;

public final class IncludeShimmerCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private IncludeShimmerCategoryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeShimmerCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeShimmerCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_shimmer_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeShimmerCategoryBinding bind(@NonNull View rootView) {
    // The only failure besides the cast: a null root throws NullPointerException with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new IncludeShimmerCategoryBinding((LinearLayout) rootView);
  }
}
