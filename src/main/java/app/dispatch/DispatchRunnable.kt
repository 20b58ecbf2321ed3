/*
 * Bundles an integer selector and two untyped arguments into a Runnable whose run() casts the
 * arguments to the types that selector expects and performs one action with them. Most selectors
 * forward a value to a single callback. The larger ones parse an incoming RTSP message list and
 * drive the client's state, create camera input and output surfaces on a GL processor, install
 * lazily supplied providers, and apply video source state changes to a recorder. A wrong argument
 * type for a selector fails with ClassCastException when the task runs, not when it is built.
 */
package app.dispatch

import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.hardware.camera2.CameraCaptureSession
import android.location.Location
import android.media.AudioManager
import android.net.Uri
import android.os.StrictMode
import android.view.Surface

import async.ResultFuture

import audio.AudioFiles

import callbacks.TaggedCallback

import androidx.camera.core.SurfaceRequest
import camera.OutputEvent
import camera.ServiceHolder

import capture.CaptureCallbackWrapper

import channel.ResultHolder

import collect.ArrayUtils
import collect.AuthUserList
import collect.FixedList
import collect.FixedListBuilder

import androidx.camera.core.Logger
import com.google.common.base.Preconditions

import completion.AbstractCompletion

import dual.DualSurfaceProcessor

import effects.OutputSurface
import effects.PendingCapture
import effects.SurfaceProcessor
import effects.SurfaceReleaseCallback

import errors.MalformedDataException

import executors.TaskCompletion
import executors.ThreadConfig

import files.SaveFileHandler

import function.ValueConsumer

import futures.FutureUtils

import gl.GlChecks

import handlers.MessageHandler

import headers.HeaderBuilder

import inject.LazyProvider
import inject.LazySet

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicReference

import jobs.JobHandle
import jobs.Jobs

import listeners.TaggedListener

import media.AudioBroadcaster
import media.MediaUtil
import media.TypefaceCallback
import media.ValueSink

import messaging.MessageConsumer

import model.ClientEvent

import org.apache.commons.io.IOUtils

import platform.CallbackAdapter
import platform.ServiceState

import player.ClientHandler

import provider.ValueProvider

import recorder.Recorder
import recorder.VideoSourceState

import response.Response

import selection.PathGroup

import sync.ThreadGuard

import text.LineJoiner

import video.SurfaceFrame
import video.SurfaceSink

/** Runs one of several deferred tasks, chosen by [type], on the two given arguments. */
class DispatchRunnable(
    @JvmField val type: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Runnable {

    /** Releases the handles held by both references. */
    private fun releaseReferences() {
        // Both arguments must be of the type cast here. Each one's a field is passed to
        // Jobs.release, the first argument's before the second's, and a null a reaches
        // Jobs.release as null.
        val firstRef = first as kotlin.jvm.internal.Ref.ObjectRef<*>
        val secondRef = second as kotlin.jvm.internal.Ref.ObjectRef<*>
        Jobs.release(firstRef.element as JobHandle?)
        Jobs.release(secondRef.element as JobHandle?)
    }

    /** Collects the group's items and requires the service to be present. */
    private fun collectItems() {
        // A null group is allowed and adds nothing to the set; the state argument is required to
        // be non-null by its cast on the next line.
        val group = first as PathGroup?
        val state = second as ServiceState
        val collected: MutableSet<Any?> = HashSet()
        if (group != null) {
            collected.addAll(group.items)
        }
        // The cast's result is discarded; its only effect is to throw when the service is null or
        // is not a ServiceHolder.
        state.service as ServiceHolder
    }

    /** Stores the platform audio manager and starts the broadcaster. */
    private fun startRoutedMode() {
        val context = first as Context
        val broadcaster = second as AudioBroadcaster
        // "audio" is the Context.AUDIO_SERVICE name. The manager is stored in the shared
        // AudioFiles field before the transport starts, so code reached from startTransport can
        // already read it; a null result is stored as null.
        AudioFiles.androidAudioManager = context.getSystemService("audio") as AudioManager?
        broadcaster.startTransport()
    }

    /** Waits for the future and hands its result, or the failure, to the consumer. */
    private fun awaitResponse() {
        val future = first as ResultFuture<*>
        val consumer = second as MessageConsumer?
        try {
            // get() blocks the thread running this task until the future finishes. A non-null
            // result that is not a Response fails the cast with ClassCastException, which is not
            // caught here.
            FutureUtils.deliverResult(future.get() as Response<*>?, consumer)
        } catch (e: InterruptedException) {
            // Both interruption and a failure inside the future go to deliverError instead of
            // leaving run().
            FutureUtils.deliverError(e, consumer)
        } catch (e: ExecutionException) {
            FutureUtils.deliverError(e, consumer)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Selectors 0 through 28 have their own branches; any other value, negative ones included,
        // falls to the recorder branch at the end.
        when (type) {
            0 -> {
                // Selector 0 handles one received RTSP message, given as its lines: a start line,
                // header lines, one empty line, then body lines.
                val listener = first as MessageHandler
                val message = second as FixedList<String>
                val client = listener.client as RtspClient
                val sender = client.messageSender
                val pendingRequests = client.pendingRequests
                val statusLinePattern = RtspUtils.STATUS_LINE_PATTERN
                // A start line matching the status line pattern is handled as a response to this
                // client; anything else is handled as a request from the server.
                if (statusLinePattern.matcher(message[0]).matches()) {
                    // A response to one of our own requests.
                    val matcher = statusLinePattern.matcher(message[0])
                    Preconditions.checkArgument(matcher.matches())
                    val statusText = matcher.group(1)!!
                    val statusCode = Integer.parseInt(statusText)
                    var bodyStart = message.indexOf("")
                    Preconditions.checkArgument(bodyStart > 0)
                    val headerLines = message.subList(1, bodyStart)
                    val headerBuilder = HeaderBuilder(1)
                    headerBuilder.addAll(headerLines)
                    val headers = RtspHeaders(headerBuilder)
                    val separator = RtspUtils.LINE_SEPARATOR
                    val joiner = LineJoiner(separator)
                    bodyStart++
                    val body = joiner.join(message.subList(bodyStart, message.size))
                    // A response without CSeq throws NullPointerException, and non-numeric CSeq
                    // throws NumberFormatException; both happen before the try and escape run().
                    val cseqText = headers.value("CSeq")!!
                    val cseq = Integer.parseInt(cseqText)
                    val sessionListener = client.sessionListener
                    // A CSeq with no pending request, including a second response to one already
                    // answered, is dropped without any report.
                    val request = pendingRequests.get(cseq) as RtspRequest?
                    if (request != null) {
                        // The request is removed before any handling, so it is gone even when the
                        // response turns out to be an error.
                        pendingRequests.remove(cseq)
                        val method = request.method
                        try {
                            // The nested checks sort non-200 statuses: 401 goes to the
                            // authentication retry, 461 to the transport error, 301 and 302 to the
                            // redirect, and every other code is reported as "<method name>
                            // <status>".
                            if (statusCode != 200) {
                                if (statusCode != 401) {
                                    if (statusCode != 461) {
                                        if (statusCode != 301 && statusCode != 302) {
                                            RtspClient.reportError(
                                                client,
                                                androidx.datastore.preferences.protobuf.l_2(
                                                    RtspUtils.methodName(method) + " " + statusCode,
                                                ),
                                            )
                                            return
                                        }
                                        // Redirect: follow the new location.
                                        if (client.state != -1) {
                                            client.state = 0
                                        }
                                        val location = headers.value("Location")
                                        if (location == null) {
                                            sessionListener.onFailure("Redirection without new location.", null)
                                            return
                                        }
                                        val newUri = Uri.parse(location)
                                        client.uri = newUri
                                        // Credentials from the new URI's user info replace the
                                        // stored ones only when present; otherwise the previous
                                        // credentials stay.
                                        val credentials = RtspUtils.parseUserInfo(newUri)
                                        if (credentials != null) {
                                            client.credentials = credentials
                                        }
                                        val uri = client.uri
                                        val sessionId = client.sessionId
                                        // sender.buildRequest gets code 2, the current session id, a map
                                        // built from Accept and application/sdp, and the
                                        // redirected URI; its result goes to sender.send. The code 4
                                        // success branch below makes the same call.
                                        sender.send(
                                            sender.buildRequest(
                                                2,
                                                sessionId,
                                                ArrayUtils.buildMap(1, arrayOf<Any>("Accept", "application/sdp"), null),
                                                uri,
                                            ),
                                        )
                                        return
                                    }
                                    val description = RtspUtils.methodName(method) + " " + statusCode
                                    // The original request must have carried a Transport header,
                                    // or this throws NullPointerException, which the catches below
                                    // do not handle. Only code 10, whose success branch reads
                                    // Session and Transport, with a transport lacking "TCP" gets
                                    // TransportUnsupportedException.
                                    val transport = request.headers.value("Transport")!!
                                    RtspClient.reportError(
                                        client,
                                        if (method == 10 && !transport.contains("TCP")) {
                                            TransportUnsupportedException(description)
                                        } else {
                                            androidx.datastore.preferences.protobuf.l_2(description)
                                        },
                                    )
                                    return
                                }
                                // Retry once with the credentials, picking the preferred authentication scheme.
                                if (client.credentials != null && !client.hasRetriedAuthentication) {
                                    val authHeaders = headers.entries.get(RtspHeaders.canonicalName("WWW-Authenticate"))
                                    // An empty header list throws MalformedDataException, which
                                    // the catch at the end of the try passes to reportError.
                                    if (authHeaders.isEmpty()) {
                                        throw MalformedDataException.of("Missing WWW-Authenticate header in a 401 response.", null)
                                    }
                                    // Each parsed header overwrites authenticationInfo, and the
                                    // loop stops at the first one with scheme 2. So that scheme
                                    // wins when offered, and otherwise the last header's info is
                                    // kept; schemes [1, 2, 1] leave the second header's info.
                                    for (i in 0 until authHeaders.size) {
                                        val info = RtspUtils.parseAuthenticationHeader(authHeaders[i] as String)
                                        client.authenticationInfo = info
                                        if (info.scheme == 2) {
                                            break
                                        }
                                    }
                                    sender.resend()
                                    client.hasRetriedAuthentication = true
                                    return
                                }
                                RtspClient.reportError(
                                    client,
                                    androidx.datastore.preferences.protobuf.l_2(
                                        RtspUtils.methodName(method) + " " + statusCode,
                                    ),
                                )
                                return
                            }
                            // On 200, codes 1, 3, 7, 8, 9, 11 and 12 need no further work. A code
                            // outside the listed ones throws IllegalStateException, which is not
                            // caught here.
                            when (method) {
                                1, 3, 7, 8, 9, 11, 12 -> return
                                2 -> {
                                    // The body joined above is parsed as SDP and passed to the
                                    // listener together with the headers.
                                    listener.onDescribeResponse(MessageHandler(26, headers, SdpParser.parse(body)))
                                    return
                                }
                                4 -> {
                                    // When a keep-alive monitor already exists, this response is
                                    // ignored after parsing. An empty method list lets the flow
                                    // continue, so only a non-empty list lacking code 2 fails the
                                    // session.
                                    val publicMethods = FixedList.copyOf(RtspUtils.parsePublicHeader(headers.value("Public")))
                                    if (client.keepAliveMonitor != null) {
                                        return
                                    }
                                    if (!publicMethods.isEmpty() && !publicMethods.contains(2)) {
                                        sessionListener.onFailure("DESCRIBE not supported.", null)
                                        return
                                    }
                                    val uri = client.uri
                                    val sessionId = client.sessionId
                                    sender.send(
                                        sender.buildRequest(
                                            2,
                                            sessionId,
                                            ArrayUtils.buildMap(1, arrayOf<Any>("Accept", "application/sdp"), null),
                                            uri,
                                        ),
                                    )
                                    return
                                }
                                5 -> {
                                    listener.onAcknowledged()
                                    return
                                }
                                6 -> {
                                    val rangeText = headers.value("Range")
                                    // A missing Range header falls back to RangeInfo.DEFAULT.
                                    val range = if (rangeText == null) RangeInfo.DEFAULT else RangeInfo.parse(rangeText)
                                    // A malformed RTP-Info header does not fail the response: it
                                    // is replaced by the empty list, as a missing one is.
                                    val rtpInfo = try {
                                        val rtpInfoText = headers.value("RTP-Info")
                                        if (rtpInfoText == null) {
                                            AuthUserList.EMPTY
                                        } else {
                                            RtpInfoParser.parse(client.uri, rtpInfoText)
                                        }
                                    } catch (e: MalformedDataException) {
                                        AuthUserList.EMPTY
                                    }
                                    val trackInfo = FixedList.copyOf(rtpInfo)
                                    val state = client.state
                                    // The state must be 1 or 2, or checkState throws; either way
                                    // it becomes 2, so a repeated code 6 response in state 2 is
                                    // accepted.
                                    Preconditions.checkState(state == 1 || state == 2)
                                    client.state = 2
                                    if (client.keepAliveMonitor == null) {
                                        // Keep the session alive at half its timeout.
                                        val delay = client.sessionTimeoutMs / 2L
                                        val monitor = KeepAliveMonitor(client, delay)
                                        client.keepAliveMonitor = monitor
                                        if (!monitor.isStarted) {
                                            monitor.isStarted = true
                                            monitor.handler.postDelayed(monitor, delay)
                                        }
                                    }
                                    // The pending seek position is set to Long.MIN_VALUE + 1
                                    // before the playback listener receives the converted start
                                    // time and the track info.
                                    client.pendingSeekPosition = -9223372036854775807L
                                    client.playbackListener.onPlaybackStarted(MediaUtil.convertTime(range.start), trackInfo)
                                    return
                                }
                                10 -> {
                                    val sessionText = headers.value("Session")
                                    val transportText = headers.value("Transport")
                                    // Both headers are mandatory; a missing one throws
                                    // MalformedDataException, which is reported through the catch
                                    // below.
                                    if (sessionText == null || transportText == null) {
                                        throw MalformedDataException.of("Missing mandatory session or transport header", null)
                                    }
                                    val sessionHeader = RtspUtils.parseSessionHeader(sessionText)
                                    // checkState rejects state -1. Otherwise the state becomes 1,
                                    // and the session id and the timeout later halved for
                                    // keep-alive are stored before continueSetup runs.
                                    Preconditions.checkState(client.state != -1)
                                    client.state = 1
                                    client.sessionId = sessionHeader.id as String?
                                    client.sessionTimeoutMs = sessionHeader.timeoutMs
                                    client.continueSetup()
                                    return
                                }
                                else -> throw IllegalStateException()
                            }
                        } catch (e: MalformedDataException) {
                            // Only MalformedDataException and IllegalArgumentException
                            // (NumberFormatException included) thrown inside the try become a
                            // reported error; other exceptions leave run().
                            RtspClient.reportError(client, androidx.datastore.preferences.protobuf.l_2(e))
                        } catch (e: IllegalArgumentException) {
                            RtspClient.reportError(client, androidx.datastore.preferences.protobuf.l_2(e))
                        }
                    }
                } else {
                    // A request from the server; it is answered with 405.
                    val matcher = RtspUtils.REQUEST_LINE_PATTERN.matcher(message[0])
                    // The request line must match the request pattern, or checkArgument throws
                    // IllegalArgumentException out of run().
                    Preconditions.checkArgument(matcher.matches())
                    val methodText = matcher.group(1)!!
                    RtspUtils.parseMethod(methodText)
                    val uriText = matcher.group(2)!!
                    Uri.parse(uriText)
                    val bodyStart = message.indexOf("")
                    Preconditions.checkArgument(bodyStart > 0)
                    val headerLines = message.subList(1, bodyStart)
                    val headerBuilder = HeaderBuilder(1)
                    headerBuilder.addAll(headerLines)
                    val headers = RtspHeaders(headerBuilder)
                    val separator = RtspUtils.LINE_SEPARATOR
                    LineJoiner(separator).join(message.subList(bodyStart + 1, message.size))
                    val cseqText = headers.value("CSeq")!!
                    var cseq = Integer.parseInt(cseqText)
                    val owner = sender.client
                    // The reply headers combine the client's user agent and session id with the
                    // request's CSeq.
                    val replyHeaderBuilder = HeaderBuilder(owner.userAgent, owner.sessionId, cseq)
                    val reply = com.google.android.gms.common.api.internal.l0_2(405, RtspHeaders(replyHeaderBuilder), "")
                    val replyHeaders = reply.c as RtspHeaders
                    val status = reply.b
                    Preconditions.checkArgument(replyHeaders.value("CSeq") != null)
                    val lines = FixedListBuilder(4)
                    // The reason phrase comes from the status. For a status outside this table
                    // org.webrtc.Checks.unreachable() is called and the reason is null, so serialized stays
                    // null.
                    val reason: String? = when (status) {
                        200 -> "OK"
                        461 -> "Unsupported Transport"
                        500 -> "Internal Server Error"
                        505 -> "RTSP Version Not Supported"
                        301 -> "Move Permanently"
                        302 -> "Move Temporarily"
                        400 -> "Bad Request"
                        401 -> "Unauthorized"
                        404 -> "Not Found"
                        405 -> "Method Not Allowed"
                        454 -> "Session Not Found"
                        455 -> "Method Not Valid In This State"
                        456 -> "Header Field Not Valid"
                        457 -> "Invalid Range"
                        else -> {
                            org.webrtc.Checks.unreachable()
                            null
                        }
                    }
                    val serialized = if (reason == null) {
                        null
                    } else {
                        // The reply lines are the status line (for example "RTSP/1.0 405 Method
                        // Not Allowed"), one "Name: value" line per header value, an empty line,
                        // then reply.d. Header lines use Locale.US formatting, so their text does
                        // not depend on the device locale.
                        lines.add("RTSP/1.0 $status $reason")
                        val headerMap = replyHeaders.entries
                        val iterator = headerMap.backingMap.keys.unmodifiableIterator()
                        while (iterator.hasNext()) {
                            val name = iterator.next() as String
                            val values = headerMap.get(name)
                            for (i in 0 until values.size) {
                                lines.add(String.format(Locale.US, "%s: %s", name, values[i]))
                            }
                        }
                        lines.add("")
                        lines.add(reply.d as String?)
                        lines.build()
                    }
                    owner.messageChannel.send(serialized)
                    // sender.cseq is raised to at least one above the request's CSeq: with CSeq 7 and
                    // sender.cseq at 5 it becomes 8, and with sender.cseq at 10 it stays 10.
                    val highestCseq = sender.cseq
                    cseq++
                    sender.cseq = Math.max(highestCseq, cseq)
                }
                return
            }
            1 -> (first as TypefaceCallback).onTypefaceRetrieved(second as Typeface?)
            // Selector 2 reports an aborted capture sequence for the session with sequence id -1;
            // the session may be null.
            2 -> {
                val wrapper = first as CaptureCallbackWrapper
                val session = second as CameraCaptureSession?
                wrapper.callback.onCaptureSequenceAborted(session, -1)
            }
            3 -> (first as SurfaceSink).deliver(second as SurfaceFrame?)
            4 -> {
                val surface = first as Surface
                val texture = second as SurfaceTexture
                // The surface is released before the texture it was built on.
                surface.release()
                texture.release()
            }
            5 -> {
                val guard = first as ThreadGuard
                val task = second as Runnable
                // The flag is set only while the task runs, and removal in finally clears it even
                // when the task throws.
                val flag = guard.runningFlag
                flag.set(true)
                try {
                    task.run()
                } finally {
                    flag.remove()
                }
            }
            // Selector 6 queues the capture on the processor; a null capture is added as is.
            6 -> {
                val processor = first as SurfaceProcessor
                val capture = second as PendingCapture?
                processor.pendingCaptures.add(capture)
            }
            7 -> {
                val processor = first as SurfaceProcessor
                val output = second as OutputSurface
                // The output surface is requested on the GL executor with a TaggedCallback built
                // from 2, the processor and the output, then registered with the renderer and
                // recorded in outputSurfaces under that output.
                val surface = output.getSurface(processor.glExecutor, TaggedCallback(2, processor, output))
                processor.renderer.registerOutputSurface(surface)
                processor.outputSurfaces.put(output, surface)
            }
            8 -> {
                val processor = first as SurfaceProcessor
                val request = second as SurfaceRequest
                // The input count rises before the GL checks, so it goes up even when a check
                // throws.
                processor.inputSurfaceCount++
                val renderer = processor.renderer
                GlChecks.checkInitialized(renderer.initialized, true)
                GlChecks.checkThread(renderer.glThread)
                // The texture wraps the renderer's external texture id, and its buffers take the
                // requested resolution, for example 1920 by 1080.
                val texture = SurfaceTexture(renderer.externalTextureId)
                val resolution = request.resolution
                texture.setDefaultBufferSize(resolution.width, resolution.height)
                val surface = Surface(texture)
                val executor = processor.glExecutor
                // The listener and the surface's release callback both run on the GL executor; the
                // release callback holds the texture and surface created here.
                request.setListener(executor, TaggedListener(15, processor, request))
                request.provideSurface(surface, executor, SurfaceReleaseCallback(processor, request, texture, surface))
                // The frame listener is attached last, after the surface has been handed to the
                // request, and runs on the processor's handler.
                texture.setOnFrameAvailableListener(processor, processor.handler)
            }
            9 -> {
                // Selector 9 reads the consumer from the AtomicReference when the task runs, not
                // when it is built, so whatever consumer is stored at that moment receives the
                // event; a null reference fails the cast.
                val output = first as OutputSurface
                ((second as AtomicReference<*>).get() as ValueConsumer<Any?>).accept(OutputEvent(output))
            }
            10 -> {
                val processor = first as DualSurfaceProcessor
                val request = second as SurfaceRequest
                // As in selector 8, the count rises before the GL checks run.
                processor.inputSurfaceCount++
                val renderer = processor.renderer
                val isPrimary = request.isPrimary
                val resolution = request.resolution
                GlChecks.checkInitialized(renderer.initialized, true)
                GlChecks.checkThread(renderer.glThread)
                // The request's isPrimary flag picks which renderer texture id backs the new
                // SurfaceTexture and which processor field stores it.
                val texture = SurfaceTexture(if (isPrimary) renderer.primaryTextureId else renderer.secondaryTextureId)
                texture.setDefaultBufferSize(resolution.width, resolution.height)
                val surface = Surface(texture)
                request.provideSurface(surface, processor.glExecutor, CallbackAdapter(processor, texture, surface, 1))
                if (isPrimary) {
                    processor.primaryTexture = texture
                } else {
                    processor.secondaryTexture = texture
                    // Only the secondary texture gets a frame listener, so frame-available
                    // callbacks reach the processor from that texture alone.
                    texture.setOnFrameAvailableListener(processor, processor.handler)
                }
            }
            11 -> {
                val processor = first as DualSurfaceProcessor
                val output = second as OutputSurface
                // Same steps as selector 7 on the dual processor, with a TaggedCallback built from
                // 3.
                val surface = output.getSurface(processor.glExecutor, TaggedCallback(3, processor, output))
                processor.renderer.registerOutputSurface(surface)
                processor.outputSurfaces.put(output, surface)
            }
            12 -> {
                val holder = first as ResultHolder
                val value = second
                // Selector 12 passes the value to the result as is, null included.
                holder.result.success(value)
            }
            13 -> (first as CallbackAdapter).accept(second as Location?)
            14 -> (first as ValueConsumer<Any?>).accept(second as Location?)
            15 -> (first as ValueSink).accept(second)
            16 -> (first as ClientHandler).handle(second as ClientEvent?)
            17 -> {
                val provider = first as LazyProvider
                val newDelegate = second as ValueProvider?
                if (provider.delegate === LazyProvider.EMPTY) {
                    // Taking the pending handler and installing the delegate happen in one block
                    // synchronized on the provider, so other code locking the provider never sees
                    // the delegate set while the handler is still pending.
                    val pending = synchronized(provider) {
                        val handler = provider.pendingHandler
                        provider.pendingHandler = null
                        provider.delegate = newDelegate
                        handler
                    }
                    // A handler that was waiting for the value gets the new delegate.
                    pending?.handle(newDelegate)
                } else {
                    org.webrtc.Checks.illegalState("provide() can be called only once.")
                }
            }
            18 -> {
                val lazySet = first as LazySet
                val provider = second as ValueProvider
                // Under the set's lock, providers that arrive while values is null are queued.
                // After that, provider.get() runs inside the lock and its value is added directly.
                synchronized(lazySet) {
                    if (lazySet.values == null) {
                        lazySet.pendingProviders.add(provider)
                    } else {
                        lazySet.values.add(provider.get())
                    }
                }
            }
            19 -> {
                val config = first as ThreadConfig
                val task = second as Runnable
                // Both the priority and the StrictMode policy apply to the thread running this
                // task and stay in force after the task returns; a null policy leaves the current
                // one in place.
                android.os.Process.setThreadPriority(config.priority)
                val policy = config.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                task.run()
            }
            20 -> {
                val callable = first as Callable<*>
                // The completion is the payload of the LineJoiner argument; it must be a
                // TaskCompletion, or the cast throws before the callable runs.
                val completion: AbstractCompletion = (second as LineJoiner).payload as TaskCompletion
                // Any Exception from call() becomes the completion's failure; Errors are not
                // caught and propagate out of run().
                try {
                    completion.set(callable.call())
                } catch (e: Exception) {
                    completion.setException(e)
                }
            }
            // Uri.path can be null, and it is passed on as is.
            21 -> (first as SaveFileHandler).onSuccess((second as Uri).path)
            // The exception's message, which may be null, goes to onError with a fixed
            // description.
            22 -> (first as SaveFileHandler).onError("Error while saving file", (second as IOException).message)
            23 -> {
                val result = (first as ResultHolder).result
                val value = second
                // An OutOfMemoryError while delivering the value is answered with an out_of_memory
                // error on the same result, so the caller still receives a reply.
                try {
                    result.success(value)
                } catch (e: OutOfMemoryError) {
                    result.error(
                        "out_of_memory",
                        "Selected files are too large to return in memory. Disable withData or use withReadStream.",
                        null,
                    )
                }
            }
            24 -> releaseReferences()
            25 -> collectItems()
            26 -> startRoutedMode()
            27 -> awaitResponse()
            28 -> IOUtils.copy(first as InputStream?, second as OutputStream?)
            else -> {
                // Any selector without its own branch applies a video source state to the
                // recorder. The new state is stored first, and the comparison with the previous
                // one decides whether anything else happens.
                val recorder = first as Recorder
                val newState = second as VideoSourceState?
                val previousState = recorder.videoSourceState
                recorder.videoSourceState = newState
                // Identity comparison: reapplying the current state only logs.
                if (previousState !== newState) {
                    Logger.d("Recorder", "Video source has transitioned to state: $newState")
                    if (newState == VideoSourceState.INACTIVE) {
                        // Worked example: INACTIVE with no active session cancels a pending retry
                        // and releases video. INACTIVE during a session marks the source inactive
                        // and stops an unfinished recording with code 4.
                        if (recorder.activeSession == null) {
                            val retry = recorder.retryTask
                            if (retry != null) {
                                // A retry is cancelled at most once. Its future is cancelled
                                // without interrupting a run in progress and then dropped, and the
                                // retry task is cleared either way.
                                if (!retry.cancelled) {
                                    retry.cancelled = true
                                    val future = retry.future
                                    if (future != null) {
                                        future.cancel(false)
                                        retry.future = null
                                    }
                                }
                                recorder.retryTask = null
                            }
                            recorder.releaseVideo(false)
                        } else {
                            recorder.pendingSourceInactive = true
                            val recording = recorder.inProgressRecording
                            if (recording != null && !recording.isFinished) {
                                recorder.stopRecording(recording, 4, null)
                            }
                        }
                    } else if (newState == VideoSourceState.ACTIVE_NON_STREAMING) {
                        val timeout = recorder.sourceTimeoutFuture
                        // cancel(false) returns true only when the timeout had not yet run. So the
                        // encoder resumes only if the source returned before the timeout fired,
                        // and a null encoder is skipped.
                        if (timeout != null && timeout.cancel(false)) {
                            val encoder = recorder.encoder
                            if (encoder != null) {
                                Recorder.resumeEncoder(encoder)
                            }
                        }
                    }
                } else {
                    Logger.d("Recorder", "Video source transitions to the same state: $newState")
                }
            }
        }
    }
}
