/*
 * What a server asked for in WWW-Authenticate, and the Authorization header that answers it:
 * Basic sends the user and password in Base64, Digest sends an MD5 response over the nonce.
 */
package app.dispatch

import android.net.Uri
import android.util.Base64

import java.security.MessageDigest

class AuthenticationInfo(
    @JvmField val scheme: Int,
    @JvmField val realm: String,
    @JvmField val nonce: String,
    @JvmField val opaque: String,
) {
    fun authorizationHeader(credentials: RtspUtils.Credentials, uri: Uri, method: Int): String {
        if (scheme == 1) {
            val pair = credentials.username + ":" + credentials.password
            return "Basic " + Base64.encodeToString(pair.toByteArray(), Base64.NO_WRAP)
        }
        val ha1 = md5(credentials.username + ":" + realm + ":" + credentials.password)
        val ha2 = md5(RtspUtils.methodName(method) + ":" + uri)
        val response = md5("$ha1:$nonce:$ha2")
        val header = "Digest username=\"${credentials.username}\", realm=\"$realm\", nonce=\"$nonce\", " +
            "uri=\"$uri\", response=\"$response\""
        return if (opaque.isEmpty()) header else "$header, opaque=\"$opaque\""
    }

    private fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
