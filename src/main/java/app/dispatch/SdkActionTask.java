/*
 * Wraps a single static call with no arguments as a Runnable chosen by mode, so one class can
 * carry many deferred steps without a separate class per call. Only the mode is captured, so each
 * run depends only on whatever state those static methods keep.
 */
package app.dispatch;

import com.applovin.impl.z6;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.inmobi.media.P4_2;
import com.inmobi.media.f2_2;
import com.inmobi.media.k3_2;
import com.inmobi.media.ka;
import com.inmobi.media.mc;
import com.inmobi.media.qc;
import com.inmobi.media.u2_2;
import com.inmobi.media.ud;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.unifiedId.InMobiUnifiedIdService;

import io.flutter.plugins.firebase.crashlytics.FlutterFirebaseCrashlyticsPlugin;

public final class SdkActionTask implements Runnable {

    /**
     * Modes 0 to 16 each have their own branch; any other value reaches the default branch.
     */
    public final int mode;

    public SdkActionTask(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        // Modes 2 to 5 all call k3_2 and modes 6 and 7 both call ka, each with a different method.
        switch (this.mode) {
            case 0:
                P4_2.c();
                return;
            case 1:
                f2_2.a();
                return;
            case 2:
                k3_2.K();
                return;
            case 3:
                k3_2.M();
                return;
            case 4:
                k3_2.O();
                return;
            case 5:
                k3_2.Q();
                return;
            case 6:
                ka.a();
                return;
            case 7:
                ka.c();
                return;
            case 8:
                mc.b();
                return;
            case 9:
                qc.f();
                return;
            case 10:
                u2_2.a();
                return;
            case 11:
                ud.b();
                return;
            case 12:
                InMobiSdk.b();
                return;
            case 13:
                InMobiUnifiedIdService.a();
                return;
            case 14:
                z6.c();
                return;
            case 15:
                CrashlyticsWorker.c();
                return;
            case 16:
                // Mode 16 calls nothing; it only reads a static field, which runs the class's
                // static initialization the first time, unless that field is a compile-time
                // constant.
                int unusedValue = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            default:
                // Any mode above 16 reaches FlutterFirebaseCrashlyticsPlugin.d.
                FlutterFirebaseCrashlyticsPlugin.d();
                return;
        }
    }
}
