package app.notice

/**
 * A notice as the message codec carries it: its label, its name and the requests it holds.
 */
class NoticeEntry(
    @JvmField val label: String?,
    @JvmField val requests: List<*>?,
    @JvmField val name: String?,
)
