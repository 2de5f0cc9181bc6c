/*
 * Defers one of three static y5 calls on the stored y5 as a Runnable: mode 0 calls z, mode 1 calls
 * A, and any other value calls x.
 */
package app.dispatch;

import com.inmobi.media.y5;

public final class Y5ActionTask implements Runnable {

    public final int mode;
    public final y5 target;

    public Y5ActionTask(y5 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                y5.z(this.target);
                return;
            case 1:
                y5.A(this.target);
                return;
            default:
                y5.x(this.target);
                return;
        }
    }
}
