/*
 * The play range a server gives in a Range header, "npt=start-stop" in seconds; start "now" is 0.
 * Times are kept in milliseconds, and an open stop is unset.
 */
package app.dispatch

import errors.MalformedDataException

import java.util.regex.Pattern

class RangeInfo(@JvmField val start: Long, @JvmField val stop: Long) {
    companion object {
        const val TIME_UNSET = -9223372036854775807L

        private val NPT_PATTERN = Pattern.compile("npt=([.\\d]+|now)\\s?-\\s?([.\\d]+)?")

        /** A live range: from 0 with no end. */
        @JvmField
        val DEFAULT = RangeInfo(0L, TIME_UNSET)

        @JvmStatic
        fun parse(text: String): RangeInfo {
            val matcher = NPT_PATTERN.matcher(text)
            if (!matcher.matches()) {
                throw MalformedDataException.of(text, null)
            }
            val startText = matcher.group(1)!!
            try {
                val start = if (startText == "now") 0L else (startText.toFloat() * 1000).toLong()
                val stopText = matcher.group(2)
                val stop = if (stopText == null) TIME_UNSET else (stopText.toFloat() * 1000).toLong()
                if (stop != TIME_UNSET && stop < start) {
                    throw MalformedDataException.of(text, null)
                }
                return RangeInfo(start, stop)
            } catch (e: NumberFormatException) {
                throw MalformedDataException.of(text, e)
            }
        }
    }
}
