/*
 * Runs one of three static M5 calls on the stored M5 as a Runnable: mode 0 calls c, mode 1 calls
 * a, and every other value calls b.
 */
package app.dispatch;

import com.inmobi.media.M5;

public final class M5ActionTask implements Runnable {

    public final int mode;
    public final M5 target;

    public M5ActionTask(M5 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                M5.c(this.target);
                return;
            case 1:
                M5.a(this.target);
                return;
            default:
                M5.b(this.target);
                return;
        }
    }
}
