/*
 * The client side of one RTSP session: where it points, its credentials and authentication, its
 * state (0 initial, 1 ready after SETUP, 2 playing, -1 closed), the session id and timeout, the
 * requests waiting for answers by CSeq, the tracks still to set up, and the listeners told about
 * the session and playback.
 */
package app.dispatch

import android.net.Uri
import android.util.SparseArray

import java.util.ArrayDeque

class RtspClient(
    @JvmField var uri: Uri,
    @JvmField val userAgent: String,
    @JvmField val sessionListener: SessionListener,
    @JvmField val playbackListener: PlaybackListener,
    @JvmField val messageChannel: MessageChannel,
) {
    /** Told when the session can't be set up. */
    fun interface SessionListener {
        fun onFailure(message: String, cause: Throwable?)
    }

    /** Told when playback starts or fails. */
    interface PlaybackListener {
        fun onPlaybackStarted(startPositionUs: Long, trackTimings: List<*>)

        fun onPlaybackError(error: Throwable)
    }

    /** Writes one message, as its lines, to the server; null writes nothing. */
    fun interface MessageChannel {
        fun send(lines: List<*>?)
    }

    @JvmField
    val messageSender = MessageSender(this)

    @JvmField
    val pendingRequests = SparseArray<RtspRequest>()

    /** Track URIs still waiting for their SETUP, in order. */
    @JvmField
    val pendingSetups = ArrayDeque<Uri>()

    @JvmField
    var state = 0

    @JvmField
    var credentials: RtspUtils.Credentials? = RtspUtils.parseUserInfo(uri)

    @JvmField
    var authenticationInfo: AuthenticationInfo? = null

    @JvmField
    var hasRetriedAuthentication = false

    @JvmField
    var sessionId: String? = null

    @JvmField
    var sessionTimeoutMs = RtspUtils.DEFAULT_SESSION_TIMEOUT_MS

    @JvmField
    var keepAliveMonitor: KeepAliveMonitor? = null

    @JvmField
    var pendingSeekPosition = RangeInfo.TIME_UNSET

    /** The first of the interleaved channel pair the next track's SETUP asks for: 0, 2, 4, ... */
    @JvmField
    var nextChannel = 0

    /**
     * Sets up the next pending track over TCP on its own interleaved channel pair, or starts playing
     * from 0 once all are set up.
     */
    fun continueSetup() {
        val track = pendingSetups.poll()
        if (track != null) {
            val transport = "RTP/AVP/TCP;unicast;interleaved=$nextChannel-${nextChannel + 1}"
            nextChannel += 2
            messageSender.send(messageSender.buildRequest(10, sessionId, mapOf("Transport" to transport), track))
        } else {
            messageSender.send(messageSender.buildRequest(6, sessionId, mapOf("Range" to "npt=0.000-"), uri))
        }
    }

    companion object {
        /** A failure while playing goes to the playback listener; before that, to the session listener. */
        @JvmStatic
        fun reportError(client: RtspClient, error: Throwable) {
            if (client.state == 2) {
                client.playbackListener.onPlaybackError(error)
            } else {
                client.sessionListener.onFailure(error.message ?: error.toString(), error)
            }
        }
    }
}
