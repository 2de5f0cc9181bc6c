package com.google.firebase;

import android.app.ActivityThread;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Firebase app registry, whose services cannot be reached here. getApps lists the
 * apps set up in this process; initializeApp sets up the default app.
 */
public final class FirebaseApp {

    private static final List<FirebaseApp> apps = new ArrayList<>();

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static List<FirebaseApp> getApps(Context context) {
        synchronized (apps) {
            return new ArrayList<>(apps);
        }
    }

    /**
     * This never gives null here; the library gives null when the resources hold no options.
     */
    public static FirebaseApp initializeApp(Context context) {
        synchronized (apps) {
            if (apps.isEmpty()) {
                apps.add(new FirebaseApp(context.getApplicationContext()));
            }
            return apps.get(0);
        }
    }

    /**
     * The default app. The library sets it up from a content provider at process start, which
     * the host here does not run, so it is set up from the running application when missing.
     */
    public static FirebaseApp getInstance() {
        return initializeApp(ActivityThread.currentApplication());
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
