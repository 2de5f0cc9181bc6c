/*
 * Lets a dialog button handler reach a static za method, passing the geolocation permission
 * callback and the requesting origin captured at construction, plus the dialog and the pressed
 * button.
 */
package app.dispatch;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.za;

public final class GeolocationClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final GeolocationPermissions.Callback callback;
    public final String origin;

    public GeolocationClickListener(GeolocationPermissions.Callback callback, String origin, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Mode 0 calls za.a and every other mode calls za.b; both get the same four values,
        // including the which value Android passes for the pressed button.
        switch (this.mode) {
            case 0:
                za.a(this.callback, this.origin, dialogInterface, which);
                return;
            default:
                za.b(this.callback, this.origin, dialogInterface, which);
                return;
        }
    }
}
