package com.weltevan.radio.utils.pod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A podcast as the API sends it. Serializable because it travels in a fragment's arguments.
 */
public class Podcast implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("podcast_id")
    private long podcastId;
    @SerializedName("name")
    private String name;
    @SerializedName("artwork_url")
    private String artworkUrl;
    @SerializedName("description")
    private String description;

    public long getPodcastId() {
        return podcastId;
    }

    public String getName() {
        return name;
    }

    public String getArtworkUrl() {
        return artworkUrl;
    }

    /**
     * Never null, since FragmentPodcastDetail hands it to Html.fromHtml.
     */
    public String getDescription() {
        return description == null ? "" : description;
    }
}
