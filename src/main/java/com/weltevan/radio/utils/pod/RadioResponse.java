package com.weltevan.radio.utils.pod;

import com.google.gson.annotations.SerializedName;

/**
 * One station of the directory's JSON; Gson fills only the fields the app reads.
 */
public class RadioResponse {
    @SerializedName("stationuuid")
    private String stationuuid;
    @SerializedName("name")
    private String name;
    @SerializedName("favicon")
    private String favicon;
    @SerializedName("url")
    private String url;

    public String getStationuuid() {
        return stationuuid;
    }

    public String getName() {
        return name;
    }

    public String getFavicon() {
        return favicon;
    }

    public String getUrl() {
        return url;
    }
}
