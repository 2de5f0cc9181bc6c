/*
 * Defers one of five static w1 calls on the stored w1 as a Runnable; modes 0 to 3 pick f, g, e and
 * c, and any other value picks d, since nothing rejects an unknown mode.
 */
package app.dispatch;

import com.inmobi.media.w1;

public final class WidgetActionTask implements Runnable {

    public final int mode;
    public final w1 target;

    public WidgetActionTask(w1 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                w1.f(this.target);
                return;
            case 1:
                w1.g(this.target);
                return;
            case 2:
                w1.e(this.target);
                return;
            case 3:
                w1.c(this.target);
                return;
            default:
                w1.d(this.target);
                return;
        }
    }
}
