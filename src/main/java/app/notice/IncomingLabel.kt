/*
 * Call kind and caller name. copyWith blanks control and format characters, trims the name, caps
 * it at 100 characters and keeps it only on a media signal. An unrecognized kind keeps the old
 * one.
 */
package app.notice

internal data class IncomingLabel(val kind: CallType?, val name: String?) {
    fun copyWith(kindValue: Any?, nameValue: Any?, mediaSignal: Boolean): IncomingLabel {
        val parsedName = (nameValue as? String)
            ?.replace(CONTROL_CHARACTERS, " ")
            ?.trim()
            ?.take(100)
            ?.takeIf { it.isNotEmpty() }
        val nextName = if (mediaSignal) parsedName else null
        val nextKind = LabelParser.parseKind(kindValue) ?: kind
        return IncomingLabel(nextKind, nextName)
    }

    private companion object {
        private val CONTROL_CHARACTERS = Regex("[\\p{Cc}\\p{Cf}]")
    }
}
