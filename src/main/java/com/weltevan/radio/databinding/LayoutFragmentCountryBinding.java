/*
 * Holds typed references to the views of the country-list screen layout, whose root is a
 * SwipeRefreshLayout. Callers create it through inflate, which inflates the layout and hands the
 * root to bind. bind looks up each required child by id and builds the instance, or throws if any
 * child is absent. Once built, all fields are final and point into the one inflated view tree.
 */
package com.weltevan.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltevan.radio.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class LayoutFragmentCountryBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final Button btnEmptyRetry;

    @NonNull
    public final ImageView btnSortAlphabet;

    @NonNull
    public final ImageView btnSortStation;

    @NonNull
    public final LinearLayout countryLytEmpty;

    /**
     * Same object as rootView: bind casts the root itself rather than searching for a child, so
     * the swipe container is the layout's top element.
     */
    @NonNull
    public final SwipeRefreshLayout countrySwipeRefreshLayout;

    /**
     * Wraps the included failure view in its own binding object instead of exposing the raw View;
     * its members come from IncludeFailedBinding.
     */
    @NonNull
    public final IncludeFailedBinding localLytNoNetwork;

    @NonNull
    public final RecyclerView rcvCountry;

    @NonNull
    public final ShimmerFrameLayout shimmerCountry;

    private LayoutFragmentCountryBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull Button btnEmptyRetry, @NonNull ImageView btnSortAlphabet,
            @NonNull ImageView btnSortStation, @NonNull LinearLayout countryLytEmpty,
            @NonNull SwipeRefreshLayout countrySwipeRefreshLayout,
            @NonNull IncludeFailedBinding localLytNoNetwork, @NonNull RecyclerView rcvCountry,
            @NonNull ShimmerFrameLayout shimmerCountry) {
        this.rootView = rootView;
        this.btnEmptyRetry = btnEmptyRetry;
        this.btnSortAlphabet = btnSortAlphabet;
        this.btnSortStation = btnSortStation;
        this.countryLytEmpty = countryLytEmpty;
        this.countrySwipeRefreshLayout = countrySwipeRefreshLayout;
        this.localLytNoNetwork = localLytNoNetwork;
        this.rcvCountry = rcvCountry;
        this.shimmerCountry = shimmerCountry;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFragmentCountryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFragmentCountryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's XML layout attributes become LayoutParams that
        // fit that parent. Attaching is left to the explicit addView below, so attachToParent true
        // with a null parent fails at the addView call.
        View root = inflater.inflate(R.layout.layout_fragment_country, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFragmentCountryBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup stores its id in id before searching, so when a lookup returns null the
        // break leaves id naming exactly that view and skips the later lookups. Example: if
        // btn_sort_station is absent, the two earlier views are found, the block exits at the
        // third check, and the exception names btn_sort_station.
        missingId: {
            id = R.id.btn_empty_retry;
            Button btnEmptyRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnEmptyRetry == null) {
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

            id = R.id.country_lyt_empty;
            LinearLayout countryLytEmpty = ViewBindings.findChildViewById(rootView, id);
            if (countryLytEmpty == null) {
                break missingId;
            }

            // No lookup happens here because the swipe container is the root itself, so a root of
            // another type fails with ClassCastException rather than the missing-id exception.
            SwipeRefreshLayout countrySwipeRefreshLayout = (SwipeRefreshLayout) rootView;

            id = R.id.local_lyt_no_network;
            View localLytNoNetwork = ViewBindings.findChildViewById(rootView, id);
            if (localLytNoNetwork == null) {
                break missingId;
            }
            // Runs only after the included root has been found; anything thrown by
            // IncludeFailedBinding.bind is not caught here and propagates to the caller.
            IncludeFailedBinding binding_localLytNoNetwork = IncludeFailedBinding.bind(localLytNoNetwork);

            id = R.id.rcv_country;
            RecyclerView rcvCountry = ViewBindings.findChildViewById(rootView, id);
            if (rcvCountry == null) {
                break missingId;
            }

            id = R.id.shimmer_country;
            ShimmerFrameLayout shimmerCountry = ViewBindings.findChildViewById(rootView, id);
            if (shimmerCountry == null) {
                break missingId;
            }

            return new LayoutFragmentCountryBinding((SwipeRefreshLayout) rootView, btnEmptyRetry,
                    btnSortAlphabet, btnSortStation, countryLytEmpty, countrySwipeRefreshLayout,
                    binding_localLytNoNetwork, rcvCountry, shimmerCountry);
        }
        // Reached only through a break; getResourceName turns the numeric id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
