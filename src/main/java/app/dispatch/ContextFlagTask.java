/*
 * Carries an Object target and a boolean so that one of four static calls can run later as a
 * Runnable; mode decides both the call and the type the target is cast to.
 */
package app.dispatch;

import android.content.Context;

import com.applovin.impl.y3_2;
import com.inmobi.media.I9;
import com.inmobi.media.M3_2;
import com.inmobi.media.d8;

public final class ContextFlagTask implements Runnable {

    public final int mode;
    public final Object target;
    public final boolean flag;

    public ContextFlagTask(int mode, Object target, boolean flag) {
        this.mode = mode;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Mode 0 expects the target to be a Context.
                I9.a((Context) this.target, this.flag);
                return;
            case 1:
                // M3_2.a gets null as its middle argument; only the target and the flag come from
                // this task.
                M3_2.a((M3_2) this.target, null, this.flag);
                return;
            case 2:
                d8.A((d8) this.target, this.flag);
                return;
            // Any mode above 2 casts the target to y3_2.
            default:
                y3_2.j((y3_2) this.target, this.flag);
                return;
        }
    }
}
