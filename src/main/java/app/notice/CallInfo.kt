package app.notice

/** The text that names a caller in the incoming call notice. */
data class CallInfo(val name: String, val detail: String? = null)
