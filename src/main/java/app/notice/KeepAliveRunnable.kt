package app.notice

/**
 * The keep-alive step a kind-0 KeepAliveTask schedules on KeepAliveBus.handler; release
 * unschedules it.
 */
class KeepAliveRunnable(@JvmField val owner: KeepAliveTask, @JvmField val kind: Int) : Runnable {
    override fun run() {}
}
