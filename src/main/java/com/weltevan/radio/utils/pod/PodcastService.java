package com.weltevan.radio.utils.pod;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The podcast API: podcasts of a country (ISO 3166-1 code) and the episodes of one podcast.
 */
public interface PodcastService {

    @GET("podcasts")
    Call<PodcastResponse> getPodcasts(@Query("country") String countryCode);

    @GET("podcasts/{id}/episodes")
    Call<PodcastEpisodeResponse> getPodcastsEpisodes(@Path("id") long podcastId);
}
