/*
 * Defers one call on a single stored target until run() is invoked, acting as a one-argument
 * dispatch table. The constructor records the target and an integer kind. run() switches on kind,
 * casts the target to the type that case expects, makes exactly one call and returns. Kinds 0 to
 * 28 each select their own call and every other value falls to the default branch. The only state
 * run() changes itself is the cleared runnable in case 28.
 */
package app.flutter.bridge;

import android.net.Network;
import android.webkit.WebView;

import androidx.activity.o_2;

import com.inmobi.ads.InMobiAudio;
import com.inmobi.media.Fa;
import com.inmobi.media.G9;
import com.inmobi.media.H6;
import com.inmobi.media.I1;
import com.inmobi.media.J2_2;
import com.inmobi.media.Kc;
import com.inmobi.media.M0_2;
import com.inmobi.media.N_2;
import com.inmobi.media.P_2;
import com.inmobi.media.S2_2;
import com.inmobi.media.Y1_2;
import com.inmobi.media.a4_2;
import com.inmobi.media.d1;
import com.inmobi.media.ed;
import com.inmobi.media.fd;
import com.inmobi.media.h1_2;
import com.inmobi.media.l0_2;
import com.inmobi.media.m0_2;
import com.inmobi.media.o1_2;
import com.inmobi.media.q1_2;
import com.inmobi.media.s2_2;
import com.inmobi.media.v4_2;
import com.inmobi.media.w3_2;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.inmobi.unifiedId.InMobiUnifiedIdService;
import com.inmobi.unifiedId.InMobiUserDataModel;

import functions.Action;

import java.util.ArrayList;

import org.json.JSONObject;

public final class ActionDispatchTask implements Runnable {
    // Selects which call run() performs.
    public final int kind;
    /**
     * Argument for the chosen call; its runtime type must match the cast in the case selected by
     * kind, otherwise run() throws ClassCastException.
     */
    public final Object target;

    /**
     * Argument order is target first, then kind, unlike ResultDispatchTask, which takes kind
     * first.
     */
    public ActionDispatchTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each case casts and calls once and then returns, so no case falls through into the next.
        switch (this.kind) {
            // Unwraps the SafeResult and reports notImplemented directly on its delegate.
            case 0:
                ((SafeResult) this.target).delegate.notImplemented();
                return;
            case 1:
                InMobiAudio.a((InMobiAudio) this.target);
                return;
            case 2:
                Fa.a((Fa) this.target);
                return;
            case 3:
                G9.b((JSONObject) this.target);
                return;
            case 4:
                H6.a((H6) this.target);
                return;
            case 5:
                I1.a((I1) this.target);
                return;
            case 6:
                J2_2.a((J2_2) this.target);
                return;
            case 7:
                Kc.a((Kc) this.target);
                return;
            case 8:
                M0_2.a((M0_2) this.target);
                return;
            case 9:
                N_2.a((N_2) this.target);
                return;
            case 10:
                P_2.b((com.inmobi.media.d_2) this.target);
                return;
            case 11:
                // The target goes through two casts, first to c_2 and then to Action, and both
                // must succeed before P_2.a runs.
                P_2.a((Action) (com.inmobi.media.c_2) this.target);
                return;
            case 12:
                // Here the target is a platform Network object rather than an SDK object, and it
                // goes to a static call.
                S2_2.b((Network) this.target);
                return;
            case 13:
                Y1_2.a((WebView) this.target);
                return;
            case 14:
                a4_2.a((a4_2) this.target);
                return;
            case 15:
                com.inmobi.media.b_2.b((com.inmobi.media.b_2) this.target);
                return;
            case 16:
                d1.b((com.inmobi.media.k_2) this.target);
                return;
            case 17:
                d1.b((String) this.target);
                return;
            case 18:
                ed.a((fd) this.target);
                return;
            case 19:
                h1_2.a((h1_2) this.target);
                return;
            case 20:
                // The static call is on l0_2 but the target is cast to m0_2, so the stored object
                // must be an m0_2.
                l0_2.a((m0_2) this.target);
                return;
            case 21:
                o1_2.a((o1_2) this.target);
                return;
            case 22:
                q1_2.a((q1_2) this.target);
                return;
            case 23:
                s2_2.a((ArrayList) this.target);
                return;
            case 24:
                v4_2.a((w3_2) this.target);
                return;
            case 25:
                InMobiUnifiedIdService.a((InMobiUserDataModel) this.target);
                return;
            case 26:
                InMobiUnifiedIdService.b((InMobiUnifiedIdInterface) this.target);
                return;
            case 27:
                ((androidx.activity.n_2) this.target).invalidateMenu();
                return;
            case 28:
                // Runs the pending runnable once, then clears it.
                androidx.activity.m_2 holder = (androidx.activity.m_2) this.target;
                Runnable runnable = holder.b;
                if (runnable != null) {
                    runnable.run();
                    // Cleared only after the runnable returns normally, so running the task again
                    // does nothing. If the runnable throws, the field stays set.
                    holder.b = null;
                    return;
                }
                return;
            // Reached by any kind outside 0 to 28, negatives included, so a bad kind shows up as a
            // ClassCastException here rather than a no-op.
            default:
                o_2.a((o_2) this.target);
                return;
        }
    }
}
