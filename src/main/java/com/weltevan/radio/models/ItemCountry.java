/*
 * Carries one country record whose name, ISO code and station count are bound to JSON keys by
 * Gson's @SerializedName, using the three public constants. typeView holds a view-type choice for
 * display. The three-argument constructor fixes typeView to Constant.COUNTRIES_TYPE_1, while the
 * four-argument one takes it from the caller.
 */
package com.weltevan.radio.models;

import com.weltevan.radio.utils.Constant;
import com.google.gson.annotations.SerializedName;

public class ItemCountry {

    public static final String NAME = "name";
    public static final String ISO_CODE = "iso_3166_1";
    public static final String STATION_COUNT = "stationcount";

    @SerializedName(NAME)
    private String name;
    @SerializedName(ISO_CODE)
    private String iso_3166_1;
    @SerializedName(STATION_COUNT)
    private int stationcount;
    private int typeView;

    /**
     * typeView defaults to Constant.COUNTRIES_TYPE_1 here, so any other view type needs the
     * four-argument constructor or setTypeView.
     */
    public ItemCountry(String name, String iso_3166_1, int stationcount) {
        this.name = name;
        this.iso_3166_1 = iso_3166_1;
        this.stationcount = stationcount;
        this.typeView = Constant.COUNTRIES_TYPE_1;
    }

    public ItemCountry(String name, String iso_3166_1, int stationcount, int typeView) {
        this.name = name;
        this.iso_3166_1 = iso_3166_1;
        this.stationcount = stationcount;
        this.typeView = typeView;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIso_3166_1() {
        return iso_3166_1;
    }

    public void setIso_3166_1(String iso_3166_1) {
        this.iso_3166_1 = iso_3166_1;
    }

    public int getStationcount() {
        return stationcount;
    }

    public void setStationcount(int stationcount) {
        this.stationcount = stationcount;
    }

    public int getTypeView() {
        return typeView;
    }

    public void setTypeView(int typeView) {
        this.typeView = typeView;
    }

    @Override
    public String toString() {
        // typeView is omitted, so two items that differ only in view type print the same text.
        return "ItemCountry{" +
                "name='" + name + '\'' +
                ", iso_3166_1='" + iso_3166_1 + '\'' +
                ", stationcount=" + stationcount +
                '}';
    }
}
