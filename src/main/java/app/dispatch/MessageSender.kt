/*
 * Builds and sends the client's requests. buildRequest builds a request for the URI without its
 * user info, with the next CSeq (cseq), the user agent, the session, an Authorization header once
 * the server has asked for one, and the extra headers; send records it as pending under its CSeq
 * and writes it to the channel; resend sends the last request again with a fresh CSeq and current
 * credentials. client is the owning client.
 */
package app.dispatch

import android.net.Uri

import collect.FixedList

import headers.HeaderBuilder

class MessageSender(@JvmField val client: RtspClient) {
    /** The CSeq the next request gets. */
    @JvmField
    var cseq = 0

    private var lastRequest: RtspRequest? = null

    fun buildRequest(method: Int, sessionId: String?, extraHeaders: Map<String, String>, uri: Uri): RtspRequest {
        val target = uri.buildUpon().encodedAuthority(uri.encodedAuthority?.substringAfterLast('@')).build()
        val builder = HeaderBuilder(client.userAgent, sessionId, cseq++)
        val authentication = client.authenticationInfo
        val credentials = client.credentials
        if (authentication != null && credentials != null) {
            builder.pairs.add(arrayOf("Authorization", authentication.authorizationHeader(credentials, target, method)))
        }
        for ((name, value) in extraHeaders) {
            builder.pairs.add(arrayOf(name, value))
        }
        return RtspRequest(target, method, RtspHeaders(builder), "")
    }

    fun send(request: RtspRequest) {
        val cseq = Integer.parseInt(request.headers.value("CSeq")!!)
        client.pendingRequests.put(cseq, request)
        val lines = ArrayList<String>()
        lines.add(RtspUtils.methodName(request.method) + " " + request.uri + " RTSP/1.0")
        for ((name, values) in request.headers.entries.backingMap) {
            for (value in values) {
                lines.add("$name: $value")
            }
        }
        lines.add("")
        lines.add(request.body)
        client.messageChannel.send(FixedList.copyOf(lines))
        lastRequest = request
    }

    fun resend() {
        val last = lastRequest ?: return
        val extra = LinkedHashMap<String, String>()
        for ((name, values) in last.headers.entries.backingMap) {
            if (name != "CSeq" && name != "Session" && name != "User-Agent" && name != "Authorization") {
                extra[name] = values.last()
            }
        }
        send(buildRequest(last.method, client.sessionId, extra, last.uri))
    }
}
