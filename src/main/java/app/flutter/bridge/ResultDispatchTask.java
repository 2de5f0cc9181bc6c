/*
 * Defers one call taking up to two arguments until run() is invoked. The constructor stores a kind
 * and two Object slots. run() switches on kind, casts the slots to the types that case expects,
 * makes one call and returns. Cases 0 and 1 deliver a value to a SafeResult delegate or a
 * TypefaceCallback. The remaining cases hand both slots to static methods, and any kind above 28
 * or below 0 falls to the default branch.
 */
package app.flutter.bridge;

import android.app.ApplicationExitInfo;
import android.content.Context;
import android.graphics.Typeface;
import android.view.WindowInsets;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAudio;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.media.Ba;
import com.inmobi.media.C0_2;
import com.inmobi.media.H5;
import com.inmobi.media.K8;
import com.inmobi.media.L4_2;
import com.inmobi.media.M0_2;
import com.inmobi.media.M5;
import com.inmobi.media.N1_2;
import com.inmobi.media.N5;
import com.inmobi.media.P1_2;
import com.inmobi.media.P6;
import com.inmobi.media.R5;
import com.inmobi.media.Sa;
import com.inmobi.media.T0_2;
import com.inmobi.media.T1_2;
import com.inmobi.media.Tc;
import com.inmobi.media.V9;
import com.inmobi.media.Va;
import com.inmobi.media.W9;
import com.inmobi.media.Y7;
import com.inmobi.media.Yb;
import com.inmobi.media.b8;
import com.inmobi.media.d1;
import com.inmobi.media.f2_2;
import com.inmobi.media.j8;
import com.inmobi.media.k7;
import com.inmobi.media.m6;
import com.inmobi.media.n1_2;
import com.inmobi.media.o1_2;
import com.inmobi.media.pc;
import com.inmobi.media.t3_2;
import com.inmobi.media.tc;

import fonts.TypefaceCallback;

import functions.Action;
import functions.Handler;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public final class ResultDispatchTask implements Runnable {
    // Selects which call run() performs.
    public final int kind;
    /**
     * Slot order matches argument order for most calls. Cases 4, 14, 15 and 22 to 24 put a Context
     * or another helper in a different position, so check the cast before reusing a kind.
     */
    public final Object first;
    public final Object second;

    /**
     * Takes kind first, then the two slots, unlike the other dispatch tasks, which take kind last.
     */
    public ResultDispatchTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((SafeResult) this.first).delegate.success(this.second);
                return;
            case 1:
                ((TypefaceCallback) this.first).onTypefaceLoaded((Typeface) this.second);
                return;
            case 2:
                InMobiBanner.a((InMobiBanner) this.first, (Action) this.second);
                return;
            case 3:
                Ba.a((Ba) this.first, (String) this.second);
                return;
            case 4:
                C0_2.a((Context) this.first, (C0_2) this.second);
                return;
            case 5:
                C0_2.a((C0_2) this.first, (JSONObject) this.second);
                return;
            case 6:
                C0_2.a((C0_2) this.first, (Yb) this.second);
                return;
            case 7:
                H5.a((H5) this.first, (j8) this.second);
                return;
            case 8:
                // Calls the static K8.a with a Y7 and a b8 rather than a K8 instance.
                K8.a((Y7) this.first, (b8) this.second);
                return;
            case 9:
                M0_2.a((M0_2) this.first, (ApplicationExitInfo) this.second);
                return;
            case 10:
                M5.a((M5) this.first, (P1_2) this.second);
                return;
            case 11:
                P6.a((N1_2) this.first, (P6) this.second);
                return;
            case 12:
                R5.a((LinkedHashMap) this.first, (N5) this.second);
                return;
            case 13:
                Sa.a((Sa) this.first, (Va) this.second);
                return;
            case 14:
                T0_2.a((Context) this.first, (T0_2) this.second);
                return;
            case 15:
                W9.a((Handler) this.first, (V9) this.second);
                return;
            case 16:
                d1.b((com.inmobi.media.k_2) this.first, (String) this.second);
                return;
            case 17:
                f2_2.a((T1_2) this.first, (L4_2) this.second);
                return;
            case 18:
                k7.a((k7) this.first, (Tc) this.second);
                return;
            case 19:
                m6.a((m6) this.first, (Context) this.second);
                return;
            case 20:
                o1_2.a((o1_2) this.first, (InMobiAudio) this.second);
                return;
            case 21:
                // The value is passed uncast, so any type is accepted here.
                pc.a((pc) this.first, this.second);
                return;
            case 22:
                // The Integer cast fails at run time if first holds a different boxed type.
                t3_2.a((Integer) this.first, (Context) this.second);
                return;
            case 23:
                t3_2.b((WindowInsets) this.first, (Context) this.second);
                return;
            case 24:
                Context context = (Context) this.second;
                t3_2.a((LinkedHashMap) this.first, context);
                return;
            case 25:
                // Cases 25 to 28 and the default all call tc.a. The static cast of second decides
                // which overload Java picks, so changing a cast changes the method that runs.
                tc.a((tc) this.first, (n1_2) this.second);
                return;
            case 26:
                tc.a((tc) this.first, (Yb) this.second);
                return;
            case 27:
                tc.a((tc) this.first, (String) this.second);
                return;
            case 28:
                // second must be a byte array here; a String goes through case 27 instead.
                tc.a((tc) this.first, (byte[]) this.second);
                return;
            // Any kind outside 0 to 28 is treated as the AdMetaInfo call.
            default:
                tc.a((tc) this.first, (AdMetaInfo) this.second);
                return;
        }
    }
}
