/*
 * Acts as a touch listener with no state but its mode, forwarding each touch to one of four static
 * handlers and returning that handler's result as the consumed flag.
 */
package app.dispatch;

import android.view.MotionEvent;
import android.view.View;

import com.applovin.impl.t1_2;
import com.inmobi.media.M6;
import com.inmobi.media.za;

public final class ViewTouchDispatcher implements View.OnTouchListener {

    public final int mode;

    public ViewTouchDispatcher(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                return M6.a(view, motionEvent);
            case 1:
                return za.a(view, motionEvent);
            case 2:
                return com.applovin.impl.adview.b_2.c(view, motionEvent);
            default:
                // Modes above 2 reach t1_2.E; a true result from onTouch tells Android the event
                // was consumed.
                return t1_2.E(view, motionEvent);
        }
    }
}
