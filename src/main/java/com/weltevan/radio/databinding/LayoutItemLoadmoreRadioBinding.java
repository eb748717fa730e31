/*
 * Binds the load-more list footer, a LinearLayout root holding a single ProgressBar. inflate
 * creates the footer, and bind checks that the progress bar exists before returning a holder with
 * final references to the root and the bar.
 */
package com.weltevan.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltevan.radio.R;

public final class LayoutItemLoadmoreRadioBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar progressBarLoadMore;

    private LayoutItemLoadmoreRadioBinding(@NonNull LinearLayout rootView,
            @NonNull ProgressBar progressBarLoadMore) {
        this.rootView = rootView;
        this.progressBarLoadMore = progressBarLoadMore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutItemLoadmoreRadioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemLoadmoreRadioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A parent, when given, only informs the root's LayoutParams; the root joins it solely
        // through the addView call guarded by attachToParent.
        View root = inflater.inflate(R.layout.layout_item_loadmore_radio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemLoadmoreRadioBinding bind(@NonNull View rootView) {
        // There is a single required child, so the check throws directly instead of breaking out
        // of a labeled block.
        int id = R.id.progressBarLoadMore;
        ProgressBar progressBarLoadMore = ViewBindings.findChildViewById(rootView, id);
        if (progressBarLoadMore == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Throws ClassCastException if the root is not a LinearLayout.
        return new LayoutItemLoadmoreRadioBinding((LinearLayout) rootView, progressBarLoadMore);
    }
}
