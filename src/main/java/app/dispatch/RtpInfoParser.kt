/*
 * Reads an RTP-Info header: for each track its URL, first sequence number and RTP time, as
 * "url=...;seq=...;rtptime=..." entries separated by commas. A relative URL is resolved against
 * the session URI. An entry without url, or with neither seq nor rtptime, is malformed.
 */
package app.dispatch

import android.net.Uri

import collect.FixedList

import errors.MalformedDataException

object RtpInfoParser {
    class TrackTiming(@JvmField val uri: Uri, @JvmField val sequenceNumber: Int, @JvmField val rtpTimestamp: Long)

    @JvmStatic
    fun parse(sessionUri: Uri, text: String): FixedList<TrackTiming> {
        val timings = ArrayList<TrackTiming>()
        for (entry in text.split(",")) {
            var uri: Uri? = null
            var sequenceNumber = -1
            var rtpTimestamp = -1L
            for (attribute in entry.trim().split(";")) {
                val equals = attribute.indexOf('=')
                if (equals < 0) {
                    throw MalformedDataException.of(attribute, null)
                }
                val name = attribute.substring(0, equals).trim()
                val value = attribute.substring(equals + 1).trim()
                try {
                    when (name) {
                        "url" -> uri = resolve(sessionUri, value)
                        "seq" -> sequenceNumber = value.toInt()
                        "rtptime" -> rtpTimestamp = value.toLong()
                        else -> throw MalformedDataException.of(name, null)
                    }
                } catch (e: NumberFormatException) {
                    throw MalformedDataException.of(value, e)
                }
            }
            if (uri == null || (sequenceNumber == -1 && rtpTimestamp == -1L)) {
                throw MalformedDataException.of(entry, null)
            }
            timings.add(TrackTiming(uri, sequenceNumber, rtpTimestamp))
        }
        return FixedList.copyOf(timings)
    }

    private fun resolve(sessionUri: Uri, url: String): Uri {
        val uri = Uri.parse(url)
        if (uri.isAbsolute) {
            return uri
        }
        val base = sessionUri.toString().trimEnd('/')
        return Uri.parse("$base/${url.trimStart('/')}")
    }
}
