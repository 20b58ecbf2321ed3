/*
 * The targets TaskRunnable's kinds 0 to 3 act on: a state holder updated through its looper, the
 * network type watcher with its connectivity receiver and display-info callback, and the wake
 * lock controller.
 */
package app.tasks

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.telephony.TelephonyCallback
import android.telephony.TelephonyDisplayInfo
import androidx.annotation.RequiresApi
import shared.Holder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor

/** A state whose changes are announced on its looper's thread. */
class StateContainer(@JvmField var state: Any?, @JvmField val looperHandler: Any) {
    @JvmField
    val listeners = CopyOnWriteArrayList<(Any?) -> Unit>()
}

/** Posts runnables to one looper. */
class LooperHandler(@JvmField val handler: Handler) {
    fun post(runnable: Runnable): Boolean = handler.post(runnable)
}

/** Announces a state to the container's listeners, unless a newer state replaced it (kind 1). */
class StateUpdate(private val container: StateContainer, private val state: Any?, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1 && container.state !== state) return
        container.listeners.forEach { it(state) }
    }
}

/** Keeps the current network type code and tells its listeners when it changes. */
class NetworkTypeWatcher(@JvmField val executor: Executor) {
    @JvmField
    val listeners = CopyOnWriteArrayList<(Int) -> Unit>()

    @Volatile
    @JvmField
    var networkType = 0

    fun updateNetworkType(type: Int) {
        if (networkType == type) return
        networkType = type
        listeners.forEach { it(type) }
    }
}

/** Re-reads the network type (TaskRunnable kind 2) on each connectivity broadcast. */
class ConnectivityReceiver(@JvmField val owner: Any, private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (kind == 0) TaskRunnable(2, this, context).run()
    }
}

/** Reports 5G non-standalone networks as type 10 and others as 5. */
@RequiresApi(31)
class DisplayInfoCallback(private val watcher: NetworkTypeWatcher) : TelephonyCallback(), TelephonyCallback.DisplayInfoListener {
    override fun onDisplayInfoChanged(info: TelephonyDisplayInfo) {
        val override = info.overrideNetworkType
        val nr = override == 3 || override == 4 || override == 5
        watcher.updateNetworkType(if (nr) 10 else 5)
    }
}

/** Holds the wake lock (in manager) while playback wants it. */
class WakeLockController(@JvmField val manager: Holder)
