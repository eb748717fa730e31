/*
 * Binds the second intro step layout, whose LinearLayout root holds one required ImageView.
 * inflate creates the view tree and passes its root to bind, which either returns the holder or
 * throws when the image is missing.
 */
package com.weltevan.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltevan.radio.R;

public final class LayoutFragmentIntroStep2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView img;

    private LayoutFragmentIntroStep2Binding(@NonNull LinearLayout rootView, @NonNull ImageView img) {
        this.rootView = rootView;
        this.img = img;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFragmentIntroStep2Binding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated with no parent, so it carries no container LayoutParams and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFragmentIntroStep2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_fragment_intro_step_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFragmentIntroStep2Binding bind(@NonNull View rootView) {
        // With a single required view there is no labeled block: the lookup is checked once and
        // the missing-id exception is thrown directly.
        int id = R.id.img;
        ImageView img = ViewBindings.findChildViewById(rootView, id);
        if (img == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Throws ClassCastException here if the root is not a LinearLayout.
        return new LayoutFragmentIntroStep2Binding((LinearLayout) rootView, img);
    }
}
