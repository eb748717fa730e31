/*
 * Binds the fragment_top_radio layout, rooted in a SwipeRefreshLayout, into final typed fields.
 * These are a RecyclerView, a ShimmerFrameLayout, content, empty and parent containers, a retry
 * button and an included failure layout exposed as an IncludeFailedBinding. inflate inflates the
 * layout and calls bind. bind finds each child by id in a fixed order, stops at the first missing
 * id with a NullPointerException that names it, and otherwise builds the binding through the
 * private constructor. rootView and topSwipeRefreshLayout reference the same root object.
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

public final class FragmentTopRadioBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final Button btnEmptyRetry;

  @NonNull
  public final RelativeLayout topLytContent;

  @NonNull
  public final LinearLayout topLytEmpty;

  /**
   * This is a nested binding over the included failure layout, built from the view under
   * top_lyt_no_network, not a view itself.
   */
  @NonNull
  public final IncludeFailedBinding topLytNoNetwork;

  @NonNull
  public final RelativeLayout topLytParent;

  @NonNull
  public final RecyclerView topRecyclerView;

  @NonNull
  public final ShimmerFrameLayout topShimmerViewContainer;

  /**
   * The same object as rootView. It comes from the cast root, not from a lookup.
   */
  @NonNull
  public final SwipeRefreshLayout topSwipeRefreshLayout;

  private FragmentTopRadioBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull Button btnEmptyRetry, @NonNull RelativeLayout topLytContent,
      @NonNull LinearLayout topLytEmpty, @NonNull IncludeFailedBinding topLytNoNetwork,
      @NonNull RelativeLayout topLytParent, @NonNull RecyclerView topRecyclerView,
      @NonNull ShimmerFrameLayout topShimmerViewContainer,
      @NonNull SwipeRefreshLayout topSwipeRefreshLayout) {
    this.rootView = rootView;
    this.btnEmptyRetry = btnEmptyRetry;
    this.topLytContent = topLytContent;
    this.topLytEmpty = topLytEmpty;
    this.topLytNoNetwork = topLytNoNetwork;
    this.topLytParent = topLytParent;
    this.topRecyclerView = topRecyclerView;
    this.topShimmerViewContainer = topShimmerViewContainer;
    this.topSwipeRefreshLayout = topSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no container layout params and must be attached by
   * the caller.
   */
  @NonNull
  public static FragmentTopRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here. The add below is optional.
    View root = inflater.inflate(R.layout.fragment_top_radio, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in a fixed order, setting id before each lookup. Example: if
   * btn_empty_retry and top_lyt_content exist but top_lyt_empty is missing, id holds top_lyt_empty
   * at the break and the message names it. top_lyt_no_network and the views after it are not
   * checked.
   */
  @NonNull
  public static FragmentTopRadioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_empty_retry;
      Button btnEmptyRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnEmptyRetry == null) {
        break missingId;
      }

      id = R.id.top_lyt_content;
      RelativeLayout topLytContent = ViewBindings.findChildViewById(rootView, id);
      if (topLytContent == null) {
        break missingId;
      }

      id = R.id.top_lyt_empty;
      LinearLayout topLytEmpty = ViewBindings.findChildViewById(rootView, id);
      if (topLytEmpty == null) {
        break missingId;
      }

      id = R.id.top_lyt_no_network;
      View topLytNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (topLytNoNetwork == null) {
        break missingId;
      }
      // Built as soon as its view is found. If a later check fails, it is dropped.
      IncludeFailedBinding binding_topLytNoNetwork = IncludeFailedBinding.bind(topLytNoNetwork);

      id = R.id.top_lyt_parent;
      RelativeLayout topLytParent = ViewBindings.findChildViewById(rootView, id);
      if (topLytParent == null) {
        break missingId;
      }

      id = R.id.top_recyclerView;
      RecyclerView topRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (topRecyclerView == null) {
        break missingId;
      }

      id = R.id.top_shimmer_view_container;
      ShimmerFrameLayout topShimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (topShimmerViewContainer == null) {
        break missingId;
      }

      // findChildViewById never returns the root itself, so the root is cast instead. A root of
      // another type throws ClassCastException, and no missing-id check applies.
      SwipeRefreshLayout topSwipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentTopRadioBinding((SwipeRefreshLayout) rootView, btnEmptyRetry,
          topLytContent, topLytEmpty, binding_topLytNoNetwork, topLytParent, topRecyclerView,
          topShimmerViewContainer, topSwipeRefreshLayout);
    }
    // Reached only through a break. The id left there is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
