/*
 * Binds the activity_choose_countries layout, whose root is a LinearLayout, to typed fields. One
 * of those fields is a nested binding for an included layout. Inflation goes through bind, which
 * looks up each child by id in order. The included layout's view is wrapped by
 * IncludeFailedBinding.bind before the remaining lookups continue. The first missing id ends
 * binding with a NullPointerException naming that id. Otherwise every field, including the nested
 * binding, is set once and stays final.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltevan.radio.R;

public final class ActivityChooseCountriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnSortAlphabet;

  @NonNull
  public final ImageView btnSortStation;

  @NonNull
  public final ProgressBar loadingCountry;

  /**
   * Holds a binding for the included layout, not a raw view. bind creates it from the view found
   * under local_lyt_no_network.
   */
  @NonNull
  public final IncludeFailedBinding localLytNoNetwork;

  @NonNull
  public final RecyclerView rcvChoseCountries;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives the nested binding already built, so callers never need to bind the included layout
   * themselves.
   */
  private ActivityChooseCountriesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adView, @NonNull ImageView btnNext, @NonNull ImageView btnSortAlphabet,
      @NonNull ImageView btnSortStation, @NonNull ProgressBar loadingCountry,
      @NonNull IncludeFailedBinding localLytNoNetwork, @NonNull RecyclerView rcvChoseCountries,
      @NonNull TextView tvDes, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adView = adView;
    this.btnNext = btnNext;
    this.btnSortAlphabet = btnSortAlphabet;
    this.btnSortStation = btnSortStation;
    this.loadingCountry = loadingCountry;
    this.localLytNoNetwork = localLytNoNetwork;
    this.rcvChoseCountries = rcvChoseCountries;
    this.tvDes = tvDes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseCountriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseCountriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens on the next line when
    // asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_choose_countries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseCountriesBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.adView;
      LinearLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.btnNext;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_sort_alphabet;
      ImageView btnSortAlphabet = ViewBindings.findChildViewById(rootView, id);
      if (btnSortAlphabet == null) {
        break missingId;
      }

      id = R.id.btn_sort_station;
      ImageView btnSortStation = ViewBindings.findChildViewById(rootView, id);
      if (btnSortStation == null) {
        break missingId;
      }

      id = R.id.loading_country;
      ProgressBar loadingCountry = ViewBindings.findChildViewById(rootView, id);
      if (loadingCountry == null) {
        break missingId;
      }

      id = R.id.local_lyt_no_network;
      // Kept as a plain View because only the nested binding built from it is stored.
      View localLytNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (localLytNoNetwork == null) {
        break missingId;
      }
      // Runs only after the null check, so IncludeFailedBinding.bind never receives null. Any
      // exception it throws escapes before rcv_chose_countries and the later lookups run.
      IncludeFailedBinding binding_localLytNoNetwork = IncludeFailedBinding.bind(localLytNoNetwork);

      id = R.id.rcv_chose_countries;
      RecyclerView rcvChoseCountries = ViewBindings.findChildViewById(rootView, id);
      if (rcvChoseCountries == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, after all nine lookups; a root of another type
      // fails with ClassCastException.
      return new ActivityChooseCountriesBinding((LinearLayout) rootView, adView, btnNext,
          btnSortAlphabet, btnSortStation, loadingCountry, binding_localLytNoNetwork,
          rcvChoseCountries, tvDes, tvTitle);
    }
    // Names the first lookup that broke out. For example, a missing btn_sort_station stops binding
    // before loading_country is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
