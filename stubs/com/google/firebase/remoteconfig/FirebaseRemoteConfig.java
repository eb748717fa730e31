// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (not served here). There is no
// server: fetchAndActivate changes nothing and completes with false, so every getter answers from
// the defaults the app hands to setDefaultsAsync (its XML resource, parsed for real). The defaults
// are kept in SharedPreferences, so a later launch sees them before it sets them again; before any
// defaults the getters answer false / 0 / "". The Context comes from FirebaseApp.initializeApp;
// without it the defaults can be neither read nor kept (logged), and the getters answer
// false / 0 / "".
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    private static final String TAG = "FirebaseRemoteConfig";
    /** SharedPreferences file that keeps the defaults across launches. */
    private static final String PREFS_NAME = "firebase_remote_config_defaults";
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);

    private static FirebaseRemoteConfig instance;

    /** The application Context, or null when FirebaseApp was not initialised. */
    private final Context context;
    private final Map<String, String> defaults = new HashMap<>();
    private FirebaseRemoteConfigSettings settings;

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
        if (context != null) {
            for (Map.Entry<String, ?> entry : prefs().getAll().entrySet()) {
                if (entry.getValue() instanceof String) {
                    defaults.put(entry.getKey(), (String) entry.getValue());
                }
            }
        }
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        Context context = appContext();
        if (instance == null || instance.context != context) {
            if (context == null) {
                Log.w(TAG, "FirebaseApp.initializeApp(Context) was not called: defaults cannot be read or kept");
            }
            instance = new FirebaseRemoteConfig(context);
        }
        return instance;
    }

    private static Context appContext() {
        try {
            return FirebaseApp.getInstance().getApplicationContext();
        } catch (IllegalStateException notInitialized) {
            return null;
        }
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /**
     * Replaces the defaults with those of the XML resource
     * (&lt;defaultsMap&gt;&lt;entry&gt;&lt;key/&gt;&lt;value/&gt;&lt;/entry&gt;...&lt;/defaultsMap&gt;) and keeps them.
     */
    public Task<Void> setDefaultsAsync(int xmlResId) {
        if (context == null) {
            Log.e(TAG, "setDefaultsAsync: no Context (FirebaseApp.initializeApp not called); defaults not read");
            return Tasks.forException(new IllegalStateException("FirebaseApp is not initialized"));
        }
        Map<String, String> parsed = new HashMap<>();
        XmlResourceParser parser = null;
        try {
            parser = context.getResources().getXml(xmlResId);
            StringBuilder key = null;
            StringBuilder value = null;
            String tag = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if ("entry".equals(tag)) {
                        key = new StringBuilder();
                        value = new StringBuilder();
                    }
                } else if (event == XmlPullParser.TEXT && key != null) {
                    if ("key".equals(tag)) {
                        key.append(parser.getText());
                    } else if ("value".equals(tag)) {
                        value.append(parser.getText());
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null && key.toString().trim().length() > 0) {
                        parsed.put(key.toString().trim(), value.toString());
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "setDefaultsAsync: cannot read the defaults XML", e);
            return Tasks.forException(e);
        } finally {
            if (parser != null) {
                parser.close();
            }
        }
        synchronized (this) {
            defaults.clear();
            defaults.putAll(parsed);
        }
        SharedPreferences.Editor editor = prefs().edit().clear();
        for (Map.Entry<String, String> entry : parsed.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
        return Tasks.forResult(null);
    }

    /** No server here: nothing is fetched or activated. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    private synchronized String value(String key) {
        return defaults.get(key);
    }

    public boolean getBoolean(String key) {
        String value = value(key);
        return value != null && TRUE.matcher(value.trim()).matches();
    }

    public long getLong(String key) {
        String value = value(key);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public String getString(String key) {
        String value = value(key);
        return value != null ? value : "";
    }
}
