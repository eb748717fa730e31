package com.weltevan.radio.models;

import java.io.Serializable;

/**
 * One playable item: a radio station, or a podcast episode when isPodcast is true. The image is
 * never null (an empty string means no artwork), because callers test it with isEmpty and equals.
 */
public class ItemRadio implements Serializable {
    private String id;
    private String radio_id;
    private String radio_name;
    private String radio_image = "";
    private String radio_url;
    private String category_name;
    private boolean isPodcast;

    public ItemRadio() {
    }

    public ItemRadio(String radio_id) {
        this.radio_id = radio_id;
    }

    public ItemRadio(String radio_id, String radio_name, String radio_image, String radio_url,
                     String category_name) {
        this.radio_id = radio_id;
        this.radio_name = radio_name;
        setRadio_image(radio_image);
        this.radio_url = radio_url;
        this.category_name = category_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRadio_id() {
        return radio_id;
    }

    public void setRadio_id(String radio_id) {
        this.radio_id = radio_id;
    }

    public String getRadio_name() {
        return radio_name;
    }

    public void setRadio_name(String radio_name) {
        this.radio_name = radio_name;
    }

    public String getRadio_image() {
        return radio_image;
    }

    /**
     * A null image (an API station without a favicon, a NULL column) is kept as "".
     */
    public void setRadio_image(String radio_image) {
        this.radio_image = radio_image == null ? "" : radio_image;
    }

    public String getRadio_url() {
        return radio_url;
    }

    public void setRadio_url(String radio_url) {
        this.radio_url = radio_url;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    /**
     * The length shown before playback reports one. No source supplies it, so it is always "";
     * the player's own duration replaces it once a podcast plays.
     */
    public String getDuration() {
        return "";
    }

    public boolean isPodcast() {
        return isPodcast;
    }

    public void setPodcast(boolean podcast) {
        isPodcast = podcast;
    }
}
