/*
 * Carries a target, an argument and a boolean flag so that one of five calls across K6, f2_2, c0_2
 * and l2_2 can run as a Runnable. The three constructors differ only in parameter order and in
 * whether mode is fixed, so a caller that mixes up the order swaps values silently when both are
 * Objects.
 */
package app.dispatch;

import com.applovin.impl.c0_2;
import com.applovin.impl.l2_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRequestListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.inmobi.media.K6;
import com.inmobi.media.L4_2;
import com.inmobi.media.M6;
import com.inmobi.media.f2_2;

public final class MaxAdTask implements Runnable {

    public final int mode;
    public final Object target;
    public final Object argument;
    public final boolean flag;

    /**
     * Fixed to mode 0, pairing a K6 target with an M6 argument.
     */
    public MaxAdTask(K6 target, M6 argument, boolean flag) {
        this.mode = 0;
        this.target = target;
        this.argument = argument;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                K6.a((K6) this.target, (M6) this.argument, this.flag);
                return;
            case 1:
                // Mode 1 expects a String target and an L4_2 argument, with the flag passed
                // between them.
                f2_2.c((String) this.target, this.flag, (L4_2) this.argument);
                return;
            case 2:
                c0_2.a((c0_2) this.target, this.flag, (Runnable) this.argument);
                return;
            case 3:
                // Modes 3 and 4 put the flag first in the call; they differ in listener type and
                // in whether the argument is a MaxAd or a String.
                l2_2.A(this.flag, (MaxAdRevenueListener) this.target, (MaxAd) this.argument);
                return;
            default:
                l2_2.H(this.flag, (MaxAdRequestListener) this.target, (String) this.argument);
                return;
        }
    }

    /**
     * Parameter order is target, flag, argument, mode.
     */
    public MaxAdTask(Object target, boolean flag, Object argument, int mode) {
        this.mode = mode;
        this.target = target;
        this.flag = flag;
        this.argument = argument;
    }

    /**
     * Parameter order is flag, target, argument, mode; otherwise this matches the constructor
     * above.
     */
    public MaxAdTask(boolean flag, Object target, Object argument, int mode) {
        this.mode = mode;
        this.flag = flag;
        this.target = target;
        this.argument = argument;
    }
}
