/*
 * Holds typed references to the views of the about-screen layout, so callers can reach them
 * without repeated findViewById lookups. Callers enter through inflate, which builds the tree from
 * R.layout.fragment_about and hands its root to bind, or call bind directly when the tree already
 * exists. bind looks up each required child by id in a fixed order and builds an instance only
 * when every lookup succeeds. Otherwise it throws with the resource name of the first id it could
 * not find. All fields are final and set once in the private constructor, so an instance never
 * changes after bind returns.
 */
package com.weltevan.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltevan.radio.R;
import com.balysv.materialripple.MaterialRippleLayout;

/**
 * A view binding implementation used to inflate and get views
 */
public final class FragmentAboutBinding implements ViewBinding {
    /**
     * The inflated layout root. bind casts the given view to RelativeLayout, so a root of another
     * type fails there with a ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgLogo;
    @NonNull
    public final ImageView imgVersion;
    @NonNull
    public final MaterialRippleLayout row0;
    @NonNull
    public final MaterialRippleLayout row1;
    @NonNull
    public final MaterialRippleLayout rowEmail;
    @NonNull
    public final MaterialRippleLayout rowFacebook;
    @NonNull
    public final MaterialRippleLayout rowInstagram;
    @NonNull
    public final MaterialRippleLayout rowMoreApps;
    @NonNull
    public final MaterialRippleLayout rowPrivacyPolicy;
    @NonNull
    public final MaterialRippleLayout rowRateUs;
    @NonNull
    public final MaterialRippleLayout rowTwitter;
    @NonNull
    public final MaterialRippleLayout rowWebsite;
    /**
     * Nested binding for the included toolbar layout. It is built from the view found under
     * R.id.toolbar and stored in place of the raw View.
     */
    @NonNull
    public final ToolbarBinding toolbar;
    @NonNull
    public final TextView txtAppName;
    @NonNull
    public final TextView txtAppVersion;

    private FragmentAboutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgLogo,
            @NonNull ImageView imgVersion, @NonNull MaterialRippleLayout row0,
            @NonNull MaterialRippleLayout row1, @NonNull MaterialRippleLayout rowEmail,
            @NonNull MaterialRippleLayout rowFacebook, @NonNull MaterialRippleLayout rowInstagram,
            @NonNull MaterialRippleLayout rowMoreApps, @NonNull MaterialRippleLayout rowPrivacyPolicy,
            @NonNull MaterialRippleLayout rowRateUs, @NonNull MaterialRippleLayout rowTwitter,
            @NonNull MaterialRippleLayout rowWebsite, @NonNull ToolbarBinding toolbar,
            @NonNull TextView txtAppName, @NonNull TextView txtAppVersion) {
        this.rootView = rootView;
        this.imgLogo = imgLogo;
        this.imgVersion = imgVersion;
        this.row0 = row0;
        this.row1 = row1;
        this.rowEmail = rowEmail;
        this.rowFacebook = rowFacebook;
        this.rowInstagram = rowInstagram;
        this.rowMoreApps = rowMoreApps;
        this.rowPrivacyPolicy = rowPrivacyPolicy;
        this.rowRateUs = rowRateUs;
        this.rowTwitter = rowTwitter;
        this.rowWebsite = rowWebsite;
        this.toolbar = toolbar;
        this.txtAppName = txtAppName;
        this.txtAppVersion = txtAppVersion;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is left
     * detached.
     */
    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching. The parent, if given, only supplies
        // layout params here, and the add happens below through addView.
        View root = inflater.inflate(R.layout.fragment_about, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so the returned binding wraps the same root that now sits
        // in the parent.
        return bind(root);
    }

    /**
     * Works on an existing tree, for example one inflated elsewhere. rootView must be the layout's
     * root, because only its descendants are searched and it is cast to RelativeLayout.
     */
    @NonNull
    public static FragmentAboutBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, used for the error message.
        int id;
        // Lookups run in the order written and stop at the first miss. If both row_email and
        // row_twitter are absent, the error names row_email and row_twitter is never searched.
        missingId: {
            id = R.id.img_logo;
            ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgLogo == null) {
                break missingId;
            }

            id = R.id.img_version;
            ImageView imgVersion = ViewBindings.findChildViewById(rootView, id);
            if (imgVersion == null) {
                break missingId;
            }

            id = R.id.row_0;
            MaterialRippleLayout row0 = ViewBindings.findChildViewById(rootView, id);
            if (row0 == null) {
                break missingId;
            }

            id = R.id.row_1;
            MaterialRippleLayout row1 = ViewBindings.findChildViewById(rootView, id);
            if (row1 == null) {
                break missingId;
            }

            id = R.id.row_email;
            MaterialRippleLayout rowEmail = ViewBindings.findChildViewById(rootView, id);
            if (rowEmail == null) {
                break missingId;
            }

            id = R.id.row_facebook;
            MaterialRippleLayout rowFacebook = ViewBindings.findChildViewById(rootView, id);
            if (rowFacebook == null) {
                break missingId;
            }

            id = R.id.row_instagram;
            MaterialRippleLayout rowInstagram = ViewBindings.findChildViewById(rootView, id);
            if (rowInstagram == null) {
                break missingId;
            }

            id = R.id.row_more_apps;
            MaterialRippleLayout rowMoreApps = ViewBindings.findChildViewById(rootView, id);
            if (rowMoreApps == null) {
                break missingId;
            }

            id = R.id.row_privacy_policy;
            MaterialRippleLayout rowPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (rowPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.row_rate_us;
            MaterialRippleLayout rowRateUs = ViewBindings.findChildViewById(rootView, id);
            if (rowRateUs == null) {
                break missingId;
            }

            id = R.id.row_twitter;
            MaterialRippleLayout rowTwitter = ViewBindings.findChildViewById(rootView, id);
            if (rowTwitter == null) {
                break missingId;
            }

            id = R.id.row_website;
            MaterialRippleLayout rowWebsite = ViewBindings.findChildViewById(rootView, id);
            if (rowWebsite == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The toolbar view reaches ToolbarBinding.bind only after its null check, so a missing
            // toolbar is reported here by its own id.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            id = R.id.txt_app_name;
            TextView txtAppName = ViewBindings.findChildViewById(rootView, id);
            if (txtAppName == null) {
                break missingId;
            }

            id = R.id.txt_app_version;
            TextView txtAppVersion = ViewBindings.findChildViewById(rootView, id);
            if (txtAppVersion == null) {
                break missingId;
            }

            // Reached only when all fifteen child lookups succeeded. The cast uses the same
            // rootView that was searched.
            return new FragmentAboutBinding((RelativeLayout) rootView, imgLogo, imgVersion, row0,
                    row1, rowEmail, rowFacebook, rowInstagram, rowMoreApps, rowPrivacyPolicy,
                    rowRateUs, rowTwitter, rowWebsite, binding_toolbar, txtAppName, txtAppVersion);
        }
        // getResourceName turns the numeric id into its full resource name, so the message names
        // the view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly bound instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
