/*
 * Gives typed access to the layout_dialog_premium layout: a LinearLayout root holding an
 * ImageView, a CardView, a nested LinearLayout and two TextViews. The inflate methods build the
 * view tree and pass it to bind, which searches for the five views in a fixed order and returns a
 * binding only when all are found. The first missing view ends the search and is named in a thrown
 * NullPointerException.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltevan.radio.R;

public final class LayoutDialogPremiumBinding implements ViewBinding {
    /**
     * Declared ahead of rootView, but field order has no effect; the constructor sets every field.
     */
    @NonNull
    public final ImageView btnClose;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView buttonGetPremium;

    @NonNull
    public final LinearLayout llRemoveAds;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvPrivacyPolicy;

    private LayoutDialogPremiumBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull CardView buttonGetPremium, @NonNull LinearLayout llRemoveAds, @NonNull TextView tvPrice, @NonNull TextView tvPrivacyPolicy) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.buttonGetPremium = buttonGetPremium;
        this.llRemoveAds = llRemoveAds;
        this.tvPrice = tvPrice;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDialogPremiumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogPremiumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the root layout params from parent; addView below
        // then attaches it, which needs parent non-null.
        View root = inflater.inflate(R.layout.layout_dialog_premium, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDialogPremiumBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.btnClose;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            // Reached only once btnClose is found; button_get_premium is typed as a CardView, so a
            // view of another type under that id would fail at the assignment with
            // ClassCastException.
            id = R.id.button_get_premium;
            CardView buttonGetPremium = ViewBindings.findChildViewById(rootView, id);
            if (buttonGetPremium == null) {
                break missingId;
            }

            id = R.id.ll_remove_ads;
            LinearLayout llRemoveAds = ViewBindings.findChildViewById(rootView, id);
            if (llRemoveAds == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            // Last lookup: if only tvPrivacyPolicy is missing, four found views are dropped and
            // the message names id/tvPrivacyPolicy.
            id = R.id.tvPrivacyPolicy;
            TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyPolicy == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the top view is not a LinearLayout.
            return new LayoutDialogPremiumBinding((LinearLayout) rootView, btnClose, buttonGetPremium, llRemoveAds, tvPrice, tvPrivacyPolicy);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
