/*
 * Binds the lsv_item_category layout, a RelativeLayout row with an image, a name text, a count
 * text and a MaterialRippleLayout, to typed fields. bind looks up five descendants by id and takes
 * the row itself from the root, throwing a NullPointerException for the first absent id. The
 * rowLayout field and getRoot return the same RelativeLayout.
 */
package com.weltevan.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltevan.radio.R;
import com.balysv.materialripple.MaterialRippleLayout;

public final class LsvItemCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgCategory;

  /**
   * Declared as a LinearLayout; a view of another type under this id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout relativeLayout;

  @NonNull
  public final MaterialRippleLayout ripple;

  /**
   * This is the root, not a child, so no id lookup stands behind it.
   */
  @NonNull
  public final RelativeLayout rowLayout;

  @NonNull
  public final TextView txtCategoryName;

  @NonNull
  public final TextView txtRadioCount;

  private LsvItemCategoryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgCategory,
      @NonNull LinearLayout relativeLayout, @NonNull MaterialRippleLayout ripple,
      @NonNull RelativeLayout rowLayout, @NonNull TextView txtCategoryName,
      @NonNull TextView txtRadioCount) {
    this.rootView = rootView;
    this.imgCategory = imgCategory;
    this.relativeLayout = relativeLayout;
    this.ripple = ripple;
    this.rowLayout = rowLayout;
    this.txtCategoryName = txtCategoryName;
    this.txtRadioCount = txtRadioCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsvItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsvItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the row itself. With attachToParent true, a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.lsv_item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsvItemCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Order is img_category, relativeLayout, ripple, txt_category_name, txt_radio_count, with the
    // root cast between ripple and txt_category_name.
    missingId: {
      id = R.id.img_category;
      ImageView imgCategory = ViewBindings.findChildViewById(rootView, id);
      if (imgCategory == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      LinearLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.ripple;
      MaterialRippleLayout ripple = ViewBindings.findChildViewById(rootView, id);
      if (ripple == null) {
        break missingId;
      }

      // findChildViewById skips the root, so the row is obtained by cast. Once the first three
      // lookups succeed, a root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout rowLayout = (RelativeLayout) rootView;

      id = R.id.txt_category_name;
      TextView txtCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryName == null) {
        break missingId;
      }

      id = R.id.txt_radio_count;
      TextView txtRadioCount = ViewBindings.findChildViewById(rootView, id);
      if (txtRadioCount == null) {
        break missingId;
      }

      return new LsvItemCategoryBinding((RelativeLayout) rootView, imgCategory, relativeLayout,
          ripple, rowLayout, txtCategoryName, txtRadioCount);
    }
    // Reports the first missing id in lookup order as package:id/name, for example
    // "com.weltevan.radio:id/txt_radio_count".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
