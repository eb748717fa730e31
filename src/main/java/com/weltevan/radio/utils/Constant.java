/*
 * Holds app-wide constants plus a few mutable static fields that any class can read or overwrite.
 * The constants cover drawer item ids, delays, preference keys for the last-played station, tab
 * indexes, sort and country-list codes, flag image URL parts, and ad and billing ids. The mutable
 * statics (player, playing flags, station list, position, metadata) hold playback state in one
 * place, with no locking around them.
 */
package com.weltevan.radio.utils;

import com.weltevan.radio.models.ItemRadio;
import com.google.android.exoplayer2.Player;

import java.io.Serializable;
import java.util.ArrayList;

public class Constant implements Serializable {
    /**
     * Drawer ids take the distinct values 1 to 7, so a switch on the selected item can tell each
     * entry apart.
     */
    public static final int DRAWER_ALARM = 1;
    public static final int DRAWER_TIMER = 2;
    public static final int DRAWER_LANGUAGE = 3;
    public static final int DRAWER_ADD_RADIO = 4;
    public static final int DRAWER_SHARE_APP = 5;
    public static final int DRAWER_RATE_US = 6;
    public static final int DRAWER_ALL_APP = 7;

    public static final int DELAY_REFRESH_MEDIUM = 3000;
    public static final int DELAY_REFRESH_SHORT = 1000;
    public static final int DELAY_PROGRESS = 1000;
    public static final String CHANNEL_NOTIFY_ID = "notify_radio_abc";

    public static final String TAG = "AppLogger";
    /**
     * Null until some class assigns it, so every reader has to handle the unset case.
     */
    public static Player simpleExoPlayer;
    /**
     * These keys are all distinct, so the stored id, name, image, url and category of the last
     * station never overwrite each other.
     */
    public final static String RECENT_RADIO_ID = "radio_id";
    public final static String RECENT_RADIO_NAME = "radio_name";
    public final static String RECENT_RADIO_IMAGE = "radio_image";
    public final static String RECENT_RADIO_URL = "radio_url";
    public final static String RECENT_CATEGORY_NAME = "category_name";
    public final static String COUNTRY_CODE = "country_code";


    /**
     * TAB_COUNT equals the seven indexes 0 to 6 below; adding a tab means adding an index and
     * raising this count.
     */
    public static final int TAB_COUNT = 7;
    public static final int TAB_COUNTRIES = 0;
    public static final int TAB_LOCAL = 1;
    public static final int TAB_TOP_RADIO = 2;
    public static final int TAB_POD_CAST = 3;
    public static final int TAB_RECENT = 4;
    public static final int TAB_FAVORITES = 5;
    public static final int TAB_ALL_RADIO = 6;

    public static final String AM9 = "9AM";
    public static final String PM3 = "3PM";
    public static final String PM9 = "9PM";

    public static final String JSON_ARRAY_NAME = "YourRadioApp";
    /**
     * Copies ShareKeys.NAME, so both constants always hold the same string.
     */
    public static final String KEY_SHARE_PREF = ShareKeys.NAME;
    public static final String IMG_FLAT = "flat";
    public static final String IMG_SHINY = "shiny";
    public static final String IMG_SIZE_48 = "48";
    public static final String FLAG_BASE_URL = "https://flagsapi.com/";

    public static final int SORT_BY_NAME = 1;
    public static final int SORT_BY_STATION_COUNT = 2;
    public static final int COUNTRIES_TYPE_1 = 1;
    public static final int COUNTRIES_TYPE_2 = 2;
    public static final String PODCAST = "podcast";
    /**
     * These are boxed Booleans that start non-null, so unboxing them only throws if some code sets
     * them to null.
     */
    public static Boolean is_playing = false;
    public static Boolean radio_type = true;
    public static Boolean is_app_open = false;
    /**
     * The station list and the index into it are shared. On an empty list, position 0 is not a
     * valid index, so readers must check the size first.
     */
    public static ArrayList<ItemRadio> item_radio = new ArrayList<>();
    public static int position = 0;
    public static String metadata;
    /**
     * PurchaseHelper uses this id for its in-app product queries.
     */
    public static final String PRODUCT_ID = "xoa_toan_bo_quang_cao";
    public static final boolean ADS_SHOW = true;
    public static final String INTER_TEST = "ca-app-pub-3940256099942544/1033173712";
    public static final String NATIVE_TEST = "/6499/example/native";

public static final String INTER_MAX_NOT_LOAD1 = "ca-app-pub-0000000000000000/0000000001";
public static final String INTER_MAX_NOT_LOAD2 = "ca-app-pub-0000000000000000/0000000002";


/**
 * The class has only static fields, so its serialized form carries no instance data.
 */
private static final long serialVersionUID = 1L;


}
