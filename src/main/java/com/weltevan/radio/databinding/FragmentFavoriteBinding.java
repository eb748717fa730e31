/*
 * Binds R.layout.fragment_favorite to a RecyclerView and to a nested binding for an included
 * empty-state layout. bind finds both children under the root and wraps the included one with
 * IncludeNoFavoriteBinding.bind. It throws with the resource name of the first id not found.
 */
package com.weltevan.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltevan.radio.R;

/**
 * A view binding implementation used to inflate and get views
 */
public final class FragmentFavoriteBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Stored as a nested binding, not a View, which gives access to the included layout's own
     * children.
     */
    @NonNull
    public final IncludeNoFavoriteBinding layoutEmpty;
    @NonNull
    public final RecyclerView recyclerView;

    private FragmentFavoriteBinding(@NonNull RelativeLayout rootView,
            @NonNull IncludeNoFavoriteBinding layoutEmpty, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.layoutEmpty = layoutEmpty;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the returned view is the layout root. The parent only
        // lends layout params, and attachToParent then adds the root explicitly.
        View root = inflater.inflate(R.layout.fragment_favorite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFavoriteBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, used for the error message.
        int id;
        // layoutEmpty is looked up before recyclerView, so when both are missing the message names
        // layoutEmpty.
        missingId: {
            id = R.id.layoutEmpty;
            View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmpty == null) {
                break missingId;
            }
            // Called only after the null check, so the included binding is always built from a
            // found view.
            IncludeNoFavoriteBinding binding_layoutEmpty = IncludeNoFavoriteBinding.bind(layoutEmpty);

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws a ClassCastException.
            return new FragmentFavoriteBinding((RelativeLayout) rootView, binding_layoutEmpty,
                    recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
