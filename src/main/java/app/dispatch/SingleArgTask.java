/*
 * Runs one of three static D5 calls on the stored D5 as a Runnable: mode 0 picks b, mode 1 picks
 * c, and any other value picks a.
 */
package app.dispatch;

import com.inmobi.media.D5;

public final class SingleArgTask implements Runnable {

    public final int mode;
    public final D5 target;

    public SingleArgTask(D5 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                D5.b(this.target);
                return;
            case 1:
                D5.c(this.target);
                return;
            default:
                D5.a(this.target);
                return;
        }
    }
}
