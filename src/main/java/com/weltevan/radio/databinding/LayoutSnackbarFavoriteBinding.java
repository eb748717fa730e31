/*
 * Binds the layout_snackbar_favorite layout, a ConstraintLayout holding a favorite image and a
 * message text, to typed fields. Inflation goes through bind, which looks up img_favorite and then
 * tvMessage and throws a NullPointerException naming the first missing one.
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

import com.weltevan.radio.R;

public final class LayoutSnackbarFavoriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgFavorite;

  @NonNull
  public final TextView tvMessage;

  private LayoutSnackbarFavoriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgFavorite, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.imgFavorite = imgFavorite;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSnackbarFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is inflated without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSnackbarFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_snackbar_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSnackbarFavoriteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // There are only two lookups; if both views are absent, img_favorite is reported because it is
    // checked first.
    missingId: {
      id = R.id.img_favorite;
      ImageView imgFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imgFavorite == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast runs last, so a root that is not a ConstraintLayout fails with ClassCastException
      // only after both children were found.
      return new LayoutSnackbarFavoriteBinding((ConstraintLayout) rootView, imgFavorite, tvMessage);
    }
    // For example, a tree lacking tvMessage yields the name "com.weltevan.radio:id/tvMessage".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
