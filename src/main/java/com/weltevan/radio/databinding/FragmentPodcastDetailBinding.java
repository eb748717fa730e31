/*
 * Holds typed references to the views of the fragment_podcast_detail layout, so callers reach them
 * without looking each one up again. Callers get an instance from inflate, which inflates the
 * layout and passes its root to bind, or they call bind directly on an existing root. bind finds
 * each required child by id, wraps the no-network include in its own IncludeFailedBinding and
 * passes everything to the private constructor. Every field is final and set once. A missing child
 * makes bind throw rather than return a partly filled binding.
 */
package com.weltevan.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltevan.radio.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class FragmentPodcastDetailBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts the given view to LinearLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnEmptyRetry;

  @NonNull
  public final ImageView btnFavorite;

  @NonNull
  public final ImageView imgPodcast;

  @NonNull
  public final LinearLayout localLytEmpty;

  /**
   * This is a nested binding over the included failure layout, not a view. It is built by
   * IncludeFailedBinding.bind from the view found under local_lyt_no_network.
   */
  @NonNull
  public final IncludeFailedBinding localLytNoNetwork;

  @NonNull
  public final RelativeLayout localLytParent;

  @NonNull
  public final ShimmerFrameLayout localShimmerViewContainer;

  @NonNull
  public final RecyclerView rcvPodcastEpisode;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvDescription;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found. The constructor only stores the references.
   */
  private FragmentPodcastDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull Button btnEmptyRetry, @NonNull ImageView btnFavorite, @NonNull ImageView imgPodcast,
      @NonNull LinearLayout localLytEmpty, @NonNull IncludeFailedBinding localLytNoNetwork,
      @NonNull RelativeLayout localLytParent,
      @NonNull ShimmerFrameLayout localShimmerViewContainer,
      @NonNull RecyclerView rcvPodcastEpisode, @NonNull TextView toolbarTitle,
      @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnEmptyRetry = btnEmptyRetry;
    this.btnFavorite = btnFavorite;
    this.imgPodcast = imgPodcast;
    this.localLytEmpty = localLytEmpty;
    this.localLytNoNetwork = localLytNoNetwork;
    this.localLytParent = localLytParent;
    this.localShimmerViewContainer = localShimmerViewContainer;
    this.rcvPodcastEpisode = rcvPodcastEpisode;
    this.toolbarTitle = toolbarTitle;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container. The caller must
   * add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentPodcastDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPodcastDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so that the root gets layout params that fit that container. Attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.fragment_podcast_detail, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and returns only if all of them exist. Each step
   * stores its id before the lookup, so a null result breaks out with id still naming that view,
   * and later views are not checked. Example: if btn_close and btn_empty_retry exist but
   * btn_favorite does not, the exception names btn_favorite.
   */
  @NonNull
  public static FragmentPodcastDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_close;
      // findChildViewById searches beneath rootView but not rootView itself. It returns null when
      // the id is absent.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_empty_retry;
      Button btnEmptyRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnEmptyRetry == null) {
        break missingId;
      }

      id = R.id.btn_favorite;
      ImageView btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.img_podcast;
      ImageView imgPodcast = ViewBindings.findChildViewById(rootView, id);
      if (imgPodcast == null) {
        break missingId;
      }

      id = R.id.local_lyt_empty;
      LinearLayout localLytEmpty = ViewBindings.findChildViewById(rootView, id);
      if (localLytEmpty == null) {
        break missingId;
      }

      id = R.id.local_lyt_no_network;
      View localLytNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (localLytNoNetwork == null) {
        break missingId;
      }
      // The include is bound as soon as its view is found. If a later view is missing, this nested
      // binding is dropped with the rest.
      IncludeFailedBinding binding_localLytNoNetwork = IncludeFailedBinding.bind(localLytNoNetwork);

      id = R.id.local_lyt_parent;
      RelativeLayout localLytParent = ViewBindings.findChildViewById(rootView, id);
      if (localLytParent == null) {
        break missingId;
      }

      id = R.id.local_shimmer_view_container;
      ShimmerFrameLayout localShimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (localShimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.rcv_podcast_episode;
      RecyclerView rcvPodcastEpisode = ViewBindings.findChildViewById(rootView, id);
      if (rcvPodcastEpisode == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout. This failure is
      // separate from the missing-id path.
      return new FragmentPodcastDetailBinding((LinearLayout) rootView, btnClose, btnEmptyRetry,
          btnFavorite, imgPodcast, localLytEmpty, binding_localLytNoNetwork, localLytParent,
          localShimmerViewContainer, rcvPodcastEpisode, toolbarTitle, tvDescription);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
