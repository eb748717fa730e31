package com.weltevan.radio.models;

/**
 * One drawer menu row. The id decides what a click does, the title and icon what the row shows.
 */
public class DrawerModel {
    private int id;
    private String title;
    private int drawerIcon;

    public DrawerModel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A drawable resource id.
     */
    public int getDrawerIcon() {
        return drawerIcon;
    }

    public void setDrawerIcon(int drawerIcon) {
        this.drawerIcon = drawerIcon;
    }
}
