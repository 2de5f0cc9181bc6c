package m2;

import com.google.android.gms.ads.internal.client.zzeu;
import com.google.android.gms.ads.preload.PreloadCallback;

/**
 * Ad service stand-in: the callback that the service reports preloads to, with the manager that
 * started them.
 */
public final class p_2 {

    public final zzeu manager;
    public final PreloadCallback callback;

    public p_2(zzeu manager, PreloadCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }
}
