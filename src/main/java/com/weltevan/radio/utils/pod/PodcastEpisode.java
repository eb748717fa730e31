package com.weltevan.radio.utils.pod;

import com.google.gson.annotations.SerializedName;
import com.weltevan.radio.models.ItemRadio;

/**
 * One episode of a podcast. The serialized names are the API's keys, which FragmentPodcastDetail
 * reads back by name.
 */
public class PodcastEpisode {
    @SerializedName("id")
    private long mId;
    @SerializedName("title")
    private String title;
    @SerializedName("media_url")
    private String mediaUrl;
    @SerializedName("publish_date")
    private String publishDate;
    @SerializedName("parsed_date")
    private long parsedDateSeconds;
    @SerializedName("rank")
    private long rank;

    public PodcastEpisode() {
    }

    public void setMId(long mId) {
        this.mId = mId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setParsedDateSeconds(long parsedDateSeconds) {
        this.parsedDateSeconds = parsedDateSeconds;
    }

    public void setRank(long rank) {
        this.rank = rank;
    }

    /**
     * The line under the title: the publish date as the API gives it.
     */
    public String getSubTitle() {
        return publishDate == null ? "" : publishDate;
    }

    /**
     * The episode as a playable item: the media url plays, the title is the name and the publish
     * date the second line. The image is empty (no artwork), which the player shows as the
     * bundled artwork.
     */
    public ItemRadio convertToRadio() {
        ItemRadio radio = new ItemRadio(String.valueOf(mId), title, "", mediaUrl, getSubTitle());
        radio.setId(String.valueOf(mId));
        radio.setPodcast(true);
        return radio;
    }
}
