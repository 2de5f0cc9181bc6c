/*
 * Defers one of four static w5 calls on the stored w5 as a Runnable; mode 0 calls b, mode 1 calls
 * e, mode 2 calls d, and every other value calls c.
 */
package app.dispatch;

import com.inmobi.media.w5;

public final class WindowActionTask implements Runnable {

    public final int mode;
    public final w5 target;

    public WindowActionTask(w5 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                w5.b(this.target);
                return;
            case 1:
                w5.e(this.target);
                return;
            case 2:
                w5.d(this.target);
                return;
            default:
                w5.c(this.target);
                return;
        }
    }
}
