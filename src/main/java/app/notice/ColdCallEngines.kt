/*
 * A call notice that arrives while no screen is open gets its own engine session (TaskRunnable
 * kinds 17 and 11): the session runs the Dart identity entry point until the notice's deadline or
 * until the notice goes.
 * Only one session is current at a time.
 */
package app.notice

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import channel.PlatformChannel
import embedding.EngineHost
import java.util.concurrent.atomic.AtomicReference

object ColdCallEngines {
    @JvmField
    var current: ColdCallSession? = null

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /** Ends the current session when its notice [key] goes. */
    fun noticeGone(key: String) {
        current?.let { if ((it.entry as SystemNoticeEntry).key == key) handler.post(it.timeout as Runnable) }
    }
}

/** The engine session started for one notice. */
class ColdCallSession(@JvmField val context: Context, @JvmField val entry: Any) {
    @JvmField
    var engine: EngineHost? = null

    @JvmField
    var channel: PlatformChannel? = null

    @JvmField
    val timeout: Any = SessionTimeout(this)

    /** Stops the timeout, destroys the engine and stops being current. */
    fun destroy() {
        ColdCallEngines.handler.removeCallbacks(timeout as Runnable)
        channel?.setHandler(null)
        channel = null
        engine?.destroy()
        engine = null
        if (ColdCallEngines.current === this) ColdCallEngines.current = null
    }
}

/** Ends the session when the notice's deadline passes. */
class SessionTimeout(private val session: ColdCallSession) : Runnable {
    override fun run() = session.destroy()
}

/** The open screen and its channel; a notice reaches the app through it when one is open. */
class ActiveScreen(@JvmField val activity: Activity, @JvmField val channel: PlatformChannel) {
    companion object {
        @JvmField
        val current = AtomicReference<ActiveScreen?>()
    }
}
