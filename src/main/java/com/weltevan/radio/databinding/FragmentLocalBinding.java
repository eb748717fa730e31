/*
 * Binds R.layout.fragment_local, whose root is a SwipeRefreshLayout, to typed references for its
 * list, loading shimmer, empty and no-network states, and country-selection controls. inflate
 * builds the tree and passes its root to bind. bind finds nine children by id in a fixed order,
 * wraps the no-network include in IncludeFailedBinding, and throws naming the first id it cannot
 * find. The root is exposed twice, through getRoot and through localSwipeRefreshLayout, and both
 * refer to the same object.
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

/**
 * A view binding implementation used to inflate and get views
 */
public final class FragmentLocalBinding implements ViewBinding {
    /**
     * Same object as localSwipeRefreshLayout. bind casts the incoming root to SwipeRefreshLayout
     * for both.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final Button btnEmptyRetry;
    @NonNull
    public final RelativeLayout localLytContent;
    @NonNull
    public final LinearLayout localLytEmpty;
    /**
     * Nested binding for the included no-network layout, built from the view under
     * R.id.local_lyt_no_network.
     */
    @NonNull
    public final IncludeFailedBinding localLytNoNetwork;
    @NonNull
    public final RelativeLayout localLytParent;
    @NonNull
    public final RecyclerView localRecyclerView;
    @NonNull
    public final Button localSelectBtn;
    @NonNull
    public final ShimmerFrameLayout localShimmerViewContainer;
    /**
     * Not found by lookup: it is the root view itself, cast in bind.
     */
    @NonNull
    public final SwipeRefreshLayout localSwipeRefreshLayout;
    @NonNull
    public final RelativeLayout relativeSelectCountry;

    /**
     * Private, so instances come only from bind and are never built with missing views.
     */
    private FragmentLocalBinding(@NonNull SwipeRefreshLayout rootView, @NonNull Button btnEmptyRetry,
            @NonNull RelativeLayout localLytContent, @NonNull LinearLayout localLytEmpty,
            @NonNull IncludeFailedBinding localLytNoNetwork, @NonNull RelativeLayout localLytParent,
            @NonNull RecyclerView localRecyclerView, @NonNull Button localSelectBtn,
            @NonNull ShimmerFrameLayout localShimmerViewContainer,
            @NonNull SwipeRefreshLayout localSwipeRefreshLayout,
            @NonNull RelativeLayout relativeSelectCountry) {
        this.rootView = rootView;
        this.btnEmptyRetry = btnEmptyRetry;
        this.localLytContent = localLytContent;
        this.localLytEmpty = localLytEmpty;
        this.localLytNoNetwork = localLytNoNetwork;
        this.localLytParent = localLytParent;
        this.localRecyclerView = localRecyclerView;
        this.localSelectBtn = localSelectBtn;
        this.localShimmerViewContainer = localShimmerViewContainer;
        this.localSwipeRefreshLayout = localSwipeRefreshLayout;
        this.relativeSelectCountry = relativeSelectCountry;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLocalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLocalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so the layout root is returned and
        // handed to bind. Any parent only supplies layout params.
        View root = inflater.inflate(R.layout.fragment_local, parent, false);
        // Requires a non-null parent when true, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLocalBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, used for the error message.
        int id;
        // btn_empty_retry is searched first, so it is the id reported when it and later views are
        // all missing. Views after the first miss are never searched.
        missingId: {
            id = R.id.btn_empty_retry;
            Button btnEmptyRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnEmptyRetry == null) {
                break missingId;
            }

            id = R.id.local_lyt_content;
            RelativeLayout localLytContent = ViewBindings.findChildViewById(rootView, id);
            if (localLytContent == null) {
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
            // Built after the null check, so IncludeFailedBinding.bind always receives a found
            // view.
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

            id = R.id.local_select_btn;
            Button localSelectBtn = ViewBindings.findChildViewById(rootView, id);
            if (localSelectBtn == null) {
                break missingId;
            }

            id = R.id.local_shimmer_view_container;
            ShimmerFrameLayout localShimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (localShimmerViewContainer == null) {
                break missingId;
            }

            // Taken from rootView instead of by id, since findChildViewById searches only the
            // root's descendants and the swipe layout is the root. A root of another type throws a
            // ClassCastException here, before relative_select_country is checked.
            SwipeRefreshLayout localSwipeRefreshLayout = (SwipeRefreshLayout) rootView;

            id = R.id.relative_select_country;
            RelativeLayout relativeSelectCountry = ViewBindings.findChildViewById(rootView, id);
            if (relativeSelectCountry == null) {
                break missingId;
            }

            // All nine lookups succeeded, so every field is non-null.
            return new FragmentLocalBinding((SwipeRefreshLayout) rootView, btnEmptyRetry,
                    localLytContent, localLytEmpty, binding_localLytNoNetwork, localLytParent,
                    localRecyclerView, localSelectBtn, localShimmerViewContainer,
                    localSwipeRefreshLayout, relativeSelectCountry);
        }
        // The resource name replaces the bare integer in the message, making the missing view
        // identifiable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
