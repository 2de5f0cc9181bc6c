/*
 * Ties a dialog button to a JsResult, the WebView handle for a pending JavaScript dialog, so that
 * a static za method can complete it.
 */
package app.dispatch;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.za;

public final class JsResultClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final JsResult result;

    public JsResultClickListener(JsResult jsResult, int mode) {
        this.mode = mode;
        this.result = jsResult;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Modes 0 and 1 call za.a and za.b; any other value reaches za.c. Each call also gets the
        // dialog and the which value of the pressed button.
        switch (this.mode) {
            case 0:
                za.a(this.result, dialogInterface, which);
                return;
            case 1:
                za.b(this.result, dialogInterface, which);
                return;
            default:
                za.c(this.result, dialogInterface, which);
                return;
        }
    }
}
