package app.tasks

/**
 * The listeners one event is sent to: send records the event under its flag (-1 for none) for
 * each listener.
 */
class RtspHeaders {
    @JvmField
    val listeners = ArrayList<(Int, Any) -> Unit>()

    fun send(flag: Int, event: Any) {
        listeners.forEach { it(flag, event) }
    }
}
