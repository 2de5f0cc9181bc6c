/*
 * Bundles a D5, a boolean and a String so that a static D5 call can run later, on whatever thread
 * runs this Runnable.
 */
package app.dispatch;

import com.inmobi.media.D5;

public final class BoolStringTask implements Runnable {

    public final int mode;
    public final D5 target;
    public final boolean flag;
    public final String text;

    public BoolStringTask(D5 target, boolean flag, String text, int mode) {
        this.mode = mode;
        this.target = target;
        this.flag = flag;
        this.text = text;
    }

    @Override
    public final void run() {
        // 0 selects D5.b; every other mode falls through to D5.a with the same three values.
        switch (this.mode) {
            case 0:
                D5.b(this.target, this.flag, this.text);
                return;
            default:
                D5.a(this.target, this.flag, this.text);
                return;
        }
    }
}
