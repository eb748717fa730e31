/*
 * Binds a country item whose LinearLayout root wraps a CardView together with a flag image and
 * text views for station count and country name. inflate builds the item, and bind finds the four
 * children by id in the order card, flag, count, name. It returns a holder of final references, or
 * throws naming the first child it could not find.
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

public final class LayoutItemCountryStationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A child CardView, distinct from the root, which here is a LinearLayout.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView imgCountryFlag;

    @NonNull
    public final TextView tvCountStation;

    @NonNull
    public final TextView tvCountryName;

    private LayoutItemCountryStationBinding(@NonNull LinearLayout rootView,
            @NonNull CardView cardView, @NonNull ImageView imgCountryFlag,
            @NonNull TextView tvCountStation, @NonNull TextView tvCountryName) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.imgCountryFlag = imgCountryFlag;
        this.tvCountStation = tvCountStation;
        this.tvCountryName = tvCountryName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutItemCountryStationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemCountryStationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent shapes the inflated root's LayoutParams but is not attached to until the
        // addView below. That call runs only when attachToParent is true and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.layout_item_country_station, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemCountryStationBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A null result from any lookup breaks out with id still holding that lookup's value. For
        // example, if card_view is missing, none of the later three lookups run and the message
        // names card_view.
        missingId: {
            id = R.id.card_view;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.img_country_flag;
            ImageView imgCountryFlag = ViewBindings.findChildViewById(rootView, id);
            if (imgCountryFlag == null) {
                break missingId;
            }

            id = R.id.tv_count_station;
            TextView tvCountStation = ViewBindings.findChildViewById(rootView, id);
            if (tvCountStation == null) {
                break missingId;
            }

            id = R.id.tv_country_name;
            TextView tvCountryName = ViewBindings.findChildViewById(rootView, id);
            if (tvCountryName == null) {
                break missingId;
            }

            return new LayoutItemCountryStationBinding((LinearLayout) rootView, cardView,
                    imgCountryFlag, tvCountStation, tvCountryName);
        }
        // getResourceName converts the stored integer id into a readable resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
