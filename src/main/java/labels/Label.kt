package labels

/** A contact row's label: one of the kind's type names, or "custom" with its own value. */
data class Label(val type: String, val value: String? = null)
