/*
 * Immutable notice record; withState copies it with only the state changed.
 */
package app.notice

internal data class SystemNoticeEntry(val ref: SystemNoticeRef, val key: String, val state: String) {
    fun withState(state: String) = SystemNoticeEntry(ref, key, state)
}
