/*
 * Packs up to three captured arguments and an integer selector into one Runnable, so a single
 * class can be posted to a Handler or Executor for many different deferred calls. run switches on
 * kind, casts each slot to the type that branch expects, and forwards the values, mostly to static
 * helpers. The two secondary constructors fix the slot order and the selector for kinds 11 and 3.
 * SafeResult.postResult posts kind 0 to send a channel event on the main thread.
 */
package app.flutter.bridge

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.m0_2
import androidx.fragment.app.r0_2
import androidx.fragment.app.y0_2

import callbacks.ResultCallback

import com.applovin.impl.a1_2
import com.applovin.impl.d5_2
import com.applovin.impl.g4_2
import com.applovin.impl.l2_2
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.q0_2
import com.applovin.impl.q4_2
import com.applovin.impl.r4_2
import com.applovin.impl.s3_2
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.u0_2
import com.applovin.impl.x7
import com.applovin.impl.y1_2
import com.applovin.impl.z1
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdReviewListener
import com.applovin.mediation.MaxError
import com.applovin.sdk.AppLovinPostbackListener
import com.google.ads.mediation.mintegral.MintegralMediationAdapter
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.Ba
import com.inmobi.media.C0_2
import com.inmobi.media.L7
import com.inmobi.media.Ob
import com.inmobi.media.R7
import com.inmobi.media.Sb
import com.inmobi.media.T1_2
import com.inmobi.media.Z1_2
import com.inmobi.media.h6
import com.inmobi.media.i2_2
import com.inmobi.media.ia
import com.inmobi.media.jd
import com.inmobi.media.tc
import com.inmobi.media.w5
import com.inmobi.media.wc
import com.inmobi.media.yd
import com.inmobi.unifiedId.InMobiUnifiedIdInterface

import emoji.EmojiLoader

import fontconfig.FontConfigs

import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

import loading.LoadCallback

import media.MediaCallback
import media.MediaTask

import mediation.InitListener

import metadata.ExecutorLoadCallback
import metadata.FontMetadataLoader
import metadata.MetadataLoader

import org.json.JSONObject

/** Runs one of several deferred calls, chosen by [kind], with up to three captured arguments. */
class DispatchTask(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : Runnable {

    /**
     * The adapter argument is not stored. The settings map goes in first, the context in second
     * and the callback in third, with kind 11, which is the order the kind 11 branch reads them
     * back.
     */
    constructor(
        adapter: MintegralMediationAdapter?,
        settings: Map<*, *>?,
        context: Context?,
        callback: InitializationCompleteCallback?,
    ) : this(settings, context, callback, 11)

    /**
     * Swaps the order so that values goes in first and name in second. The kind 3 branch undoes
     * this by passing second as the String argument of Ob.c.
     */
    constructor(name: String?, values: Map<*, *>?, target: Sb?) : this(values, name, target, 3)

    /**
     * Each branch trusts that the constructor filled the slots with the types it casts to. A
     * mismatch, or a null slot where a non-null cast is made, throws ClassCastException or
     * NullPointerException on the thread that runs the task.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            // Posted by SafeResult.postResult with the SafeResult in first, the event name in
            // second and the payload in third. Passing null as the callback means no reply from
            // the Dart side is awaited, and the call does not touch SafeResult.replied.
            0 -> (first as SafeResult).channel.invokeMethod(second as String, third, null)
            1 -> C0_2.a(first as C0_2, second as MediaTask, third as MediaCallback)
            2 -> L7.a(first as L7, second as R7, third as ViewGroup)
            3 -> Ob.c(second as String, first as Map<*, *>, third as Sb)
            // The order differs from the receiver here: the T1_2 is read from first and the Z1_2
            // from second.
            4 -> Z1_2.a(first as T1_2, second as Z1_2, third as Handler)
            5 -> i2_2.a(first as i2_2, second as ViewGroup, third as yd)
            6 -> ia.a(first as ia, second as h6, third as JSONObject)
            7 -> jd.a(first as AdConfig.WebAssetCacheConfig, second as jd, third as Context)
            8 -> tc.a(first as C0_2, second as tc, third as InMobiAdRequestStatus)
            9 -> w5.a(first as w5, second as Ba, third as Context)
            10 -> wc.b(first as InMobiUnifiedIdInterface, second as JSONObject, third as Error)
            11 -> {
                // The settings map is cast unchecked to Map<String, String>. Entries that are not
                // strings are not detected at this point.
                val sdk = MintegralMediationAdapter.b
                val callback = third as InitializationCompleteCallback
                val context = second as Context
                // The listener wraps the same context and callback. Whatever it reports reaches
                // the InitializationCompleteCallback given to the constructor.
                val listener = InitListener(11, context, callback)
                sdk.init(first as Map<String, String>, context, listener)
            }
            12 -> {
                val viewGroup = first as ViewGroup
                val host = second as View
                val layoutParams = third as androidx.fragment.app.d_2
                // Ends the pending view transition for host on viewGroup before passing the
                // captured object on.
                viewGroup.endViewTransition(host)
                layoutParams.c.a.c(layoutParams)
            }
            13 -> {
                val controller = third as androidx.fragment.app.n_2
                val inFragment = (first as y0_2).c
                val outFragment = (second as y0_2).c
                val impl: r0_2 = m0_2.a
                if (controller.o) {
                    outFragment.getEnterTransitionCallback()
                } else {
                    inFragment.getEnterTransitionCallback()
                }
            }
            14 -> {
                val initializer = first as EmojiLoader
                val config = second as LoadCallback
                val executor = third as ThreadPoolExecutor
                // Every failure inside this block lands in the catch below. That includes a null
                // font config, a loader that is not a FontMetadataLoader, and exceptions thrown by
                // load. On success the executor is left running.
                try {
                    val emojiCompatLocked = FontConfigs.create(initializer.context as Context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val metadataLoader = (emojiCompatLocked.b as MetadataLoader) as FontMetadataLoader
                    // The executor is assigned under the loader's own lock, and this happens
                    // before load is called.
                    synchronized(metadataLoader.lock) {
                        metadataLoader.executor = executor
                    }
                    (emojiCompatLocked.b as MetadataLoader).load(ExecutorLoadCallback(config, executor))
                } catch (e: Throwable) {
                    // The failure is reported to the same LoadCallback that load would have used.
                    // The executor is then shut down so its threads do not outlive the failed
                    // load.
                    config.onFailed(e)
                    executor.shutdown()
                }
            }
            // From here on, each kind passes first, second and third in that order. A caller
            // building one of these tasks must put the arguments in that slot order.
            15 -> a1_2.c(first as a1_2, second as com.applovin.impl.sdk.ad.b_2, third as ResultCallback)
            16 -> a1_2.a(first as a1_2, second as List<*>, third as ResultCallback)
            17 -> com.applovin.impl.adview.a_2.m(first as com.applovin.impl.adview.a_2, second as String, third as String)
            18 -> d5_2.e(first as d5_2, second as r4_2, third as q4_2.a_2)
            19 -> g4_2.a(first as g4_2, second as Executor, third as g4_2.b_2)
            20 -> l2_2.B(first as MaxAdReviewListener, second as String, third as MaxAd)
            21 -> MaxAdViewImpl.m(first as MaxAdViewImpl, second as com.applovin.impl.mediation.ads.a_2.a_3, third as com.applovin.impl.mediation.d_2.b_2)
            22 -> MaxFullscreenAdImpl.b_2.a(first as MaxFullscreenAdImpl.b_2, second as String, third as MaxError)
            23 -> s3_2.d(first as s3_2, second as String, third as Runnable)
            24 -> s3_2.g(first as s3_2, second as View, third as List<*>)
            25 -> com.applovin.impl.sdk.network.b_2.e(
                first as com.applovin.impl.sdk.network.b_2,
                second as com.applovin.impl.sdk.network.d_2,
                third as AppLovinPostbackListener
            )
            26 -> ImageViewUtils.g(first as com.applovin.impl.sdk.j_2, second as Bitmap, third as ImageView)
            27 -> u0_2.b(first as u0_2, second as q0_2, third as Activity)
            28 -> x7.f(first as x7, second as com.applovin.impl.sdk.network.e_2, third as AppLovinPostbackListener)
            else -> z1.b(first as z1, second as y1_2, third as List<*>)
        }
    }
}
