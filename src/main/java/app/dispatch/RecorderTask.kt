/*
 * Runs one of several small jobs chosen by the kind number. Each constructor packs its arguments
 * into target, payload and extra, and run() casts them back to the types that kind expects. The
 * jobs are: storing an entry's name and options, writing bytes, handing a frame id to an image
 * writer, starting a renderer and completing a completer, choosing between two runnables by a
 * released flag, routing a map entry, scheduling an event through a named transport backend,
 * building a new encoder session for a capture request, and cancelling a surface update. The
 * instance holds no mutable state, but the caller must pass argument types that match the kind.
 * Kind 9 also keeps its callback, which hears how the scheduling went.
 */
package app.dispatch

import androidx.camera.video.internal.compat.quirk.MediaCodecDefaultDataSpaceQuirk
import builders.Output
import callbacks.ConfigCallback
import callbacks.FutureTypeMarker
import capture.FrameRequest
import app.pigeon.ThreadAssertions
import codec.DataSpace
import codec.VideoEncoderConfig
import common.EncoderSessionState
import common.FutureSupplier
import androidx.camera.core.Logger
import common.ThreadChecker
import concurrent.FailedFuture
import concurrent.FutureUtils
import androidx.camera.core.SurfaceRequest
import core.SurfaceRequestData
import dual.EncoderController
import encoding.DataSpaceSurfaceConfig
import events.EventPayload
import events.EventRecord
import frames.FrameUtils
import futures.Completer
import futures.FutureCompleter
import futures.FutureNotifier
import impl.ImageWriter
import impl.SurfaceRequestResult
import impl.SurfaceUpdateBase
import impl.SurfaceUpdateState
import listenable.CompletableTask
import processing.ChannelRouter
import processing.EncoderHost
import processing.MapKey
import quirks.QuirkRegistry
import recorder.RecorderAdapter
import release.ReleaseCallback
import resolvers.DefaultSurfaceConfig
import resolvers.EncoderProfileResolver
import app.tasks2.ResultCallback
import scheduling.EventScheduler
import scheduling.ScheduleCallback
import tasks.SchedulerTask
import transport.TransportFactory
import video.NoticeSettings
import video.RecorderConfig
import video.RecorderSession
import video.RecorderSettings
import video.SurfaceListener
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runnable that performs one of several small tasks; [kind] selects the task and
 * [target], [payload] and [extra] hold its arguments, and [callback] kind 9's schedule callback.
 */
class RecorderTask @JvmOverloads constructor(
    val target: Any?,
    val payload: Any?,
    val extra: Any?,
    val kind: Int,
    val callback: ScheduleCallback? = null,
) : Runnable {

    /**
     * Sets up the kind 4 job: the host's renderer is started with the request, and the outcome
     * goes to the completer.
     */
    constructor(
        host: EncoderHost?,
        request: SurfaceRequestData?,
        completer: Completer?,
    ) : this(
        target = host,
        payload = request,
        extra = completer,
        kind = 4,
    )

    /**
     * The caller chooses the kind, which should be 2 or 3: run() casts extra to ConfigCallback for
     * 2 and to ResultCallback for 3.
     */
    constructor(
        writer: ImageWriter?,
        frameUtils: FrameUtils?,
        request: FrameRequest?,
        callback: Any?,
        kind: Int,
    ) : this(
        target = writer,
        payload = request,
        extra = callback,
        kind = kind,
    )

    /**
     * Sets up kind 7, the same job as kind 4 but started through an EncoderController.
     */
    constructor(
        controller: EncoderController?,
        request: SurfaceRequestData?,
        completer: Completer?,
    ) : this(
        target = controller,
        payload = request,
        extra = completer,
        kind = 7,
    )

    /**
     * Sets up kind 9: the scheduler is the target, the record is the payload, the event is
     * stored as extra, and the callback hears the outcome.
     */
    constructor(
        scheduler: EventScheduler?,
        record: EventRecord?,
        callback: ScheduleCallback?,
        event: EventPayload?,
    ) : this(
        target = scheduler,
        payload = record,
        extra = event,
        kind = 9,
        callback = callback,
    )

    /**
     * Each branch casts the three fields to its own types. A mismatched type throws
     * ClassCastException, and a null argument under !! throws NullPointerException, out of run().
     */
    override fun run() {
        // Kinds 0 to 10 have their own branches, and every other value falls to the final else
        // branch.
        when (kind) {
            0 -> {
                val context = target as RecorderContext
                val name = payload as String?
                val task = extra as EntryExpiryTask?
                val entry = context.owner.state as EntryState
                val view = entry.view
                entry.name = name
                // options() may return null; then the registry and the dirty flag are left alone,
                // but the view is still refreshed.
                val options = task!!.options()
                if (options != null) {
                    val registry = view.registry
                    val id = task.id()
                    // Options are keyed by the task id, so a second put for the same id replaces
                    // the first, and dirty marks the view as changed.
                    registry.store.optionsById.put(id, options)
                    view.dirty = true
                }
                // The refresh runs on both paths, with or without options.
                view.refresh()
            }

            1 -> {
                val sink = target as ByteSink
                val data = payload as ByteArray?

                try {
                    // Any exception from the write is caught here, so the caller gets no sign that
                    // the write failed.
                    sink.stream.write(data)
                } catch (ignored: Exception) {
                    // Write failures are ignored.
                }
            }

            2 -> {
                val writer = target as ImageWriter
                val request = payload as FrameRequest?
                val callback = extra as ConfigCallback?
                writer.deliverConfig(FrameUtils.frameId(request), callback)
            }

            3 -> {
                val writer = target as ImageWriter
                val request = payload as FrameRequest?
                val callback = extra as ResultCallback?
                writer.deliverResult(FrameUtils.frameId(request), callback)
            }

            4 -> {
                val host = target as EncoderHost?
                val data = payload as SurfaceRequestData?
                val completer = extra as Completer?
                try {
                    // set(null) is reached only if init returns normally. A RuntimeException from
                    // init fails the completer with that same exception instead.
                    host!!.renderer.init(data)
                    completer!!.set(null)
                } catch (error: RuntimeException) {
                    completer!!.setException(error)
                }
            }

            5 -> {
                val host = target as EncoderHost
                val action = payload as Runnable?
                val fallback = extra as Runnable?

                if (host.released) {
                    action!!.run()
                } else {
                    fallback!!.run()
                }
            }

            // Hands the key and the entry to the router; both may be null.
            6 -> (target as ChannelRouter).route(payload as MapKey?, extra as Map.Entry<*, *>?)

            7 -> {
                val controller = target as EncoderController?
                val data = payload as SurfaceRequestData?
                val completer = extra as Completer?
                try {
                    // Same flow as kind 4: on success the completer gets null, and a
                    // RuntimeException becomes its exception.
                    controller!!.renderer.init(data)
                    completer!!.set(null)
                } catch (error: RuntimeException) {
                    completer!!.setException(error)
                }
            }

            8 -> {
                val controller = target as EncoderController
                val request = payload as Runnable?
                val fallback = extra as Runnable?

                if (controller.released) {
                    // Same choice as kind 5: request runs if the controller is released, fallback
                    // otherwise.
                    request!!.run()
                } else {
                    fallback!!.run()
                }
            }

            9 -> {
                val scheduler = target as EventScheduler
                val record = payload as EventRecord
                val backendName = record.backendName
                val data = extra as EventPayload?
                val logger = EventScheduler.LOGGER

                try {
                    // The backend is looked up by the record's name. A null result means it is not
                    // registered: a warning is logged, nothing is scheduled and the callback is
                    // told why.
                    val backend = scheduler.backendRegistry.get(backendName)
                    if (backend == null) {
                        val message = "Transport backend '$backendName' is not registered"
                        logger.warning(message)
                        callback?.onSchedule(IllegalArgumentException(message))
                    } else {
                        // The payload is decorated by the backend, then scheduled inside
                        // guard.runCritical as a SchedulerTask that carries the scheduler and the
                        // record; the callback then hears null.
                        val decorated = (backend as TransportFactory).decorate(data)
                        scheduler.guard.runCritical(SchedulerTask(scheduler, record, decorated))
                        callback?.onSchedule(null)
                    }
                } catch (e: Exception) {
                    // Any exception thrown while looking up, decorating or scheduling is logged
                    // here and handed to the callback.
                    logger.warning("Error scheduling event " + e.message)
                    callback?.onSchedule(e)
                }
            }

            10 -> {
                // Kind 10 replaces the recorder's encoder session with a new one set up for this
                // capture request.
                val session = target as RecorderSession
                val request = payload as SurfaceRequest
                val timebase = extra as SurfaceRequestResult?

                // A serviced request, or one the current session is already set up for while
                // no reconfiguration is needed, is ignored.
                val ignored = if (request.surfaceCompleter.future.isDone) {
                    true
                } else {
                    val current = session.recorder.encoderSession
                    val state = current.state as NoticeSettings
                    // The state is judged by its ordinal. Ordinals 0, 2 and 4 never ignore the
                    // request. For 1 and 3, the request is ignored only if it is the same instance
                    // (===) and no reconfigure is needed: for example, ordinal 1 with the same
                    // request and shouldReconfigure() false means it is ignored. Any other ordinal
                    // throws out of run().
                    when (state.ordinal) {
                        0, 2, 4 -> false
                        1, 3 -> (current.surfaceRequest as SurfaceRequest) === request &&
                            !session.recorder.shouldReconfigure()
                        else -> throw IllegalStateException("State $state is not handled")
                    }
                }

                if (ignored) {
                    Logger.w(
                        "Recorder",
                        "Ignore the SurfaceRequest $request " +
                                "isServiced: ${request.surfaceCompleter.future.isDone} " +
                                "VideoEncoderSession: ${session.recorder.encoderSession} " +
                                "has been configured with a persistent in-progress recording.",
                    )
                    // Returning here leaves the current encoder session and encoder config
                    // unchanged.
                    return
                }

                val owner = session.recorder
                // The new session is built from the recorder's encoder factory and its two
                // executors.
                val newSession = EncoderSessionState(
                    owner.encoderFactory,
                    owner.sequentialExecutor,
                    owner.executor,
                )

                // The settings are read from the current value of mediaSpecSource, and the profile
                // is resolved from the capabilities, the request's dynamic range and those
                // settings.
                val settings = RecorderConfig.currentValue(session.recorder.mediaSpecSource) as RecorderSettings
                val dynamicRange = request.dynamicRange
                val profile = EncoderProfileResolver.resolve(session.recorder.capabilities, dynamicRange, settings)
                val videoSettings = settings.videoSettings
                val resolution = request.resolution
                val frameRateRange = request.frameRateRange
                // These checks throw NullPointerException before any config is built, so the
                // recorder's encoder config stays as it was.
                Objects.requireNonNull(timebase)
                Objects.requireNonNull(videoSettings)
                Objects.requireNonNull(resolution)
                Objects.requireNonNull(frameRateRange)
                val profileRange = profile.dynamicRange
                // The data-space config is used only when the resolved profile has its own dynamic
                // range; otherwise the default config is used.
                val configSupplier = if (profileRange != null) {
                    DataSpaceSurfaceConfig(
                        profile.mimeInfo,
                        timebase,
                        videoSettings,
                        resolution,
                        profileRange,
                        dynamicRange,
                        frameRateRange,
                    )
                } else {
                    DefaultSurfaceConfig(
                        profile.mimeInfo,
                        timebase,
                        videoSettings,
                        resolution,
                        dynamicRange,
                        frameRateRange,
                    )
                }
                var encoderConfig = configSupplier.get() as VideoEncoderConfig

                val overrideDataSpace = session.recorder.overrideDataSpace
                // The config is rebuilt only if all three hold: its data space is UNSPECIFIED,
                // overrideDataSpace is true, and the quirk is registered.
                if (encoderConfig.dataSpace == DataSpace.UNSPECIFIED) {
                    val quirk = QuirkRegistry.quirks.get(MediaCodecDefaultDataSpaceQuirk::class.java)
                            as MediaCodecDefaultDataSpaceQuirk?
                    if (overrideDataSpace && quirk != null) {
                        val fallbackDataSpace = DataSpace.SDR
                        // Every field is copied from the built config. The copied UNSPECIFIED data
                        // space is then overwritten with SDR, so only the data space differs.
                        val builder = Output()
                        builder.mimeType = encoderConfig.mimeType
                        builder.profile = encoderConfig.profile
                        builder.inputTimebase = encoderConfig.inputTimebase
                        builder.resolution = encoderConfig.resolution
                        builder.colorFormat = encoderConfig.colorFormat
                        builder.dataSpace = encoderConfig.dataSpace
                        builder.frameRate = encoderConfig.frameRate
                        builder.captureFrameRate = encoderConfig.captureFrameRate
                        builder.iFrameInterval = encoderConfig.iFrameInterval
                        builder.bitrate = encoderConfig.bitrate
                        builder.dataSpace = fallbackDataSpace
                        encoderConfig = builder.build()
                    }
                }
                // Stored on the recorder before the session is configured, so it is kept even if
                // configuration later fails.
                session.recorder.encoderConfig = encoderConfig

                val configured: CompletableTask
                // Only a session whose state ordinal is 0 is configured; any other state gives a
                // future that has already failed with an IllegalStateException.
                if ((newSession.state as NoticeSettings).ordinal != 0) {
                    val error = IllegalStateException("configure() shouldn't be called in ${newSession.state}")
                    configured = FailedFuture(error, 1)
                } else {
                    // The state and the request are set before the futures are made, so the debug
                    // log and the tags below show them.
                    newSession.state = NoticeSettings.INITIALIZING
                    newSession.surfaceRequest = request
                    Logger.d("VideoEncoderSession", "Create VideoEncoderSession: $newSession")

                    // Completer and future signalled once the session is released.
                    val releasedCompleter = Completer()
                    releasedCompleter.cancellationFuture = FutureNotifier()
                    val releasedFuture = FutureCompleter(releasedCompleter)
                    releasedCompleter.future = releasedFuture
                    releasedCompleter.tag = FutureTypeMarker::class.java
                    // If storing the completer on the session throws, the released future fails
                    // with that exception instead.
                    try {
                        newSession.releasedCompleter = releasedCompleter
                        releasedCompleter.tag = "ReleasedFuture $newSession"
                    } catch (e: Exception) {
                        releasedFuture.setException(e)
                    }
                    // The future is stored on the session on both paths, even if it has failed.
                    newSession.releasedFuture = releasedFuture

                    // Completer and future signalled once the session may be released.
                    val readyCompleter = Completer()
                    readyCompleter.cancellationFuture = FutureNotifier()
                    val readyFuture = FutureCompleter(readyCompleter)
                    readyCompleter.future = readyFuture
                    readyCompleter.tag = FutureTypeMarker::class.java
                    try {
                        newSession.readyToReleaseCompleter = readyCompleter
                        readyCompleter.tag = "ReadyToReleaseFuture $newSession"
                    } catch (e: Exception) {
                        readyFuture.setException(e)
                    }
                    newSession.readyToReleaseFuture = readyFuture

                    // Configuration runs as a kind 9 SchedulerTask, and ReleaseCallback watches
                    // its outcome on the session's executor.
                    val configureFuture = FutureSupplier.getFuture(SchedulerTask(newSession, request, encoderConfig, 9))
                    FutureUtils.addCallback(
                        configureFuture,
                        ReleaseCallback(newSession, 13),
                        newSession.executor as Executor,
                    )
                    configured = FutureUtils.nonCancellationPropagating(configureFuture)
                }

                val recorder = session.recorder
                // The new session is installed before configuration finishes, so a later kind 10
                // run checks this session's state.
                recorder.encoderSession = newSession
                // RecorderAdapter receives the outcome on the sequential executor, including the
                // already-failed future from a session in the wrong state.
                FutureUtils.addCallback(
                    configured,
                    RecorderAdapter(session, newSession, 12, false),
                    recorder.sequentialExecutor,
                )
            }

            else -> {
                // Any kind outside 0 to 10 is taken as a surface-update cancellation.
                val flag = target as AtomicBoolean?
                val update: SurfaceUpdateBase? = payload as SurfaceUpdateState?
                val listener = extra as SurfaceListener?

                ThreadAssertions.checkState(
                    "Surface update cancellation should only occur on main thread.",
                    ThreadChecker.isMainThread(),
                )
                // The flag is set before the listener is removed from either list.
                flag!!.set(true)
                @Suppress("UNCHECKED_CAST")
                (update!!.config.surfaceListeners as ArrayList<Any?>).remove(listener)
                update.listeners.remove(listener)
            }
        }
    }
}
