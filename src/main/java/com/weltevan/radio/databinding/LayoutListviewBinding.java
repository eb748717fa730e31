/*
 * Binds a small layout made of a LinearLayout root with one TextView, list_content. inflate builds
 * it and hands the root to bind, which looks up the TextView and returns a holder of final
 * references, or throws if it is absent.
 */
package com.weltevan.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltevan.radio.R;

public final class LayoutListviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView listContent;

    private LayoutListviewBinding(@NonNull LinearLayout rootView, @NonNull TextView listContent) {
        this.rootView = rootView;
        this.listContent = listContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutListviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutListviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by the explicit addView below, not by inflate; a true flag
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_listview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutListviewBinding bind(@NonNull View rootView) {
        int id = R.id.list_content;
        TextView listContent = ViewBindings.findChildViewById(rootView, id);
        if (listContent == null) {
            // getResourceName turns the integer id into a readable resource name for the message.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast fails with ClassCastException if the root is another type.
        return new LayoutListviewBinding((LinearLayout) rootView, listContent);
    }
}
