package com.weltevan.radio.utils.pod;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of GET podcasts/{id}/episodes: {"data": [episode, ...]}. FragmentPodcastDetail writes each
 * element back to JSON with Gson and reads the keys id, title, media_url, publish_date,
 * parsed_date and rank, which PodcastEpisode's field names give.
 */
public class PodcastEpisodeResponse {
    @SerializedName("data")
    private List<PodcastEpisode> data;

    public List<PodcastEpisode> getData() {
        return data;
    }
}
