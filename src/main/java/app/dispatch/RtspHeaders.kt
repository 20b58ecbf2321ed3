/*
 * The headers of one RTSP message. Names are stored in their canonical spelling, so lookups
 * ignore case for the standard headers; a name may carry several values, kept in order.
 */
package app.dispatch

import headers.HeaderBuilder

import java.util.Collections

class RtspHeaders(builder: HeaderBuilder) {
    @JvmField
    val entries: HeaderMap

    init {
        val map = LinkedHashMap<String, MutableList<String>>()
        for (pair in builder.pairs) {
            map.getOrPut(canonicalName(pair[0])) { ArrayList() }.add(pair[1])
        }
        entries = HeaderMap(map)
    }

    /** The last value given for the header, or null when it is absent. */
    fun value(name: String): String? = entries.get(canonicalName(name)).lastOrNull()

    companion object {
        private val STANDARD_NAMES = listOf(
            "Accept", "Allow", "Authorization", "Bandwidth", "Blocksize", "Cache-Control", "Connection",
            "Content-Base", "Content-Encoding", "Content-Language", "Content-Length", "Content-Location",
            "Content-Type", "CSeq", "Date", "Expires", "Location", "Proxy-Authenticate", "Proxy-Require",
            "Public", "Range", "RTP-Info", "RTCP-Interval", "Scale", "Session", "Speed", "Supported",
            "Timestamp", "Transport", "User-Agent", "Via", "WWW-Authenticate",
        )

        /** The standard spelling of a header name, matched ignoring case; other names stay as given. */
        @JvmStatic
        fun canonicalName(name: String): String = STANDARD_NAMES.firstOrNull { it.equals(name, ignoreCase = true) } ?: name
    }
}

/** Header values by canonical name, in the order the names first appeared. */
class HeaderMap(@JvmField val backingMap: Map<String, List<String>>) {
    fun get(name: String): List<String> = backingMap[name] ?: emptyList()
}

/** An iterator that can't remove from the collection it walks. */
internal fun <E> Collection<E>.unmodifiableIterator(): Iterator<E> = Collections.unmodifiableCollection(this).iterator()
