/*
 * Serves as one View click listener for several unrelated targets: the stored Object is cast
 * according to mode and handed, with the clicked View, to that target's handler. The cast succeeds
 * only if the constructor got a target of the type that mode expects; a mismatch throws
 * ClassCastException at click time, not at construction.
 */
package app.dispatch;

import android.view.View;

import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.inmobi.media.N6;
import com.inmobi.media.i2_2;
import com.inmobi.media.l8;

public final class ClickDispatcher implements View.OnClickListener {

    public final int mode;
    public final Object target;

    public ClickDispatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                N6.a((N6) this.target, view);
                return;
            case 1:
                i2_2.a((i2_2) this.target, view);
                return;
            case 2:
                l8.a((l8) this.target, view);
                return;
            case 3:
                MaxNativeAdView.b((MaxNativeAd) this.target, view);
                return;
            case 4:
                // Mode 4 accepts a null target and then does nothing.
                actions.ClickAction action = (actions.ClickAction) this.target;
                if (action != null) {
                    action.perform();
                    return;
                }
                return;
            // Any mode outside 0 to 4 casts the target to ClickHandler, with no null check.
            default:
                ((actions.ClickHandler) this.target).handleClick();
                return;
        }
    }
}
