/*
 * Binds a station list layout, a LinearLayout root with one ListView child. inflate creates the
 * tree, and bind resolves the ListView by id, returning a holder with final references or throwing
 * if it is missing.
 */
package com.weltevan.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltevan.radio.R;

public final class LayoutListStationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView list;

    private LayoutListStationBinding(@NonNull LinearLayout rootView, @NonNull ListView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutListStationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root receives no container LayoutParams and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutListStationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_list_station, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutListStationBinding bind(@NonNull View rootView) {
        int id = R.id.list;
        // Null when the root has no ListView with this id, which leads to the NullPointerException
        // below naming the id's resource.
        ListView list = ViewBindings.findChildViewById(rootView, id);
        if (list == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast, so a root that is not a LinearLayout throws ClassCastException.
        return new LayoutListStationBinding((LinearLayout) rootView, list);
    }
}
