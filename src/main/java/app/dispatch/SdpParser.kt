/*
 * Reads a session description (SDP): one "x=value" line per field. Fields before the first "m="
 * line describe the session; each "m=" line starts one media description with its own fields.
 * A line that is not "x=value" is malformed; a description without a session name ("s=") too.
 */
package app.dispatch

import errors.MalformedDataException

import java.util.regex.Pattern

object SdpParser {
    private val LINE_PATTERN = Pattern.compile("([a-z])=\\s?(.+)")

    class MediaDescription(@JvmField val media: String) {
        @JvmField
        val attributes = LinkedHashMap<String, String>()
    }

    class SessionDescription(@JvmField val sessionName: String) {
        @JvmField
        val attributes = LinkedHashMap<String, String>()

        @JvmField
        val media = ArrayList<MediaDescription>()
    }

    @JvmStatic
    fun parse(body: String): SessionDescription {
        var sessionName: String? = null
        val sessionAttributes = LinkedHashMap<String, String>()
        val media = ArrayList<MediaDescription>()
        for (line in body.split(Regex("\r?\n"))) {
            if (line.isEmpty()) {
                continue
            }
            val matcher = LINE_PATTERN.matcher(line)
            if (!matcher.matches()) {
                throw MalformedDataException.of("Malformed SDP line: $line", null)
            }
            val type = matcher.group(1)!!
            val value = matcher.group(2)!!
            when (type) {
                "s" -> sessionName = value
                "m" -> media.add(MediaDescription(value))
                "a" -> {
                    val colon = value.indexOf(':')
                    val name = if (colon < 0) value else value.substring(0, colon)
                    val attributeValue = if (colon < 0) "" else value.substring(colon + 1)
                    (media.lastOrNull()?.attributes ?: sessionAttributes)[name] = attributeValue
                }
            }
        }
        val description = SessionDescription(sessionName ?: throw MalformedDataException.of("Missing session name", null))
        description.attributes.putAll(sessionAttributes)
        description.media.addAll(media)
        return description
    }
}
