package com.weltevan.radio.utils;

/**
 * The preferences file and the keys SharedPref keeps in it. The fragments write "con",
 * "country_code" and "is_select" into the same file directly, so no key here may reuse those names.
 */
public class ShareKeys {
    public static final String NAME = "radio_app_pref";

    public static final String BOUGHT = "is_bought";
    public static final String FIRST_OPEN_APP = "is_first_open_app";
    public static final String SECOND_OPEN_APP = "is_second_open_app";
    public static final String FIRST_LAUNCH_INTRO = "is_first_launch_intro";
    public static final String FIRST_OPEN_LANGUAGE = "is_first_open_language";
    public static final String RATED = "is_rated";
    public static final String COUNT_OPEN_APP = "count_open_app";
    public static final String SLEEP_TIME_ON = "is_sleep_time_on";
    public static final String SLEEP_TIME = "sleep_time";
    public static final String SLEEP_ID = "sleep_id";
}
