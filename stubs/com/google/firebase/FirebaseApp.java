// Stand-in for Firebase's FirebaseApp (not served here): holds the application Context that the
// Firebase stand-ins (Remote Config) need. The real SDK is started by a content provider merged
// into the manifest; here the app calls FirebaseApp.initializeApp(context), e.g. from
// Application.onCreate.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * Starts Firebase with the application of the given Context. Called again with another
     * application (e.g. a new test's), it starts over with that one.
     */
    public static synchronized FirebaseApp initializeApp(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.applicationContext != app) {
            instance = new FirebaseApp(app);
        }
        return instance;
    }

    /** Throws IllegalStateException when initializeApp has not been called in this process. */
    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException(
                    "Default FirebaseApp is not initialized: call FirebaseApp.initializeApp(Context) first.");
        }
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
