/* A call notice a screen works on: its store key and the payload the Dart side gets. */
package app.notice

class ActiveCall(val key: String, val payload: Payload) {
    class Payload(val accountId: String?, private val values: Map<String, String>) {
        fun toMap(): Map<String, String> = values
    }

    companion object {
        internal fun of(entry: SystemNoticeEntry) =
            ActiveCall(entry.key, Payload(entry.ref.account, entry.ref.payload))
    }
}
