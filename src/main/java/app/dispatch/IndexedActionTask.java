/*
 * Holds a target, an argument and an int index so that a three-value call can run as a Runnable.
 * The first constructor fixes mode 0 for the w1 and Ba pairing; the second takes any mode with
 * Object values, which run then casts per branch.
 */
package app.dispatch;

import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.inmobi.media.Ba;
import com.inmobi.media.w1;

import java.io.Serializable;
import java.util.Collection;

public final class IndexedActionTask implements Runnable {

    public final int mode;
    public final Object target;
    public final Object argument;
    public final int index;

    public IndexedActionTask(w1 target, Ba argument, int index) {
        this.mode = 0;
        this.target = target;
        this.argument = argument;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                w1.a((w1) this.target, (Ba) this.argument, this.index);
                return;
            case 1:
                // MaxAdPlacer.b takes the index before the collection, and the argument must be a
                // Collection for this mode.
                MaxAdPlacer.b((MaxAdPlacer) this.target, this.index, (Collection) this.argument);
                return;
            default:
                ((compat.CallbackRelay) this.target).callback.deliver(this.index, (Serializable) this.argument);
                return;
        }
    }

    /**
     * Parameters come in the order target, index, argument, mode, unlike the first constructor.
     */
    public IndexedActionTask(Object target, int index, Object argument, int mode) {
        this.mode = mode;
        this.target = target;
        this.index = index;
        this.argument = argument;
    }
}
