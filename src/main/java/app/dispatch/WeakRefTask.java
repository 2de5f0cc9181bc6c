/*
 * Defers a static L7 call on a WeakReference it holds, so the task keeps no strong reference to
 * the referent; mode 0 calls L7.b and any other mode calls L7.a.
 */
package app.dispatch;

import com.inmobi.media.L7;

import java.lang.ref.WeakReference;

public final class WeakRefTask implements Runnable {

    public final int mode;

    public final WeakReference reference;

    public WeakRefTask(WeakReference weakReference, int mode) {
        this.mode = mode;
        this.reference = weakReference;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                L7.b(this.reference);
                return;
            default:
                L7.a(this.reference);
                return;
        }
    }
}
