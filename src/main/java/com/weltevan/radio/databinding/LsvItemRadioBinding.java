/*
 * Binds the lsv_item_radio layout, a LinearLayout row with logo, label, category text, a star
 * button and a ripple wrapper, to typed fields. bind searches below the root for seven ids in
 * order and builds the binding only if all are found; otherwise it throws a NullPointerException
 * with the first missing id. The root is cast only at the end and becomes getRoot's value.
 */
package com.weltevan.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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

public final class LsvItemRadioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id under the root, so it is a different view from getRoot(), even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final MaterialRippleLayout ripple;

  @NonNull
  public final TextView rowCategory;

  @NonNull
  public final TextView rowLabel;

  @NonNull
  public final ImageView rowLogo;

  /**
   * Declared as an ImageButton; a view of another type with id star makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final ImageButton star;

  private LsvItemRadioBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lytParent,
      @NonNull RelativeLayout relativeLayout, @NonNull MaterialRippleLayout ripple,
      @NonNull TextView rowCategory, @NonNull TextView rowLabel, @NonNull ImageView rowLogo,
      @NonNull ImageButton star) {
    this.rootView = rootView;
    this.lytParent = lytParent;
    this.relativeLayout = relativeLayout;
    this.ripple = ripple;
    this.rowCategory = rowCategory;
    this.rowLabel = rowLabel;
    this.rowLogo = rowLogo;
    this.star = star;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsvItemRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsvItemRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the row. With attachToParent true, addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.lsv_item_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsvItemRadioBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookup order is lyt_parent, relativeLayout, ripple, row_category, row_label, row_logo, star.
    // A row missing both row_label and star reports row_label.
    missingId: {
      id = R.id.lyt_parent;
      LinearLayout lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.ripple;
      MaterialRippleLayout ripple = ViewBindings.findChildViewById(rootView, id);
      if (ripple == null) {
        break missingId;
      }

      id = R.id.row_category;
      TextView rowCategory = ViewBindings.findChildViewById(rootView, id);
      if (rowCategory == null) {
        break missingId;
      }

      id = R.id.row_label;
      TextView rowLabel = ViewBindings.findChildViewById(rootView, id);
      if (rowLabel == null) {
        break missingId;
      }

      id = R.id.row_logo;
      ImageView rowLogo = ViewBindings.findChildViewById(rootView, id);
      if (rowLogo == null) {
        break missingId;
      }

      id = R.id.star;
      ImageButton star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups, so a root that is not a LinearLayout fails
      // with ClassCastException only when every child exists.
      return new LsvItemRadioBinding((LinearLayout) rootView, lytParent, relativeLayout, ripple,
          rowCategory, rowLabel, rowLogo, star);
    }
    // For example, a row without its star button produces "Missing required view with ID:
    // com.weltevan.radio:id/star".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
