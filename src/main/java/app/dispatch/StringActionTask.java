/*
 * Defers a static D5 call that takes the stored D5 and a String; mode 0 calls a, mode 1 calls c,
 * and any other mode calls b, so a new mode value silently lands in b.
 */
package app.dispatch;

import com.inmobi.media.D5;

public final class StringActionTask implements Runnable {

    public final int mode;
    public final D5 target;
    public final String text;

    public StringActionTask(D5 target, String text, int mode) {
        this.mode = mode;
        this.target = target;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                D5.a(this.target, this.text);
                return;
            case 1:
                D5.c(this.target, this.text);
                return;
            default:
                D5.b(this.target, this.text);
                return;
        }
    }
}
