package app.notice

/**
 * A one-argument callback bound to its KeepAliveTask. Kind 18 is the batching channel's
 * undelivered-element handler: an item the channel drops goes to the owner's overflow handler.
 */
class TaskCallback(@JvmField val owner: KeepAliveTask, @JvmField val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        if (kind == 18) {
            (owner.first as (List<Any?>) -> Unit).invoke(listOf(value))
        }
    }
}
