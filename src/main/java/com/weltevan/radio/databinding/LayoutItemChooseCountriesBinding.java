/*
 * Binds a country list item whose CardView root contains a flag image and two text views, one for
 * the station count and one for the name. inflate creates the item and bind resolves the three
 * children by id. It returns a holder of final references, or throws if any child is absent.
 */
package com.weltevan.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltevan.radio.R;

public final class LayoutItemChooseCountriesBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView imgCountryFlag;

    @NonNull
    public final TextView tvCountStation;

    @NonNull
    public final TextView tvCountryName;

    private LayoutItemChooseCountriesBinding(@NonNull CardView rootView,
            @NonNull ImageView imgCountryFlag, @NonNull TextView tvCountStation,
            @NonNull TextView tvCountryName) {
        this.rootView = rootView;
        this.imgCountryFlag = imgCountryFlag;
        this.tvCountStation = tvCountStation;
        this.tvCountryName = tvCountryName;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutItemChooseCountriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemChooseCountriesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView afterwards keeps attachment under the control of
        // the flag; a true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.layout_item_choose_countries, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemChooseCountriesBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in the order flag, station count, name. Because id is assigned before each
        // search, a break leaves it at the failing view. Example: a layout lacking tv_country_name
        // passes the first two checks, and the exception names tv_country_name.
        missingId: {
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

            // The root itself is cast, not looked up, so a root that is not a CardView throws
            // ClassCastException.
            return new LayoutItemChooseCountriesBinding((CardView) rootView, imgCountryFlag,
                    tvCountStation, tvCountryName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
