/*
 * Answers a pending media save with an error on the UI thread. The kind names the request's type
 * (1 document, 2 audio, 3 image, 4 video) and is the TaskDispatcher kind that fails it.
 */
package app.notice

class SaveFailureTask(
    @JvmField val pending: Any,
    @JvmField val code: String,
    @JvmField val message: String?,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        TaskDispatcher(pending, code, message, kind).run()
    }
}
