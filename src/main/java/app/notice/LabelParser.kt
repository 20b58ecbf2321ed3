/*
 * Maps voice and video strings to call types, anything else to null.
 */
package app.notice

internal object LabelParser {
    fun parseKind(value: Any?) = when (value as? String) {
        "voice" -> CallType.VOICE
        "video" -> CallType.VIDEO
        else -> null
    }
}
