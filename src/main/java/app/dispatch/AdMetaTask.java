/*
 * Defers one of two static y5 calls, each given the stored y5 and AdMetaInfo, to whatever thread
 * runs this Runnable; mode 0 picks y5.B and every other value picks y5.y.
 */
package app.dispatch;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.y5;

public final class AdMetaTask implements Runnable {

    public final int mode;
    public final y5 target;
    public final AdMetaInfo info;

    public AdMetaTask(y5 target, AdMetaInfo adMetaInfo, int mode) {
        this.mode = mode;
        this.target = target;
        this.info = adMetaInfo;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                y5.B(this.target, this.info);
                return;
            default:
                y5.y(this.target, this.info);
                return;
        }
    }
}
