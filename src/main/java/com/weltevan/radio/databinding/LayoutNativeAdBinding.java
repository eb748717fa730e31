/*
 * Binds the native ad layout, a CardView root holding one TemplateView. inflate creates the tree,
 * and bind locates the template by id. It returns a holder of final references, or throws if the
 * template is missing.
 */
package com.weltevan.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltevan.radio.R;
import com.google.android.ads.nativetemplates.TemplateView;

public final class LayoutNativeAdBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TemplateView myTemplate;

    private LayoutNativeAdBinding(@NonNull CardView rootView, @NonNull TemplateView myTemplate) {
        this.rootView = rootView;
        this.myTemplate = myTemplate;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNativeAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching fits the root's LayoutParams to that parent.
        // addView then attaches the root when the flag is set, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_native_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNativeAdBinding bind(@NonNull View rootView) {
        int id = R.id.my_template;
        TemplateView myTemplate = ViewBindings.findChildViewById(rootView, id);
        // A null lookup means no view under the root carries my_template; the exception text then
        // names that id.
        if (myTemplate == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // A root other than a CardView throws ClassCastException here.
        return new LayoutNativeAdBinding((CardView) rootView, myTemplate);
    }
}
