/*
 * Binds R.layout.fragment_podcast, rooted at a SwipeRefreshLayout, to typed references for a
 * podcast list, a detail container, loading shimmer, and empty and no-network states. bind looks
 * up seven children by id in a fixed order and wraps the no-network include with
 * IncludeFailedBinding. It throws with the resource name of the first id not found. The root is
 * reachable through both getRoot and localSwipeRefreshLayout, which hold the same object.
 */
package com.weltevan.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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

/**
 * A view binding implementation used to inflate and get views
 */
public final class FragmentPodcastBinding implements ViewBinding {
    /**
     * Cast from the view given to bind. It must be a SwipeRefreshLayout, or bind throws a
     * ClassCastException.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final Button btnEmptyRetry;
    /**
     * FrameLayout found under R.id.layout_podcast_detail. bind fails if the layout lacks it.
     */
    @NonNull
    public final FrameLayout layoutPodcastDetail;
    @NonNull
    public final LinearLayout localLytEmpty;
    @NonNull
    public final IncludeFailedBinding localLytNoNetwork;
    @NonNull
    public final RelativeLayout localLytParent;
    @NonNull
    public final RecyclerView localRecyclerView;
    @NonNull
    public final ShimmerFrameLayout localShimmerViewContainer;
    /**
     * Set from the root itself rather than by id lookup, so it equals rootView.
     */
    @NonNull
    public final SwipeRefreshLayout localSwipeRefreshLayout;

    private FragmentPodcastBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull Button btnEmptyRetry, @NonNull FrameLayout layoutPodcastDetail,
            @NonNull LinearLayout localLytEmpty, @NonNull IncludeFailedBinding localLytNoNetwork,
            @NonNull RelativeLayout localLytParent, @NonNull RecyclerView localRecyclerView,
            @NonNull ShimmerFrameLayout localShimmerViewContainer,
            @NonNull SwipeRefreshLayout localSwipeRefreshLayout) {
        this.rootView = rootView;
        this.btnEmptyRetry = btnEmptyRetry;
        this.layoutPodcastDetail = layoutPodcastDetail;
        this.localLytEmpty = localLytEmpty;
        this.localLytNoNetwork = localLytNoNetwork;
        this.localLytParent = localLytParent;
        this.localRecyclerView = localRecyclerView;
        this.localShimmerViewContainer = localShimmerViewContainer;
        this.localSwipeRefreshLayout = localSwipeRefreshLayout;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPodcastBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the root is returned detached with no
        // parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPodcastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate from returning the parent, so bind always gets the layout
        // root.
        View root = inflater.inflate(R.layout.fragment_podcast, parent, false);
        if (attachToParent) {
            // attachToParent set to true requires a non-null parent, which receives the root
            // before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPodcastBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, used for the error message.
        int id;
        // With btn_empty_retry first, an absent retry button is reported ahead of any later
        // missing view. Lookups after the first miss do not run.
        missingId: {
            id = R.id.btn_empty_retry;
            Button btnEmptyRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnEmptyRetry == null) {
                break missingId;
            }

            id = R.id.layout_podcast_detail;
            FrameLayout layoutPodcastDetail = ViewBindings.findChildViewById(rootView, id);
            if (layoutPodcastDetail == null) {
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
            // Only a found view reaches IncludeFailedBinding.bind, because the null check comes
            // first.
            IncludeFailedBinding binding_localLytNoNetwork = IncludeFailedBinding.bind(localLytNoNetwork);

            id = R.id.local_lyt_parent;
            RelativeLayout localLytParent = ViewBindings.findChildViewById(rootView, id);
            if (localLytParent == null) {
                break missingId;
            }

            id = R.id.local_recyclerView;
            RecyclerView localRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (localRecyclerView == null) {
                break missingId;
            }

            id = R.id.local_shimmer_view_container;
            ShimmerFrameLayout localShimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (localShimmerViewContainer == null) {
                break missingId;
            }

            // findChildViewById looks below the root, not at it, so the root swipe layout is taken
            // by cast instead of by lookup.
            SwipeRefreshLayout localSwipeRefreshLayout = (SwipeRefreshLayout) rootView;

            return new FragmentPodcastBinding((SwipeRefreshLayout) rootView, btnEmptyRetry,
                    layoutPodcastDetail, localLytEmpty, binding_localLytNoNetwork, localLytParent,
                    localRecyclerView, localShimmerViewContainer, localSwipeRefreshLayout);
        }
        // Reached only on a break. It resolves the stored id to its resource name for the
        // exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
