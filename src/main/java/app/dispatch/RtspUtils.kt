/*
 * Parsing and naming rules of RTSP messages: start lines, method names, session, Public and
 * WWW-Authenticate headers and the credentials in a URI.
 */
package app.dispatch

import android.net.Uri

import errors.MalformedDataException

import java.util.regex.Pattern

object RtspUtils {
    @JvmField
    val STATUS_LINE_PATTERN: Pattern = Pattern.compile("RTSP/1\\.0 (\\d+) (.+)")

    @JvmField
    val REQUEST_LINE_PATTERN: Pattern = Pattern.compile("([A-Z_]+) (.*) RTSP/1\\.0")

    const val LINE_SEPARATOR = "\r\n"

    private val SESSION_HEADER_PATTERN = Pattern.compile("([\\w$\\-_.+]+)(?:;\\s?timeout=(\\d+))?")
    private val DIGEST_PATTERN = Pattern.compile(
        "Digest realm=\"([^\"\\x00-\\x08\\x0A-\\x1f\\x7f]+)\",\\s?(?:domain=\"(.+)\",\\s?)?" +
            "nonce=\"([^\"\\x00-\\x08\\x0A-\\x1f\\x7f]+)\"(?:,\\s?opaque=\"([^\"\\x00-\\x08\\x0A-\\x1f\\x7f]+)\")?",
    )
    private val BASIC_PATTERN = Pattern.compile("Basic realm=\"([^\"\\x00-\\x08\\x0A-\\x1f\\x7f]+)\"")

    /** Session timeout when the Session header names none: 60 seconds. */
    const val DEFAULT_SESSION_TIMEOUT_MS = 60_000L

    private val METHOD_NAMES = arrayOf(
        null, "ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE", "PLAY", "PLAY_NOTIFY",
        "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN",
    )

    /** The request line name of a method code, 1 (ANNOUNCE) to 12 (TEARDOWN). */
    @JvmStatic
    fun methodName(method: Int): String =
        METHOD_NAMES.getOrNull(method) ?: throw IllegalStateException("Unknown method $method")

    /** The method code of a request line name; an unknown name is an IllegalArgumentException. */
    @JvmStatic
    fun parseMethod(name: String): Int {
        val index = METHOD_NAMES.indexOf(name)
        if (index <= 0) {
            throw IllegalArgumentException("Unknown RTSP method: $name")
        }
        return index
    }

    /** The method codes a Public header lists; none when the header is absent. */
    @JvmStatic
    fun parsePublicHeader(text: String?): List<Int> {
        if (text == null) {
            return emptyList()
        }
        return text.split(Regex(",\\s?")).map { parseMethod(it) }
    }

    /** The user and password in the URI's user info, or null when it has none. */
    @JvmStatic
    fun parseUserInfo(uri: Uri): Credentials? {
        val userInfo = uri.userInfo ?: return null
        val colon = userInfo.indexOf(':')
        if (colon < 0) {
            return null
        }
        return Credentials(userInfo.substring(0, colon), userInfo.substring(colon + 1))
    }

    /** The session id and its timeout, 60 seconds when the header gives none. */
    @JvmStatic
    fun parseSessionHeader(text: String): SessionHeader {
        val matcher = SESSION_HEADER_PATTERN.matcher(text)
        if (!matcher.matches()) {
            throw MalformedDataException.of(text, null)
        }
        val timeoutText = matcher.group(2)
        val timeoutMs = if (timeoutText == null) {
            DEFAULT_SESSION_TIMEOUT_MS
        } else {
            try {
                timeoutText.toLong() * 1000L
            } catch (e: NumberFormatException) {
                throw MalformedDataException.of(text, e)
            }
        }
        return SessionHeader(matcher.group(1), timeoutMs)
    }

    /** A WWW-Authenticate header: scheme 1 is Basic, scheme 2 Digest. */
    @JvmStatic
    fun parseAuthenticationHeader(text: String): AuthenticationInfo {
        val digest = DIGEST_PATTERN.matcher(text)
        if (digest.find()) {
            return AuthenticationInfo(2, digest.group(1)!!, digest.group(3)!!, digest.group(4) ?: "")
        }
        val basic = BASIC_PATTERN.matcher(text)
        if (basic.matches()) {
            return AuthenticationInfo(1, basic.group(1)!!, "", "")
        }
        throw MalformedDataException.of("Invalid WWW-Authenticate header $text", null)
    }

    class Credentials(@JvmField val username: String, @JvmField val password: String)

    class SessionHeader(@JvmField val id: String?, @JvmField val timeoutMs: Long)
}
