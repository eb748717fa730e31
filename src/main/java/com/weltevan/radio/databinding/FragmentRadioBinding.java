/*
 * Binds the views of the fragment_radio layout, whose root is a SwipeRefreshLayout, into final
 * typed fields. inflate inflates the layout and hands the root to bind. bind finds each child by
 * id in a fixed order, wraps the no-network include in an IncludeFailedBinding and passes the
 * results to the private constructor. The root fills two fields, rootView and swipeRefreshLayout,
 * which reference the same object. Any absent child makes bind throw a NullPointerException that
 * names its resource.
 */
package com.weltevan.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltevan.radio.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class FragmentRadioBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final Button btnEmptyRetry;

  @NonNull
  public final RelativeLayout lytContent;

  @NonNull
  public final LinearLayout lytEmpty;

  /**
   * This is a nested binding over the included failure layout, not a plain view.
   */
  @NonNull
  public final IncludeFailedBinding lytNoNetwork;

  @NonNull
  public final RelativeLayout lytParent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  /**
   * The same object as rootView, set from the cast root in bind.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentRadioBinding(@NonNull SwipeRefreshLayout rootView, @NonNull Button btnEmptyRetry,
      @NonNull RelativeLayout lytContent, @NonNull LinearLayout lytEmpty,
      @NonNull IncludeFailedBinding lytNoNetwork, @NonNull RelativeLayout lytParent,
      @NonNull RecyclerView recyclerView, @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.btnEmptyRetry = btnEmptyRetry;
    this.lytContent = lytContent;
    this.lytEmpty = lytEmpty;
    this.lytNoNetwork = lytNoNetwork;
    this.lytParent = lytParent;
    this.recyclerView = recyclerView;
    this.shimmerViewContainer = shimmerViewContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the caller must attach getRoot() itself.
   */
  @NonNull
  public static FragmentRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to shape the root's layout params. The actual attach happens below.
    View root = inflater.inflate(R.layout.fragment_radio, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is stored before its lookup, so when a lookup returns null the break leaves id on the
   * missing view. Checking stops at the first miss. Example: if lyt_content is absent,
   * btn_empty_retry has already passed and lyt_empty is never checked.
   */
  @NonNull
  public static FragmentRadioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_empty_retry;
      Button btnEmptyRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnEmptyRetry == null) {
        break missingId;
      }

      id = R.id.lyt_content;
      RelativeLayout lytContent = ViewBindings.findChildViewById(rootView, id);
      if (lytContent == null) {
        break missingId;
      }

      id = R.id.lyt_empty;
      LinearLayout lytEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lytEmpty == null) {
        break missingId;
      }

      id = R.id.lyt_no_network;
      View lytNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (lytNoNetwork == null) {
        break missingId;
      }
      // The include binding is built as soon as its view is found, before the remaining checks
      // run.
      IncludeFailedBinding binding_lytNoNetwork = IncludeFailedBinding.bind(lytNoNetwork);

      id = R.id.lyt_parent;
      RelativeLayout lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup, because findChildViewById only searches below
      // rootView. A root that is not a SwipeRefreshLayout throws ClassCastException here.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentRadioBinding((SwipeRefreshLayout) rootView, btnEmptyRetry, lytContent,
          lytEmpty, binding_lytNoNetwork, lytParent, recyclerView, shimmerViewContainer,
          swipeRefreshLayout);
    }
    // getResourceName turns the id left by the break into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
