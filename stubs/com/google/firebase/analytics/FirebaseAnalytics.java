// Stand-in for Firebase Analytics' FirebaseAnalytics (not served here): logEvent only writes the
// event to the log (android.util.Log); nothing is sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    /** The Context is not needed by this stand-in and may be null. */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.i(TAG, "logEvent: " + name + " " + params);
    }

    public static class Param {
        public static final String CONTENT_TYPE = "content_type";

        private Param() {
        }
    }

    public static class Event {
        public static final String AD_IMPRESSION = "ad_impression";

        private Event() {
        }
    }
}
