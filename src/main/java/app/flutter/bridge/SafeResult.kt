package app.flutter.bridge

import android.os.Handler
import android.os.Looper

import io.flutter.plugin.common.MethodChannel

/**
 * Guards a Flutter [MethodChannel.Result] so that only the first reply is sent,
 * posted on the main thread.
 */
class SafeResult(
    safeChannel: MethodChannel,
    @JvmField val delegate: MethodChannel.Result?,
) : MethodChannel.Result {

    @JvmField
    val channel: MethodChannel = safeChannel

    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    // Set by the first reply; later replies are ignored.
    @JvmField
    var replied = false

    /**
     * replied is checked and set without a lock, so only-once holds when all replies come from one
     * thread.
     */
    override fun success(result: Any?) {
        if (!replied) {
            replied = true
            // Posting defers the reply to the main looper, so the caller may reply from any
            // thread.
            mainHandler.post(PairDispatchTask(0, this, result))
        }
    }

    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        if (!replied) {
            replied = true
            mainHandler.post(QuadDispatchTask(this, errorCode, errorMessage, errorDetails, 0))
        }
    }

    override fun notImplemented() {
        if (!replied) {
            replied = true
            mainHandler.post(ActionDispatchTask(this, 0))
        }
    }

    /**
     * Invokes [event] with [data] on [channel] from the main thread. This is not a
     * reply and does not set [replied].
     */
    fun postResult(event: String?, data: Any?) {
        // Kind 0 sends event and data through channel.invokeMethod on the main thread.
        mainHandler.post(DispatchTask(this, event, data, 0))
    }
}
