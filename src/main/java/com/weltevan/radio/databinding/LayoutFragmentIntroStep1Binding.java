/*
 * Binds the first intro step layout, a ConstraintLayout holding an image, a LinearLayout and a
 * title TextView. inflate builds the view tree and hands its root to bind. bind finds the three
 * children by id and returns an object holding final references to them, throwing if one is
 * absent.
 */
package com.weltevan.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltevan.radio.R;

public final class LayoutFragmentIntroStep1Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView img;

    @NonNull
    public final LinearLayout layout1;

    @NonNull
    public final TextView title1;

    private LayoutFragmentIntroStep1Binding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView img, @NonNull LinearLayout layout1, @NonNull TextView title1) {
        this.rootView = rootView;
        this.img = img;
        this.layout1 = layout1;
        this.title1 = title1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFragmentIntroStep1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFragmentIntroStep1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand after inflation rather than passed to inflate, so bind
        // always receives the inflated root itself; a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_fragment_intro_step_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFragmentIntroStep1Binding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The three lookups run in order img, layout1, title1. The first null exits the block with
        // id still set to that view, so only the first missing view is reported.
        missingId: {
            id = R.id.img;
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.layout1;
            LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
            if (layout1 == null) {
                break missingId;
            }

            id = R.id.title1;
            TextView title1 = ViewBindings.findChildViewById(rootView, id);
            if (title1 == null) {
                break missingId;
            }

            // The root cast assumes the layout's top element is a ConstraintLayout; any other type
            // throws ClassCastException here.
            return new LayoutFragmentIntroStep1Binding((ConstraintLayout) rootView, img, layout1,
                    title1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
