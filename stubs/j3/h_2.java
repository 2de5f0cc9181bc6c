package j3;

import android.app.ActivityThread;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Firebase app registry, whose services cannot be reached here. e() lists the
 * apps set up in this process; j(context) sets up the default app.
 */
public final class h_2 {

    private static final List<h_2> apps = new ArrayList<>();

    public final Context context;

    private h_2(Context context) {
        this.context = context;
    }

    public static List<h_2> e() {
        synchronized (apps) {
            return new ArrayList<>(apps);
        }
    }

    public static h_2 j(Context context) {
        synchronized (apps) {
            if (apps.isEmpty()) {
                apps.add(new h_2(context.getApplicationContext()));
            }
            return apps.get(0);
        }
    }

    /**
     * The default app. The library sets it up from a content provider at process start, which
     * the host here does not run, so it is set up from the running application when missing.
     */
    public static h_2 getDefault() {
        return j(ActivityThread.currentApplication());
    }
}
