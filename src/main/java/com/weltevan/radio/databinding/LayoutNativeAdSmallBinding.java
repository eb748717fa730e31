/*
 * Binds the smaller native ad layout, which has the same shape as LayoutNativeAdBinding: a
 * CardView root with a single TemplateView under the id my_template. inflate creates it, and bind
 * returns a holder with final references or throws if the template is missing.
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

public final class LayoutNativeAdSmallBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TemplateView myTemplate;

    private LayoutNativeAdSmallBinding(@NonNull CardView rootView,
            @NonNull TemplateView myTemplate) {
        this.rootView = rootView;
        this.myTemplate = myTemplate;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNativeAdSmallBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the three-argument inflate with no parent, so the root is left unattached and
        // without container LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNativeAdSmallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_native_ad_small, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNativeAdSmallBinding bind(@NonNull View rootView) {
        int id = R.id.my_template;
        // Returns null when no view under the root carries this id, which triggers the exception
        // naming it.
        TemplateView myTemplate = ViewBindings.findChildViewById(rootView, id);
        if (myTemplate == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast throws ClassCastException if the root is not a CardView.
        return new LayoutNativeAdSmallBinding((CardView) rootView, myTemplate);
    }
}
