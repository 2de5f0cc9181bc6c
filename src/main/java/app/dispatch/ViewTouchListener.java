/*
 * Touch listener bound to one w3_2 instance: each touch goes, with that instance, the View and the
 * MotionEvent, to one of four static w3_2 methods chosen by mode, whose boolean becomes the result
 * of onTouch.
 */
package app.dispatch;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.w3_2;

public final class ViewTouchListener implements View.OnTouchListener {

    public final int mode;
    public final w3_2 target;

    public ViewTouchListener(w3_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                return w3_2.c(this.target, view, motionEvent);
            case 1:
                return w3_2.a(this.target, view, motionEvent);
            case 2:
                return w3_2.b(this.target, view, motionEvent);
            // Mode 0 maps to c, not a, and any value above 2 reaches d.
            default:
                return w3_2.d(this.target, view, motionEvent);
        }
    }
}
