package com.weltevan.radio.utils.pod;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of GET podcasts: {"data": [podcast, ...]}.
 */
public class PodcastResponse {
    @SerializedName("data")
    private List<Podcast> data;

    public List<Podcast> getData() {
        return data;
    }
}
