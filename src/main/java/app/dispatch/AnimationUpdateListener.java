/*
 * Forwards each ValueAnimator frame to a static L0_2 helper, together with the q7 and View
 * captured at construction, so one listener class serves two animation callbacks.
 */
package app.dispatch;

import android.animation.ValueAnimator;
import android.view.View;

import com.inmobi.media.L0_2;
import com.inmobi.media.q7;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final int mode;
    public final q7 target;
    public final View view;

    public AnimationUpdateListener(q7 target, View view, int mode) {
        this.mode = mode;
        this.target = target;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Mode 0 routes to L0_2.a; any other value, not only 1, routes to L0_2.b, so an unexpected
        // mode runs the second path instead of failing.
        switch (this.mode) {
            case 0:
                L0_2.a(this.target, this.view, valueAnimator);
                return;
            default:
                L0_2.b(this.target, this.view, valueAnimator);
                return;
        }
    }
}
