/*
 * Defers a static D5 call that takes the stored D5 and two Strings, always passed in the order
 * first, second.
 */
package app.dispatch;

import com.inmobi.media.D5;

public final class StringPairTask implements Runnable {

    public final int mode;
    public final D5 target;
    public final String first;
    public final String second;

    public StringPairTask(D5 target, String first, String second, int mode) {
        this.mode = mode;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Modes 0 to 3 map to a, c, d and e; any other value reaches b, so an out-of-range mode is
        // not rejected but runs b.
        switch (this.mode) {
            case 0:
                D5.a(this.target, this.first, this.second);
                return;
            case 1:
                D5.c(this.target, this.first, this.second);
                return;
            case 2:
                D5.d(this.target, this.first, this.second);
                return;
            case 3:
                D5.e(this.target, this.first, this.second);
                return;
            default:
                D5.b(this.target, this.first, this.second);
                return;
        }
    }
}
