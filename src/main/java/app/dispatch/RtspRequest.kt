/*
 * One RTSP request sent by the client: its target, method code (see RtspUtils.methodName), headers
 * and body.
 */
package app.dispatch

import android.net.Uri

class RtspRequest(
    @JvmField val uri: Uri,
    @JvmField val method: Int,
    @JvmField val headers: RtspHeaders,
    @JvmField val body: String,
)
