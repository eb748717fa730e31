/*
 * Binds a language list row: a ConstraintLayout root with a selection ImageView and a TextView for
 * the language name. inflate builds the row and passes its root to bind. bind locates both
 * children by id and returns a holder with final references, or throws when one is missing.
 */
package com.weltevan.radio.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltevan.radio.R;

public final class LayoutItemLanguageBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.ImageView imgSelect;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvLanguageName;

  private LayoutItemLanguageBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
                                    @androidx.annotation.NonNull android.widget.ImageView imgSelect,
                                    @androidx.annotation.NonNull android.widget.TextView tvLanguageName) {
    this.rootView = rootView;
    this.imgSelect = imgSelect;
    this.tvLanguageName = tvLanguageName;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static LayoutItemLanguageBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static LayoutItemLanguageBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
                                                  @androidx.annotation.Nullable android.view.ViewGroup parent,
                                                  boolean attachToParent) {
    // Inflation never attaches; the flag is honoured by the addView that follows, so
    // attachToParent true with a null parent fails there.
    android.view.View root = inflater.inflate(R.layout.layout_item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static LayoutItemLanguageBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
      int id;
    // imgSelect is searched first, then tvLanguageName. id is overwritten before each search, so
    // after a break it identifies the view that returned null.
    missingId: {
      id = R.id.imgSelect;
      android.widget.ImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
        if (imgSelect == null) {
          break missingId;
        }

      id = R.id.tvLanguageName;
      android.widget.TextView tvLanguageName = ViewBindings.findChildViewById(rootView, id);
        if (tvLanguageName == null) {
          break missingId;
        }

      // The root cast assumes a ConstraintLayout top element; any other type raises
      // ClassCastException.
      return new LayoutItemLanguageBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, imgSelect,
                                           tvLanguageName);
    }
    // Only reached when a lookup failed; the message appends the full resource name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
