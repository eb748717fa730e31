/*
 * Lists countries with their station count and flag, and reports the tapped country through
 * OnClickItem. Each item's own view type chooses one of two row layouts. A tap highlights the
 * tapped view and rebinds the row tapped before it, whose bind resets it to the normal background.
 */
package com.weltevan.radio.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weltevan.radio.R;
import com.weltevan.radio.models.ItemCountry;
import com.weltevan.radio.utils.Constant;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Locale;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryViewHolder>{

    ArrayList<ItemCountry> dataList;
    int BACKGROUND_SELECTED = R.drawable.stroke_round_black_selected;
    int BACKGROUND_NORMAL = R.drawable.stroke_round_black;
    /**
     * Layout position of the last tapped row; -1 means none yet.
     */
    int lastPositionClick = -1;
    OnClickItem onClickItem;


    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    public CountryAdapter(ArrayList<ItemCountry> dataList) {
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public CountryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        // COUNTRIES_TYPE_1 items get the station layout, and every other type gets the choose
        // layout.
        if (viewType == Constant.COUNTRIES_TYPE_1) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_country_station, parent, false);
        }else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_choose_countries, parent, false);
        }
        return new CountryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CountryViewHolder holder, int position) {
        holder.bind(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no position is then bound or typed.
        if (dataList != null) {
            return dataList.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return dataList.get(position).getTypeView();
    }

    public void setDataList(ArrayList<ItemCountry> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public class CountryViewHolder extends RecyclerView.ViewHolder {

        TextView tvCountryName, tvCountStation;
        ImageView imgCountryFlag;
        public CountryViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCountStation = itemView.findViewById(R.id.tv_count_station);
            tvCountryName = itemView.findViewById(R.id.tv_country_name);
            imgCountryFlag = itemView.findViewById(R.id.img_country_flag);
        }

        public void bind(ItemCountry countryItem) {
            // Reset first because holders are recycled. The selected background is set only by a
            // click, so a rebind shows the row as normal.
            itemView.setBackgroundResource(BACKGROUND_NORMAL);
            tvCountStation.setText(countryItem.getStationcount() + "");
            tvCountryName.setText(countryItem.getName());
            tvCountryName.setSelected(true);
            if (countryItem.getIso_3166_1() != null) {
                // The code is upper-cased, so "fr" and "FR" load the same flag image. A null code
                // shows the placeholder drawable.
                String url = "https://flagsapi.com/" + countryItem.getIso_3166_1().toUpperCase(Locale.ROOT) + "/shiny/48.png";
                Picasso.get().load(url).placeholder(R.drawable.ic_base_load_country).into(imgCountryFlag);
            } else {
                imgCountryFlag.setImageResource(R.drawable.ic_base_load_country);
            }
            itemView.setOnClickListener(view -> {
                // Read at click time, so it reflects moves since bind. onClickItem must be set
                // before any tap.
                int pos = getLayoutPosition();
                onClickItem.onClickItem(countryItem);
                itemView.setBackgroundResource(BACKGROUND_SELECTED);
                // Only a different earlier row is rebound, so tapping the same row twice keeps it
                // highlighted.
                if (lastPositionClick != -1 && lastPositionClick != pos) {
                    notifyItemChanged(lastPositionClick);
                }
                lastPositionClick = pos;
            });
        }
    }

    public interface OnClickItem {
        void onClickItem(ItemCountry item);
    }
}
