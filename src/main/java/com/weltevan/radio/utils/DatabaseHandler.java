package com.weltevan.radio.utils;

import android.content.Context;

/**
 * The favourites store under the name most callers use. All the work is AllRadioDatabaseHandler's
 * (same database and table); FragmentRadio still names that class, so it keeps its name.
 */
public class DatabaseHandler extends AllRadioDatabaseHandler {
    public DatabaseHandler(Context context) {
        super(context);
    }
}
