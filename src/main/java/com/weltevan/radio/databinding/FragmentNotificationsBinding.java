/*
 * Binds R.layout.fragment_notifications, a ConstraintLayout root holding one TextView. bind looks
 * up that single view and throws naming its id if it is absent.
 */
package com.weltevan.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltevan.radio.R;

/**
 * A view binding implementation used to inflate and get views
 */
public final class FragmentNotificationsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The only child view this binding holds. bind fails unless it is present.
     */
    @NonNull
    public final TextView textNotifications;

    private FragmentNotificationsBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView textNotifications) {
        this.rootView = rootView;
        this.textNotifications = textNotifications;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the layout root, not the parent, reaches bind. attachToParent
        // then adds it, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNotificationsBinding bind(@NonNull View rootView) {
        // With a single lookup there is no labeled block: the null check throws directly.
        int id = R.id.text_notifications;
        TextView textNotifications = ViewBindings.findChildViewById(rootView, id);
        if (textNotifications == null) {
            // Converts the numeric id to its resource name for a readable message.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the root to be a ConstraintLayout. Any other type throws a
        // ClassCastException.
        return new FragmentNotificationsBinding((ConstraintLayout) rootView, textNotifications);
    }
}
