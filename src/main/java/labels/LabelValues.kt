package labels

/** The TYPE code and, for a custom label, the LABEL text of a contacts data row. */
data class LabelValues(val type: Int, val label: String?)

internal fun labelFor(types: Map<String, Int>, custom: Int, fallback: Int, type: String, value: String?): LabelValues {
    val code = types[type.lowercase()]
    return when {
        code != null -> LabelValues(code, null)
        type.lowercase() == "custom" || !value.isNullOrEmpty() -> LabelValues(custom, value ?: type)
        else -> LabelValues(fallback, null)
    }
}
