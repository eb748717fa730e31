/*
 * Collects typed references to the sixteen required children of the activity_car_mode layout, with
 * a LinearLayout as the root. The inflate overloads create the layout and delegate to bind. bind
 * finds each child by id in declaration order and builds the instance through the private
 * constructor. A child missing from the hierarchy aborts binding with a NullPointerException that
 * names the first missing id, so a returned binding has every field non-null.
 */
package com.weltevan.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltevan.radio.R;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.card.MaterialCardView;

public final class ActivityCarModeBinding implements ViewBinding {
  /**
   * The inflated root; bind requires it to be a LinearLayout, and getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnLeaveCarMode;

  @NonNull
  public final CardView btnNext;

  @NonNull
  public final CardView btnPlay;

  @NonNull
  public final CardView btnPrevious;

  @NonNull
  public final CardView cardImgRadio;

  @NonNull
  public final MaterialCardView cardLeaveCarMode;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imgRadio;

  @NonNull
  public final LinearLayout layoutCountry;

  @NonNull
  public final LinearLayout layoutFavorites;

  @NonNull
  public final LinearLayout layoutLocal;

  /**
   * Found as a view of the template class itself rather than through a nested binding, so callers
   * work on it directly.
   */
  @NonNull
  public final TemplateView layoutNativeAd;

  @NonNull
  public final LinearLayout layoutRecent;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final TextView textRadio;

  @NonNull
  public final TextView tvNameRadio;

  /**
   * Only bind calls this, after all sixteen lookups have returned non-null views.
   */
  private ActivityCarModeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnLeaveCarMode, @NonNull CardView btnNext, @NonNull CardView btnPlay,
      @NonNull CardView btnPrevious, @NonNull CardView cardImgRadio,
      @NonNull MaterialCardView cardLeaveCarMode, @NonNull ImageView imgPlay,
      @NonNull ImageView imgRadio, @NonNull LinearLayout layoutCountry,
      @NonNull LinearLayout layoutFavorites, @NonNull LinearLayout layoutLocal,
      @NonNull TemplateView layoutNativeAd, @NonNull LinearLayout layoutRecent,
      @NonNull ProgressBar progressLoading, @NonNull TextView textRadio,
      @NonNull TextView tvNameRadio) {
    this.rootView = rootView;
    this.btnLeaveCarMode = btnLeaveCarMode;
    this.btnNext = btnNext;
    this.btnPlay = btnPlay;
    this.btnPrevious = btnPrevious;
    this.cardImgRadio = cardImgRadio;
    this.cardLeaveCarMode = cardLeaveCarMode;
    this.imgPlay = imgPlay;
    this.imgRadio = imgRadio;
    this.layoutCountry = layoutCountry;
    this.layoutFavorites = layoutFavorites;
    this.layoutLocal = layoutLocal;
    this.layoutNativeAd = layoutNativeAd;
    this.layoutRecent = layoutRecent;
    this.progressLoading = progressLoading;
    this.textRadio = textRadio;
    this.tvNameRadio = tvNameRadio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root: there is no parent for layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater here. When attachToParent is true, the root is
    // added to parent afterwards, so a null parent is then not allowed.
    View root = inflater.inflate(R.layout.activity_car_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarModeBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // Resource ids mix snake case and camel case, such as btn_play and imgRadio. Each field
      // takes the camel-case form of its id.
      id = R.id.btn_leave_car_mode;
      ImageView btnLeaveCarMode = ViewBindings.findChildViewById(rootView, id);
      if (btnLeaveCarMode == null) {
        break missingId;
      }

      id = R.id.btn_next;
      CardView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_play;
      CardView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      CardView btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.cardImgRadio;
      CardView cardImgRadio = ViewBindings.findChildViewById(rootView, id);
      if (cardImgRadio == null) {
        break missingId;
      }

      id = R.id.cardLeaveCarMode;
      MaterialCardView cardLeaveCarMode = ViewBindings.findChildViewById(rootView, id);
      if (cardLeaveCarMode == null) {
        break missingId;
      }

      id = R.id.img_play;
      ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.imgRadio;
      ImageView imgRadio = ViewBindings.findChildViewById(rootView, id);
      if (imgRadio == null) {
        break missingId;
      }

      id = R.id.layout_country;
      LinearLayout layoutCountry = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountry == null) {
        break missingId;
      }

      id = R.id.layout_favorites;
      LinearLayout layoutFavorites = ViewBindings.findChildViewById(rootView, id);
      if (layoutFavorites == null) {
        break missingId;
      }

      id = R.id.layout_local;
      LinearLayout layoutLocal = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocal == null) {
        break missingId;
      }

      // The view is held as a TemplateView. If the id resolves to a view of another type, the
      // generic lookup's result fails on assignment with ClassCastException rather than the
      // missing-view error.
      id = R.id.layoutNativeAd;
      TemplateView layoutNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutNativeAd == null) {
        break missingId;
      }

      id = R.id.layout_recent;
      LinearLayout layoutRecent = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecent == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.text_radio;
      TextView textRadio = ViewBindings.findChildViewById(rootView, id);
      if (textRadio == null) {
        break missingId;
      }

      id = R.id.tv_name_radio;
      TextView tvNameRadio = ViewBindings.findChildViewById(rootView, id);
      if (tvNameRadio == null) {
        break missingId;
      }

      // The cast runs only after all sixteen lookups succeed. A root of another type then fails
      // with ClassCastException instead of the missing-view error.
      return new ActivityCarModeBinding((LinearLayout) rootView, btnLeaveCarMode, btnNext, btnPlay,
          btnPrevious, cardImgRadio, cardLeaveCarMode, imgPlay, imgRadio, layoutCountry,
          layoutFavorites, layoutLocal, layoutNativeAd, layoutRecent, progressLoading, textRadio,
          tvNameRadio);
    }
    // id still holds the id of the lookup that broke out. For example, if img_play is missing, the
    // six lookups before it succeed, the message names img_play, and imgRadio and the later views
    // are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
