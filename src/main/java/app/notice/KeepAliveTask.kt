/*
 * Bundles many unrelated jobs into one class. The integer kind is fixed by whichever constructor
 * runs and selects the behaviour, and five untyped slots, first to fifth, hold that job's
 * collaborators, which each method casts back to the types it expects. The jobs include restoring
 * a comma-separated topic queue from preferences, batching items through an unlimited coroutine
 * channel, wiring and releasing an image-capture pipeline, serving timed caption cues, keeping an
 * installation UUID on disk, fetching a messaging token and setting HTTP request headers. Callers
 * must call a method only on an instance built by the matching constructor, because a slot holding
 * another type makes the first cast throw ClassCastException. onError, onSuccess, k, zza_2 and
 * release branch on kind, so the same method does different work on different instances.
 */
package app.notice

import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import android.os.Bundle
import android.os.UserManager
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AtomicFile
import android.util.Base64
import android.util.Log
import android.util.Pair
import android.util.Size
import audio.AudioSettings
import batching.BatchHandler
import callbacks.MultiCallback
import cameracore.CameraInputInfo
import cameracore.CaptureCallbackAdapter
import cameracore.DynamicRange
import cameracore.FixedSurface
import cameracore.MetadataReader
import cameracore.SafeReader
import cameraconfig.IoOptions
import cameraconfig.TargetOptions
import cameraimpl.CameraInternal
import cameraimpl.CaptureCallback
import cameraimpl.CaptureUseCaseConfig
import cameraimpl.FormatOptions
import cameraimpl.ImageReaderProxy
import cameraimpl.ManagedSurface
import cameraimpl.OutputConfig
import cameraimpl.UseCaseOptions
import cameraoptions.OptionUnpacker
import captions.CaptionNode
import captions.CaptionRegion
import captions.DeleteSpan
import capturesettings.CaptureSettingsBuilder
import checks.ResultChecks
import clients.ApiClient
import clients.ReaderWrapper
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.firebase_auth_api.a1_2
import com.google.android.gms.internal.firebase_auth_api.b0_2
import com.google.android.gms.internal.firebase_auth_api.b5_2
import com.google.android.gms.internal.firebase_auth_api.ga_2
import com.google.android.gms.internal.firebase_auth_api.i0_2
import com.google.android.gms.internal.firebase_auth_api.j_2
import com.google.android.gms.internal.firebase_auth_api.k1_2
import com.google.android.gms.internal.firebase_auth_api.k5_2
import com.google.android.gms.internal.firebase_auth_api.k9_2
import com.google.android.gms.internal.firebase_auth_api.k_2
import com.google.android.gms.internal.firebase_auth_api.l1_2
import com.google.android.gms.internal.firebase_auth_api.m1_2
import com.google.android.gms.internal.firebase_auth_api.p0_2
import com.google.android.gms.internal.firebase_auth_api.p1_2
import com.google.android.gms.internal.firebase_auth_api.q0
import com.google.android.gms.internal.firebase_auth_api.r4_2
import com.google.android.gms.internal.firebase_auth_api.u2_2
import com.google.android.gms.internal.firebase_auth_api.w1_2
import com.google.android.gms.internal.firebase_auth_api.y1_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuthRegistrar
import common.ValueCallback
import components.RequestComponents
import concurrent.DualOutConfig
import concurrent.DualSurfaceProcessor
import conversion.ImageConverter
import cues.Cue
import cues.CueBuilder
import data.ContentLoader
import di.ProviderFactory
import encryptedprefs.EncryptedPreferences
import errors.ErrorThrower
import events.Event
import events.EventSink
import failures.Throwers
import firebase.AppContainer
import firebase.AppOptions
import flows.StateSnapshotProvider
import futures.FutureUtils
import heartbeat.DefaultHeartbeatController
import heartbeat.HeartbeatCall
import heartbeat.HeartbeatController
import heartbeat.SharedTask
import helpers.CaptureCallbacks
import helpers.ExecutorSource
import androidx.camera.core.Logger
import helpers.ReaderFactory
import helpers.SyncFactory
import helpers.ThreadChecks
import imagecapture.CaptureInput
import imagecapture.CaptureOutput
import imagecapture.NodeCallback
import imagecapture.PipelineOperation
import imagecapture.ProcessingCallback
import imagecapture.ProcessingNode
import imagecapture.ReaderCloseTask
import provider.InstanceProvider as ValueProvider
import installations.InstallationsApi
import installations.InstallationsClient
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.nio.charset.Charset
import java.security.GeneralSecurityException
import java.util.ArrayDeque
import java.util.Collections
import java.util.LinkedHashMap
import java.util.Objects
import java.util.TreeMap
import java.util.TreeSet
import java.util.UUID
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledThreadPoolExecutor
import javax.crypto.Cipher
import kotlinx.coroutines.Job as ActiveJob
import jobs.JobSettings
import kotlinx.coroutines.channels.Channel
import callbacks.MultiModeCallback as ImageListener
import messaging.MessagingMetadata
import messaging.TokenStep
import model.Mode
import model.PlaybackState
import model.SourceConfig
import preconditions.Require
import app.tasks2.ResultCallback
import processing.SurfaceEdge
import processing.SurfaceOutputTransform
import registry.ComponentCreator
import registry.ComponentLookup
import registry.QualifiedKey
import rpc.RpcContinuation
import scheduling.EventScheduler
import search.ArraySearch
import securestorage.MigrationCallback
import securestorage.SecureStorage
import state.StateHolder
import storage.EventStorage
import strings.StringJoin
import kotlinx.coroutines.DisposableHandle as Subscription
import subtitles.TimedCues
import support.StateChecks
import support.StatusCodes
import threading.DirectExecutor
import transport.BackendLookup
import util.Edge
import util.NamedThreadFactory
import validation.Checks
import work.WorkEnvironment
import work.WorkRequest
import work.WorkSession

/**
 * kind never changes after construction. Each secondary constructor delegates here with its own
 * kind value and then fills the slots. In this file, kind 3 and 4 pick their own branches in k and
 * zza_2, kind 17 picks the migration branch in onError and onSuccess, and kind 0 picks the
 * keep-alive branch in release.
 */
@Suppress("UNCHECKED_CAST")
class KeepAliveTask(
    @JvmField val kind: Int,
) : p0_2, TimedCues, ComponentCreator, MigrationCallback, ProviderFactory {
    /**
     * Slot meaning depends on kind. For example, it holds the SharedPreferences for kind 13, the
     * overflow handler for kind 20, the Context for kinds 0, 1 and 8, and a defensive copy of the
     * value map for kind 14.
     */
    @JvmField
    var first: Any? = null

    /**
     * For kind 9 this slot holds the sorted event-time array that getEventTime, getEventTimeCount
     * and getNextEventTimeIndex index into. For kind 20 it holds the handler that processBatches
     * invokes. For kind 6 it caches the lazily created q0 helper.
     */
    @JvmField
    var second: Any? = null

    /**
     * For kind 13 this slot holds the queue separator. For kind 10 it holds the j_2 instance that
     * release reads back. For kind 6 it holds the user-agent prefix.
     */
    @JvmField
    var third: Any? = null

    /**
     * For kind 13 this slot holds the topic deque, which is also the lock object. For kind 20 it
     * holds the channel. For kinds 3, 4 and 12 it holds a constructor argument that k and
     * fetchToken cast back.
     */
    @JvmField
    var fourth: Any? = null

    /**
     * For kind 20 this slot holds the working buffer shared by processBatches and
     * handleCoroutineError. For kind 0 it holds the keep-alive runnable that release unschedules.
     * For kind 6 it holds the locale header value.
     */
    @JvmField
    var fifth: Any? = null

    companion object {
        @JvmField
        var sharedCount: Int = 0

        // Receives queued items and hands them to the batch handler until the channel fails.
        @JvmStatic
        suspend fun processBatches(task: KeepAliveTask) {
            // Both casts assume an instance from the kind-20 constructor. The buffer is the same
            // deque that handleCoroutineError later drains, so items left unhandled here are not
            // lost on failure.
            val channel = task.fourth as Channel<Any?>
            val buffer = task.fifth as kotlin.collections.ArrayDeque<Any?>
            try {
                while (true) {
                    // Suspends until at least one item arrives, so the inner loop never starts
                    // with an empty buffer.
                    buffer.addLast(channel.receive())
                    while (!buffer.isEmpty()) {
                        // tryReceive never suspends. This loop moves everything already queued
                        // into the buffer, so the handler sees one batch instead of one call per
                        // item.
                        var next = channel.tryReceive()
                        while (next.isSuccess) {
                            buffer.addLast(next.getOrThrow())
                            next = channel.tryReceive()
                        }
                        // The size before the call is compared with the size after it to detect
                        // progress. Example: 3 buffered items of which the handler removes 2 gives
                        // 1 ≠ 3, so the loop drains new arrivals and calls the handler again with
                        // the leftover. If the handler removes nothing, the break waits for the
                        // next receive instead of spinning. If it removes all 3, the empty buffer
                        // ends the inner loop.
                        val handledSize = buffer.size
                        (task.second as BatchHandler).invoke(buffer)
                        if (handledSize == buffer.size) break
                    }
                }
            } catch (e: Throwable) {
                // Any Throwable, cancellation included, closes the channel and forwards buffered
                // and queued items to the overflow handler. The exception is then rethrown so the
                // coroutine still ends with that failure.
                task.handleCoroutineError(e)
                throw e
            }
        }

        /**
         * Writes the whole string as UTF-8 through AtomicFile, so readers see either the old
         * content or the complete new content.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun writeAtomically(file: AtomicFile, value: String) {
            // startWrite opens a temporary output. Nothing replaces the base file until
            // finishWrite succeeds.
            val outputStream = file.startWrite()

            try {
                outputStream.write(value.toByteArray(Charset.forName("UTF-8")))
                file.finishWrite(outputStream)
            } catch (e: Exception) {
                // failWrite discards the partial output and keeps the previous file. The rethrow
                // lets the caller see the IOException or other failure.
                file.failWrite(outputStream)
                throw e
            }
        }

        /**
         * Builds a kind-13 instance and refills its deque from the string stored under the key in
         * second, split on the separator in third.
         */
        @JvmStatic
        fun restoreTopicQueue(
            sharedPreferences: SharedPreferences?,
            executor: ScheduledThreadPoolExecutor?,
        ): KeepAliveTask {
            val queue = KeepAliveTask(sharedPreferences, executor)
            // Locking on the deque makes the clear-and-reload step one unit for any other code
            // that synchronizes on the same deque.
            synchronized(queue.fourth as ArrayDeque<String>) {
                (queue.fourth as ArrayDeque<String>).clear()
                val queueString = (queue.first as SharedPreferences).getString(queue.second as String, "")
                // A missing or empty value leaves the queue empty. A non-empty value is parsed
                // only when it contains the separator.
                if (TextUtils.isEmpty(queueString) || !queueString!!.contains(queue.third as String)) {
                    return queue
                }
                // split takes a regex here. The separator "," has no special regex meaning.
                // Example: "a,b," gives ["a", "b", ""], and the empty piece is skipped below, so
                // the queue holds a then b.
                val topics = queueString.split((queue.third as String).toRegex())
                if (topics.isEmpty()) {
                    Log.e("FirebaseMessaging", "Corrupted queue. Please check the queue contents and item separator provided")
                }
                for (topic in topics) {
                    if (!TextUtils.isEmpty(topic)) {
                        (queue.fourth as ArrayDeque<String>).add(topic)
                    }
                }
            }
            return queue
        }

        /**
         * Always returns a non-null exception. A task that carries none is reported as an
         * ExecutionException wrapping a RuntimeException.
         */
        @JvmStatic
        fun getTaskException(task: Task<*>): Exception = if (task.exception != null) {
            task.exception!!
        } else {
            ExecutionException(RuntimeException("Unexpected Error"))
        }

        /**
         * Checks that value4 is null exactly when value3 equals the value the error texts call
         * RAW, then checks the type URL and returns a kind-7 instance whose slots hold the five
         * arguments in order. Example: value4 = 5 with RAW fails, value4 = null with RAW passes,
         * and value4 = null with any other value3 fails.
         */
        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun createWithTypeUrl(
            typeUrl: String,
            value: u2_2?,
            value2: b5_2?,
            value3: k5_2,
            value4: Int?
        ): KeepAliveTask? {
            val raw = k5_2.e
            if (value4 != null && value3 == raw) {
                Throwers.securityError("Cannot set idRequirement for OutputPrefixType RAW")
            } else {
                if (value4 != null || value3 == raw) {
                    // Every character must lie between '!' and '~', which excludes spaces, control
                    // characters and anything outside that range. Example: "type url" fails at
                    // position 4.
                    for (position in typeUrl.indices) {
                        val c = typeUrl[position]
                        if (c < '!' || c > '~') {
                            throw GeneralSecurityException("typeURL " + typeUrl + " contains non-ascii character at position " + position)
                        }
                    }
                    return KeepAliveTask(typeUrl, value, value2, value3, value4, 7, false)
                }
                Throwers.securityError("Cannot have null idRequirement unless OutputPrefixType is RAW")
            }
            return null
        }
    }

    /**
     * Kind 10 wires a capture pipeline on the main thread. first holds the config, second the
     * built capture settings, third the j_2 instance (captureNode), fourth the ProcessingNode and
     * fifth the CaptureInput. release reads these slots back.
     */
    constructor(
        config: CaptureUseCaseConfig,
        size: Size,
        characteristics: CameraCharacteristics?,
        virtualCamera: Boolean,
    ) : this(10) {
        ThreadChecks.checkMainThread()
        first = config
        // A missing unpacker aborts construction. ErrorThrower is called with the target name, or
        // the config's toString as a fallback, and an NPE is thrown if that call returns.
        val unpacker = config.retrieve(UseCaseOptions.OPTION_CAPTURE_UNPACKER, null) as OptionUnpacker?
        if (unpacker == null) {
            val fallbackName = config.toString()
            ErrorThrower.missingUnpacker(
                config.retrieve(TargetOptions.OPTION_TARGET_NAME, fallbackName) as String,
                "Implementation is missing option unpacker for "
            )
            throw NullPointerException()
        }
        val captureBuilder = CaptureSettingsBuilder()
        // The unpacker copies options from the config into the builder. The built result is kept
        // in second.
        unpacker.unpack(config, captureBuilder)
        second = captureBuilder.build()
        val captureNode = j_2()
        captureNode.a = null
        captureNode.f = null
        third = captureNode
        val ioExecutor = ExecutorSource.io()
        // Uses the configured IO executor, or ExecutorSource.io() when the option is absent.
        // requireNonNull rejects an explicit null.
        val executor = Objects.requireNonNull(config.retrieve(IoOptions.OPTION_IO_EXECUTOR, ioExecutor) as Executor?)
        val processingNode = ProcessingNode(executor, characteristics)
        fourth = processingNode
        val formats = ArrayList<Int>()
        // A non-zero output-format option requests two outputs, 32 and 256. Otherwise there is one
        // format: the buffer format if set, else the input-format option when it is 4101 or 32,
        // else 256. Example: no buffer format and input option 35 gives formats = [256].
        if ((config.retrieve(FormatOptions.OPTION_OUTPUT_FORMAT, 0) as Int) != 0) {
            formats.add(32)
            formats.add(256)
        } else {
            val bufferFormat = config.retrieve(CaptureUseCaseConfig.OPTION_BUFFER_FORMAT, null) as Int?
            val format = if (bufferFormat != null) {
                bufferFormat
            } else {
                val requestedFormat = config.retrieve(FormatOptions.OPTION_INPUT_FORMAT, null) as Int?
                if (requestedFormat != null && requestedFormat == 4101) 4101
                else if (requestedFormat != null && requestedFormat == 32) 32 else 256
            }
            formats.add(format)
        }
        val inputFormat = config.inputFormat
        // A custom reader provider is refused. Throwers.unsupported is called and an NPE follows
        // if it returns.
        if (config.retrieve(CaptureUseCaseConfig.OPTION_READER_PROVIDER, null) != null) {
            Throwers.unsupported()
            throw NullPointerException()
        }
        val primaryEdge = Edge()
        val postviewEdge = Edge()
        val captureInput = CaptureInput(size, inputFormat, formats, virtualCamera, primaryEdge, postviewEdge)
        fifth = captureInput
        // The node must not already have an input or a primary reader, so this wiring runs at most
        // once per node.
        StateChecks.check(
            "CaptureNode does not support recreation yet.",
            captureNode.e as CaptureInput? == null && captureNode.b as SafeReader? == null
        )
        captureNode.e = captureInput
        val captureCallback = CaptureCallbackAdapter(captureNode, 1)
        // Two formats mean two readers and two surfaces. The later secondary-surface steps depend
        // on this flag.
        val hasSecondaryOutput = formats.size > 1
        val reader: ImageReaderProxy
        val secondaryReader: MetadataReader?
        val secondaryCallback: CaptureCallback?
        val primaryCallback: CaptureCallback
        val imageCallback: NodeCallback
        // A non-virtual camera gets MetadataReader instances holding 4 images each, and each
        // reader's capture callback is combined with the node's adapter. A virtual camera gets a
        // wrapped reader, stored in captureNode.f, and only the adapter callback.
        if (!virtualCamera) {
            val metadataReader: MetadataReader
            if (hasSecondaryOutput) {
                // With two outputs, the primary reader is fixed to format 256 and the secondary to
                // 32, whatever inputFormat says.
                metadataReader = MetadataReader(size.width, size.height, 256, 4)
                reader = metadataReader
                primaryCallback = CaptureCallbacks.combine(captureCallback, metadataReader.captureCallback)
                secondaryReader = MetadataReader(size.width, size.height, 32, 4)
                secondaryCallback = CaptureCallbacks.combine(captureCallback, secondaryReader.captureCallback)
            } else {
                metadataReader = MetadataReader(size.width, size.height, inputFormat, 4)
                reader = metadataReader
                primaryCallback = CaptureCallbacks.combine(captureCallback, metadataReader.captureCallback)
                secondaryCallback = null
                secondaryReader = null
            }
            imageCallback = NodeCallback(captureNode, 0)
        } else {
            val isolatedReader = ReaderFactory.create(size.width, size.height, inputFormat, 4)
            reader = ReaderWrapper(isolatedReader)
            captureNode.f = reader
            imageCallback = NodeCallback(captureNode, 1)
            secondaryCallback = null
            secondaryReader = null
            primaryCallback = captureCallback
        }
        captureInput.cameraCaptureCallback = primaryCallback
        if (hasSecondaryOutput && secondaryCallback != null) {
            captureInput.secondaryCaptureCallback = secondaryCallback
        }
        // The reader's surface is wrapped as the input surface with the requested size and
        // inputFormat. The check stops a second surface from replacing the first.
        val surface = Objects.requireNonNull(reader.surface)
        StateChecks.check("The surface is already set.", captureInput.surface == null)
        captureInput.surface = FixedSurface(surface, size, inputFormat)
        captureNode.b = SafeReader(reader)
        // Images from the reader are delivered on the main thread, the thread this constructor is
        // already required to run on.
        reader.setOnImageAvailableListener(ImageListener(captureNode, 8), ExecutorSource.mainThread())
        if (hasSecondaryOutput && secondaryReader != null) {
            val secondarySurface = secondaryReader.surface
            StateChecks.check("The secondary surface is already set.", captureInput.secondarySurface == null)
            captureInput.secondarySurface = FixedSurface(secondarySurface, size, inputFormat)
            captureNode.c = SafeReader(secondaryReader)
            secondaryReader.setOnImageAvailableListener(ImageListener(captureNode, 8), ExecutorSource.mainThread())
        }
        // Primary images go to imageCallback. The postview edge feeds a separate NodeCallback
        // variant.
        primaryEdge.consumer = imageCallback
        postviewEdge.consumer = NodeCallback(captureNode, 2)
        val requestEdge = Edge()
        val errorEdge = Edge()
        // The same CaptureOutput becomes captureNode.d and the processing node's input edge. This
        // links the two nodes: request and error edges feed ProcessingCallback variants 0 and 1.
        val captureOutput = CaptureOutput(requestEdge, errorEdge, inputFormat, formats)
        captureNode.d = captureOutput
        processingNode.inputEdge = captureOutput
        requestEdge.consumer = ProcessingCallback(processingNode, 0)
        errorEdge.consumer = ProcessingCallback(processingNode, 1)
        // Every conversion step of the processing node is assigned here, before any image can
        // arrive.
        processingNode.inputToPacket = PipelineOperation(5)
        val quirks = processingNode.quirks
        processingNode.imageToJpeg = ImageConverter(quirks)
        processingNode.jpegToBitmap = PipelineOperation(1)
        processingNode.jpegImageToResult = SharedTask(29)
        processingNode.jpegToDisk = PipelineOperation(2)
        processingNode.jpegToImage = PipelineOperation(4)
        processingNode.bitmapToJpeg = PipelineOperation(0)
        // YUV input (format 35) needs the extra image-to-bitmap step.
        if (inputFormat == 35 || processingNode.usesBitmapConversion) {
            processingNode.imageToBitmap = PipelineOperation(3)
        }
    }

    /**
     * The parameter order differs from the slot order: the first argument lands in fifth, and the
     * rest fill first to fourth.
     */
    constructor(
        fifthValue: Any?,
        firstValue: Any?,
        secondValue: Any?,
        thirdValue: Any?,
        fourthValue: Any?,
        kind: Int,
    ) : this(kind) {
        first = firstValue
        second = secondValue
        third = thirdValue
        fourth = fourthValue
        fifth = fifthValue
    }

    /**
     * Assigns the five values to first through fifth in parameter order. createWithTypeUrl uses
     * this constructor with kind 7.
     */
    constructor(
        firstValue: Any?,
        secondValue: Any?,
        thirdValue: Any?,
        fourthValue: Any?,
        fifthValue: Any?,
        kind: Int,
        inOrder: Boolean,
    ) : this(kind) {
        first = firstValue
        second = secondValue
        third = thirdValue
        fourth = fourthValue
        fifth = fifthValue
    }

    /**
     * Kind 12 holds what fetchToken and isInstallationIdEnabled need. fetchToken casts third to
     * InstallationsClient and fourth to j_2, so those arguments must have those types on that
     * path.
     */
    constructor(
        ctx: Context?,
        firebaseOptions: AppContainer?,
        timestampProvider: InstallationsApi?,
        installations: j_2?,
        serverClient: MessagingMetadata?,
    ) : this(12) {
        first = ApiClient(ctx, null, ApiClient.API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS)
        second = firebaseOptions
        third = timestampProvider
        fourth = installations
        fifth = serverClient
    }

    /**
     * Kind 3, consumed by the kind-3 branches of k and zza_2. client is only null-checked and is
     * not stored.
     */
    constructor(
        callback: b0_2?,
        listener: p0_2?,
        user: m1_2?,
        tokens: p1_2?,
        request: w1_2?,
        client: k9_2?,
    ) : this(3) {
        first = request
        second = user
        third = callback
        fourth = tokens
        fifth = listener
        Objects.requireNonNull(client)
    }

    /**
     * Kind 4. Unlike kind 3, client is kept in fifth and is passed on when k forwards the first
     * user.
     */
    constructor(
        callback: b0_2?,
        listener: p0_2?,
        tokens: p1_2?,
        request: w1_2?,
        client: k9_2?,
    ) : this(4) {
        first = listener
        second = callback
        third = tokens
        fourth = request
        Objects.requireNonNull(client)
        fifth = client
    }

    /**
     * Kind 1 sets up device-notification state.
     */
    constructor(
        ctx: Context,
    ) : this(1) {
        first = ctx
        val config = NoticeConfig(0)
        config.context = ctx
        // The config counts as complete only when the project ID and sender ID are non-null and
        // non-blank and the API key is non-blank. Any exception while reading resources counts as
        // not configured.
        val configured = runCatching {
            val options = AppOptions.fromResources(ctx)
            var complete = false
            if (options != null) {
                val projectId = options.projectId
                if (projectId != null && !projectId.isBlank()) {
                    val senderId = options.senderId
                    if (senderId != null && !senderId.isBlank()) {
                        val apiKey = options.apiKey
                        if (!apiKey.isBlank()) {
                            complete = true
                        }
                    }
                }
            }
            complete
        }.getOrElse { false }
        config.firebaseConfigured = configured
        second = config
        // Both files live in noBackupFilesDir, which Android excludes from automatic backup.
        // fourth is the file getInstallationId reads and writes.
        third = AtomicFile(File(ctx.noBackupFilesDir, "notification-device-state"))
        fourth = AtomicFile(File(ctx.noBackupFilesDir, "notification-device-id"))
        fifth = DeviceRegistrar(config, RegistrarCallback(this, 0), TaskCallback(this, 1), RegistrarCallback(this, 1))
    }

    /**
     * Kind 0. Only first, second and fifth are set here. third (subscription) and fourth (job)
     * start null and are cleared again by release.
     */
    constructor(ctx: Context?, r: NoticeEntry) : this(0) {
        first = ctx
        second = r
        fifth = KeepAliveRunnable(this, 0)
    }

    constructor(
        map: Map<String, Any?>,
    ) : this(14) {
        // Copying the map means later changes to the caller's map do not reach this instance.
        // putValue writes only to this copy.
        first = LinkedHashMap(map)
        second = LinkedHashMap<String, Any?>()
        third = LinkedHashMap<String, StateHolder>()
        fourth = LinkedHashMap<String, StateHolder>()
        fifth = StateSnapshotProvider(this, 3)
    }

    /**
     * Kind 6 supplies applyHeaders. third becomes the user-agent prefix; second and fifth start
     * null, and applyHeaders fills second on first use.
     */
    constructor(
        ctx: Context?,
        firebaseOptions: AppContainer?,
        defaultApp: String?,
    ) : this(6) {
        Require.notNull(ctx)
        first = ctx
        Require.notNull(firebaseOptions)
        fourth = firebaseOptions
        third = "Android/Fallback/$defaultApp"
    }

    /**
     * Kind 9 serves timed caption cues. getCues reads first, third, fourth and fifth.
     */
    constructor(
        timestampProvider: CaptionNode,
        subscribedPlaylists: HashMap<String, Any?>,
        sharedWithUs: HashMap<String, CaptionRegion>?,
        historicalPlaylists: HashMap<String, String>?,
    ) : this(9) {
        first = timestampProvider
        fourth = sharedWithUs
        fifth = historicalPlaylists
        third = Collections.unmodifiableMap(subscribedPlaylists)

        // The TreeSet sorts the event times and drops duplicates. Example: times 0, 500, 500 and
        // 1000 become [0, 500, 1000] in second.
        val trackSet = TreeSet<Long>()
        timestampProvider.collectEventTimes(trackSet, false)
        val playlistTracks = LongArray(trackSet.size)
        var trackCount = 0

        for (xViewTracksProp in trackSet) {
            playlistTracks[trackCount++] = xViewTracksProp
        }

        second = playlistTracks
    }

    /**
     * Kind 13. restoreTopicQueue fills fourth, using the preference key in second and the
     * separator in third.
     */
    constructor(
        sharedPreferences: SharedPreferences?,
        executor: ScheduledThreadPoolExecutor?,
    ) : this(13) {
        fourth = ArrayDeque<String>()
        first = sharedPreferences
        second = "topic_operation_queue"
        third = ","
        fifth = executor
    }

    /**
     * Kind 19. createSession reads all five slots.
     */
    constructor(
        loader: ContentLoader,
        sourceConfig: SourceConfig,
        sink: EventSink?,
        environment: WorkEnvironment,
        playbackState: PlaybackState,
    ) : this(19) {
        first = loader
        second = sourceConfig
        third = sink
        fourth = environment
        fifth = playbackState
    }

    /**
     * Kind 20 drives processBatches. The channel is unbounded, so trySend in hasResult fails only
     * after the channel is closed.
     */
    constructor(
        overflowHandler: BatchOverflowHandler?,
        handler: BatchHandler?,
    ) : this(20) {
        first = overflowHandler
        second = handler
        third = SyncFactory.create(false)
        fourth = Channel<Any?>(Channel.UNLIMITED, onUndeliveredElement = TaskCallback(this, 18))
        fifth = kotlin.collections.ArrayDeque<Any?>()
    }

    /**
     * Kind 16. processor goes into first and the two cameras into second and third.
     */
    constructor(
        primaryCamera: CameraInternal?,
        secondaryCamera: CameraInternal?,
        processor: DualSurfaceProcessor?,
    ) : this(16) {
        second = primaryCamera
        third = secondaryCamera
        first = processor
    }

    /**
     * Kind 8. All five arguments are stored in parameter order.
     */
    constructor(
        ctx: Context,
        settings: JobSettings,
        callback: TaskCallback?,
        channel: NoticeChannel?,
        view: io.flutter.view.TextureRegistry,
    ) : this(8) {
        first = ctx
        second = settings
        third = callback
        fourth = channel
        fifth = view
    }

    /**
     * Kind 17 recovers instead of failing: storage switches to the encrypted preferences in first
     * and the ValueCallback in fourth reports success with null. Other kinds pass a wrapping
     * exception to the ResultCallback in fourth, so fourth's type differs between the two
     * branches.
     */
    override fun onError(e: Exception) {
        when (kind) {
            17 -> {
                Log.e(
                    "FlutterSecureStorage",
                    "Cipher initialization failed during migration. Using EncryptedSharedPreferences.",
                    e
                )
                (fifth as SecureStorage).preferences = first as EncryptedPreferences
                (fourth as ValueCallback).onSuccess(null)
            }

            else -> {
                Log.e("FlutterSecureStorage", "Biometric authentication failed for migration", e)
                (fourth as ResultCallback).onError(Exception("Migration cancelled: Biometric authentication failed", e))
            }
        }
    }

    /**
     * Returns the search result while it is a valid index into the event-time array. A result
     * equal to the array length becomes -1, meaning no event at or after timeUs.
     */
    override fun getNextEventTimeIndex(timeUs: Long): Int {
        val eventTimes = second as LongArray
        val index = ArraySearch.ceilIndex(eventTimes, timeUs, false)
        if (index < eventTimes.size) {
            return index
        }
        return -1
    }

    /**
     * Passes the five slots to the registrar lambda in slot order, so they must be QualifiedKeys
     * in the order it expects.
     */
    override fun create(container: ComponentLookup): Any {
        return FirebaseAuthRegistrar.`_lambda$getComponents$0`(
            first as QualifiedKey,
            second as QualifiedKey,
            third as QualifiedKey,
            fourth as QualifiedKey,
            fifth as QualifiedKey,
            container
        )
    }

    /**
     * Reads five Int slots. -1 marks audioSource and audioFormat as unset, and the two rates and
     * channelCount must be positive.
     */
    fun buildAudioConfig(): AudioSettings? {
        var str = ""
        if (str.isEmpty()) {
            val audioSource = first as Int
            val captureSampleRate = second as Int
            val encodeSampleRate = third as Int
            val channelCount = fourth as Int
            val audioFormat = fifth as Int
            val settings = AudioSettings(
                audioSource, captureSampleRate, encodeSampleRate,
                channelCount, audioFormat
            )

            // Each failing field appends its own name. Example: captureSampleRate 0 and
            // channelCount 0 give " captureSampleRate channelCount" in the failure message.
            if (audioSource == -1) str = " audioSource"
            if (captureSampleRate <= 0) str += " captureSampleRate"
            if (encodeSampleRate <= 0) str += " encodeSampleRate"
            if (channelCount <= 0) str += " channelCount"
            if (audioFormat == -1) str += " audioFormat"

            if (str.isEmpty()) {
                return settings
            } else {
                Checks.fail("Required settings missing or non-positive:$str")
            }
        } else {
            org.webrtc.Checks.illegalState("Missing required properties:$str")
        }
        return null
    }

    /**
     * Every slot is required. Each null slot appends its property name. Example: first and fourth
     * null give " surface surfaceGroupId", and null is returned.
     */
    fun buildSurfaceConfig(): OutputConfig? {
        var str = ""
        if (first as ManagedSurface? == null) {
            str = " surface"
        }
        if (second as List<*>? == null) {
            str += " sharedSurfaces"
        }
        if (third as Int? == null) {
            str += " mirrorMode"
        }
        if (fourth as Int? == null) {
            str += " surfaceGroupId"
        }
        if (fifth as DynamicRange? == null) {
            str += " dynamicRange"
        }
        if (str.isEmpty()) {
            return OutputConfig(
                first as ManagedSurface, second as List<*>, third as Int, fourth as Int,
                fifth as DynamicRange
            )
        } else {
            org.webrtc.Checks.illegalState("Missing required properties:$str")
            return null
        }
    }

    /**
     * Cancels the FCM notifications now showing. It returns quietly when no NotificationManager is
     * available.
     */
    fun cancelFcmNotifications() {
        val context = first as Context
        val nm = context.getSystemService(NotificationManager::class.java) ?: return

        // A notification matches by its tag prefix, or from Android O on by its channel ID. The
        // version check guards channelId, which older releases lack.
        val fcmNotifications = nm.activeNotifications.filter { sbn ->
            val tag = sbn.tag
            (tag != null && tag.startsWith("FCM-Notification:")) ||
                    (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                            sbn.notification.channelId == "fcm_fallback_notification_channel")
        }

        for (sbn in fcmNotifications) {
            nm.cancel(sbn.tag, sbn.id)
        }
    }

    /**
     * There is no bounds check. An index outside 0 until getEventTimeCount throws
     * ArrayIndexOutOfBoundsException.
     */
    override fun getEventTime(index: Int): Long {
        return (second as LongArray)[index]
    }

    /**
     * Resolves each provider at call time and builds a new EventScheduler on every call. The
     * providers decide whether the parts are shared.
     */
    override fun get(): Any {
        return EventScheduler(
            (first as ValueProvider).get() as Executor,
            (second as ValueProvider).get() as BackendLookup,
            (third as ValueCallback).get() as ValueCallback,
            (fourth as ValueProvider).get() as EventStorage,
            (fifth as ValueProvider).get() as EventStorage
        )
    }

    fun release() {
        when (kind) {
            // Kind 0 clears the bus only if it still points at this instance, so an older instance
            // cannot clear a newer one. It then unschedules the runnable, cancels the job and
            // disposes the subscription. The slots are nulled, so calling release again skips
            // those steps.
            0 -> {
                if (KeepAliveBus.current === this) KeepAliveBus.current = null
                KeepAliveBus.handler.removeCallbacks(fifth as KeepAliveRunnable)
                val job = fourth as ActiveJob?
                job?.cancel(null)
                fourth = null
                val subscription = third as Subscription?
                subscription?.dispose()
                third = null
            }

            else -> {
                // The capture branch needs the main thread and a node set up by the kind-10
                // constructor. requireNonNull fails fast if the input, primary reader or surface
                // is missing.
                ThreadChecks.checkMainThread()
                val captureNode = third as j_2
                ThreadChecks.checkMainThread()

                val captureInput = Objects.requireNonNull<CaptureInput>(captureNode.e as CaptureInput?)
                val reader = Objects.requireNonNull(captureNode.b as SafeReader?)
                val secondaryReader = captureNode.c as SafeReader?
                val surface = Objects.requireNonNull(captureInput.surface)
                surface.close()
                // Each reader is closed only after its surface's termination future completes.
                // nonCancellable keeps cancellation of that future from skipping the close.
                FutureUtils.nonCancellable(Objects.requireNonNull(captureInput.surface).terminationFuture)
                    .addListener(ReaderCloseTask(reader, 0), ExecutorSource.mainThread())
                val postviewSurface = captureInput.postviewSurface
                if (postviewSurface != null) {
                    postviewSurface.close()
                    FutureUtils.nonCancellable(captureInput.postviewSurface.terminationFuture)
                        .addListener(ReaderCloseTask(null, 1), ExecutorSource.mainThread())
                }
                // The secondary surface and reader exist only when more than one output format was
                // set up.
                if (captureInput.outputFormats.size > 1) {
                    val secondarySurface = captureInput.secondarySurface
                    if (secondarySurface != null) {
                        secondarySurface.close()
                        FutureUtils.nonCancellable(captureInput.secondarySurface.terminationFuture)
                            .addListener(ReaderCloseTask(secondaryReader, 2), ExecutorSource.mainThread())
                    }
                }
            }
        }
    }

    /**
     * Mode support is looked up in the environment's table by the source ID on every call, so a
     * table change affects the next session.
     */
    fun createSession(request: WorkRequest, primaryMap: Map<*, *>, secondaryMap: Map<*, *>): WorkSession {
        val loader = first as ContentLoader
        val sourceConfig = second as SourceConfig
        val index = sourceConfig.index
        val sink = third as EventSink?
        val playbackState = fifth as PlaybackState
        val environment = fourth as WorkEnvironment
        val mode = environment.modeTable.lookup(sourceConfig.id)
        val supported = Mode.isSupported(mode)
        return WorkSession(request, loader, index, primaryMap, secondaryMap, sink, playbackState, supported)
    }

    /**
     * Builds the CameraInputInfo pair for one output edge. A camera is passed only when the
     * matching edge has a camera transform.
     */
    fun linkOutputEdge(
        dualNodeSettings: CameraInternal?,
        processorNodeSettings: CameraInternal?,
        outputEdgePair: SurfaceEdge,
        sharedOutputEdge: SurfaceEdge,
        outputEntry: Map.Entry<DualOutConfig, SurfaceEdge>
    ) {
        val mockInputEdge: SurfaceEdge = outputEntry.value
        Logger.d("DualSurfaceProcessorNode", "     -> outputEdge = $mockInputEdge")

        val pairOutput = CameraInputInfo(
            outputEdgePair.streamSpec.resolution,
            outputEntry.key.primary.cropRect,
            if (outputEdgePair.hasCameraTransform) dualNodeSettings else null,
            outputEntry.key.primary.rotationDegrees,
            outputEntry.key.primary.mirroring
        )
        val sharedOutput = CameraInputInfo(
            sharedOutputEdge.streamSpec.resolution,
            outputEntry.key.secondary.cropRect,
            if (sharedOutputEdge.hasCameraTransform) processorNodeSettings else null,
            outputEntry.key.secondary.rotationDegrees,
            outputEntry.key.secondary.mirroring
        )
        val processorOutput = outputEntry.key.primary.format
        ThreadChecks.checkMainThread()
        mockInputEdge.checkNotClosed()
        // The flag is set on the main thread right after the check, so a second link attempt on
        // the same edge fails.
        StateChecks.check("Consumer can only be linked once.", !mockInputEdge.hasConsumer)
        mockInputEdge.hasConsumer = true
        val settableSurface = mockInputEdge.settableSurface
        // Once the edge's surface future completes, SurfaceOutputTransform runs on the main
        // thread. Its result or failure then goes to the MultiCallback built with variant 15 and
        // this edge.
        FutureUtils.addCallback(
            FutureUtils.transformAsync(
                settableSurface.surfaceFuture(),
                SurfaceOutputTransform(mockInputEdge, settableSurface, processorOutput, pairOutput, sharedOutput),
                ExecutorSource.mainThread()
            ),
            MultiCallback(15, this, mockInputEdge),
            ExecutorSource.mainThread()
        )
    }

    override fun k(result: i0_2) {
        when (kind) {
            // Applies the request to user. Each of the three attributes is cleared when the
            // request's delete set names it, and otherwise set only when the request carries a
            // non-null value. A null value keeps the existing one.
            3 -> {
                val user = second as m1_2
                val response = result as y1_2
                val request = first as w1_2
                Require.notEmpty("EMAIL")
                val deletedAttributes = request.z as l1_2
                if (deletedAttributes.a.contains("EMAIL")) {
                    user.b = null
                } else {
                    val email = request.d as String?
                    if (email != null) {
                        user.b = email
                    }
                }
                Require.notEmpty("DISPLAY_NAME")
                if (deletedAttributes.a.contains("DISPLAY_NAME")) {
                    user.d = null
                } else {
                    val displayName = request.c as String?
                    if (displayName != null) {
                        user.d = displayName
                    }
                }
                Require.notEmpty("PHOTO_URL")
                if (deletedAttributes.a.contains("PHOTO_URL")) {
                    user.e = null
                } else {
                    val photoUri = request.x as String?
                    if (photoUri != null) {
                        user.e = photoUri
                    }
                }
                if (!TextUtils.isEmpty(request.e as String?)) {
                    val bytes = "redacted".toByteArray(Charset.defaultCharset())
                    Require.notEmpty(Base64.encodeToString(bytes, Base64.DEFAULT))
                }
                Require.notEmpty("delete_passkey")
                // When the delete set names "delete_passkey", the passkey value in user is
                // replaced.
                if (deletedAttributes.a.contains("delete_passkey")) {
                    a1_2.b
                    val passkeys = r4_2.e
                    Require.notNull(passkeys)
                    user.m = passkeys
                }
                // The provider list is always replaced with a new list. A response without
                // providers leaves it empty instead of keeping the old entries.
                val providers = response.b?.a
                val providerList = l1_2()
                user.f = providerList
                providerList.a.addAll(providers ?: ArrayList<Any?>())
                val callback = third as b0_2
                var tokens = fourth as p1_2
                Require.notNull(tokens)
                val accessToken = response.c
                val refreshToken = response.d
                // Tokens are replaced only when both the access and refresh tokens are non-empty.
                // The new tokens keep the old tokens' d value. Otherwise the existing tokens go to
                // the callback unchanged.
                if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(refreshToken)) {
                    tokens = p1_2(refreshToken, accessToken, response.e, tokens.d)
                }
                callback.n(tokens, user)
            }

            // Kind 4 reports "No users" to the listener in first when the lookup returned none.
            // Otherwise it forwards the first user with the stored tokens, request and client.
            4 -> {
                val providerIndex = first as p0_2
                val users = (result as k1_2).a.a

                if (users.isNullOrEmpty()) {
                    providerIndex.zza_2("No users")
                    return
                }

                val idToken = fifth as k9_2
                val zzleVar = second as b0_2
                val token = third as p1_2

                k9_2.w(
                    zzleVar,
                    providerIndex,
                    users[0] as m1_2,
                    token,
                    fourth as w1_2,
                    idToken
                )
            }

            else -> {
                // For other kinds, an empty lookup reports "No users." to first. Otherwise a new
                // request is built from the token text in second and the non-empty string in
                // third, and is forwarded with the first user.
                val zzcVar = first as k_2
                val list = (result as k1_2).a.a

                if (list.isNullOrEmpty()) {
                    zzcVar.zza_2("No users.")
                    return
                }

                val user = list[0] as m1_2
                val recoverableException = w1_2(0)
                val text = (second as p1_2).b
                Require.notEmpty(text)
                recoverableException.b = text
                val request = third as String
                Require.notEmpty(request)
                (recoverableException.A as l1_2).a.add(request)
                val client = (fifth as k_2).d
                k9_2.w(fourth as b0_2, zzcVar, user, second as p1_2, recoverableException, client)
            }
        }
    }

    /**
     * Builds bitmap cues first, then text cues in the TreeMap's key order. Every region ID used
     * must exist in the region map, or the !! throws NullPointerException.
     */
    override fun getCues(timeUs: Long): List<Cue> {
        val cues = first as CaptionNode
        val textStyleMap = third as Map<String, Any?>
        val regionMap = fourth as HashMap<String, CaptionRegion>
        val styleMap = fifth as HashMap<String, String>
        val currentCues = mutableListOf<Pair<String, String>>()
        cues.collectImages(timeUs, cues.regionId, currentCues)
        val cuesWithStyles = TreeMap<String, CueBuilder>()
        cues.collectText(timeUs, false, cues.regionId, cuesWithStyles)
        cues.applyStyles(timeUs, textStyleMap, regionMap, cues.regionId, cuesWithStyles)

        val captionBuilderList = mutableListOf<Cue>()
        for (cue in currentCues) {
            // An image reference with no Base64 entry in the map is skipped. The other references
            // are decoded into a bitmap placed by its region.
            val bitmapBase64 = styleMap[cue.second] ?: continue
            val bitmapByteArray = Base64.decode(bitmapBase64, Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeByteArray(bitmapByteArray, 0, bitmapByteArray.size)
            val style = regionMap[cue.first]!!
            captionBuilderList.add(
                Cue(
                    null, null, null, bitmap, style.line, 0, style.lineAnchor, style.position, 0,
                    Int.MIN_VALUE, -Float.MAX_VALUE, style.width, style.height, false, Color.BLACK,
                    style.verticalType, 0.0f, 0
                )
            )
        }

        val entrySet = cuesWithStyles.entries
        for (mutableEntry in entrySet) {
            val style = regionMap[mutableEntry.key]!!
            val mCueBuilder = mutableEntry.value
            val spannableStringBuilder = mCueBuilder.text as SpannableStringBuilder
            // Text covered by DeleteSpan is removed before the whitespace is normalized, so spaces
            // around the removed text are collapsed too.
            val imageSpans = spannableStringBuilder.getSpans(0, spannableStringBuilder.length, DeleteSpan::class.java)
            for (image in imageSpans) spannableStringBuilder.replace(spannableStringBuilder.getSpanStart(image), spannableStringBuilder.getSpanEnd(image), "")

            // Collapse runs of spaces, then trim spaces and line breaks around line ends.
            var i = 0
            // Worked example: "a   b \n c\n" collapses to "a b \n c\n", then to "a b \nc\n", then
            // to "a b\nc\n", and the final step drops the trailing line break, giving "a b\nc".
            while (i < spannableStringBuilder.length) {
                if (spannableStringBuilder[i] == ' ') {
                    var j = i + 1
                    while (j < spannableStringBuilder.length && spannableStringBuilder[j] == ' ') j++
                    val spacesBetweenWords = j - (i + 1)
                    if (spacesBetweenWords > 0) spannableStringBuilder.delete(i, i + spacesBetweenWords)
                }
                i++
            }
            if (spannableStringBuilder.isNotEmpty() && spannableStringBuilder[0] == ' ') spannableStringBuilder.delete(0, 1)
            i = 0
            while (i < spannableStringBuilder.length - 1) {
                if (spannableStringBuilder[i] == '\n' && spannableStringBuilder[i + 1] == ' ') spannableStringBuilder.delete(i + 1, i + 2)
                i++
            }
            if (spannableStringBuilder.isNotEmpty() && spannableStringBuilder[spannableStringBuilder.length - 1] == ' ') spannableStringBuilder.delete(spannableStringBuilder.length - 1, spannableStringBuilder.length)
            i = 0
            while (i < spannableStringBuilder.length - 1) {
                if (spannableStringBuilder[i] == ' ' && spannableStringBuilder[i + 1] == '\n') spannableStringBuilder.delete(i, i + 1)
                i++
            }
            if (spannableStringBuilder.isNotEmpty() && spannableStringBuilder[spannableStringBuilder.length - 1] == '\n') spannableStringBuilder.delete(spannableStringBuilder.length - 1, spannableStringBuilder.length)
            // Region placement is copied onto the builder after the text is cleaned. The builder's
            // own values for these fields are replaced.
            mCueBuilder.line = style.line
            mCueBuilder.lineType = style.lineType
            mCueBuilder.lineAnchor = style.lineAnchor
            mCueBuilder.position = style.position
            mCueBuilder.size = style.width
            mCueBuilder.textSize = style.textSize
            mCueBuilder.textSizeType = style.textSizeType
            mCueBuilder.verticalType = style.verticalType
            captionBuilderList.add(mCueBuilder.build())
        }
        return captionBuilderList
    }

    @Throws(IOException::class)
    fun getInstallationId(): String {
        val atomicFile = fourth as AtomicFile

        // Reuse the stored ID when it is a valid version-4 UUID.
        if (atomicFile.baseFile.exists()) {
            val bytes = atomicFile.readFully()
            val installationId = String(bytes, Charset.forName("UTF-8"))
            // A file that fails to parse, or holds a UUID of another version, counts as invalid
            // and is replaced below.
            val isUuid = runCatching { UUID.fromString(installationId).version() == 4 }.getOrElse { false }
            if (isUuid) return installationId
        }

        // randomUUID produces a version-4 UUID, so the value written here passes the check on the
        // next read.
        val randomUUID = UUID.randomUUID().toString()
        writeAtomically(atomicFile, randomUUID)
        return randomUUID
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            // Kind 17 migrates data from the encrypted preferences into the plain preferences
            // using the storage cipher, then switches to them. On failure it stays on the
            // encrypted preferences and still reports success with null.
            17 -> {
                val task = fourth as ValueCallback
                val preferences = second as SharedPreferences
                val encryptedPreferences = first as EncryptedPreferences
                val secureStorage = fifth as SecureStorage
                try {
                    secureStorage.migrateData(encryptedPreferences, preferences, secureStorage.storageCipher)
                    secureStorage.preferences = preferences
                    Log.i(
                        "FlutterSecureStorage",
                        "Migration completed successfully. Now using custom cipher storage."
                    )

                    SecureStorage.runCompletion(third as MultiCallback)
                    task.onSuccess(null)
                } catch (e: Exception) {
                    Log.e(
                        "FlutterSecureStorage",
                        "Migration failed. Falling back to EncryptedSharedPreferences.",
                        e
                    )
                    secureStorage.preferences = encryptedPreferences
                    task.onSuccess(null)
                }
            }

            else -> {
                // For other kinds, the cipher is built from the authenticated Cipher in first and
                // every entry of the map in second is encrypted into the preferences in third.
                // storageCipher is assigned only after both steps succeed, so a failure keeps the
                // previous cipher and reports the error.
                ResultChecks.verify(result)
                val task = fourth as ResultCallback
                val secureStorage = fifth as SecureStorage
                try {
                    Log.d("FlutterSecureStorage", "Step 5/6: Initializing current biometric cipher...")
                    val storageCipher = secureStorage.cipherFactory.createCipher(secureStorage.context, first as Cipher)
                    Log.d("FlutterSecureStorage", "Step 6/6: Encrypting all data with current biometric cipher...")
                    SecureStorage.encryptAll(second as HashMap<*, *>, third as SharedPreferences, storageCipher)
                    secureStorage.storageCipher = storageCipher
                    Log.i(
                        "FlutterSecureStorage",
                        "Non-biometric\u2192Biometric migration completed! Data now requires biometric authentication."
                    )
                    task.onSuccess(null)
                } catch (e: Exception) {
                    Log.e("FlutterSecureStorage", "Failed to complete migration after authentication", e)
                    task.onError(e)
                }
            }
        }
    }

    /**
     * Reads a boolean meta-data flag from the app's manifest. A missing key, a missing meta-data
     * bundle or an unknown package all give false.
     */
    @Suppress("UsePropertyAccessSyntax")
    fun isInstallationIdEnabled(): Boolean {
        val firebaseApp = (second as AppContainer).also { it.ensureActive() }.context
        return try {
            val applicationInfo = firebaseApp.packageManager?.getApplicationInfo(
                firebaseApp.packageName,
                PackageManager.GET_META_DATA
            )
            if (applicationInfo?.metaData == null ||
                !applicationInfo.metaData.containsKey("firebase_messaging_installation_id_enabled")
            ) {
                false
            } else {
                applicationInfo.metaData.getBoolean("firebase_messaging_installation_id_enabled")
            }
        } catch (_: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * From API 33 on, the runtime notification permission must be granted. After that, the
     * system's notifications-enabled switch decides, and a missing NotificationManager gives
     * false.
     */
    fun isNotificationPermitted(): Boolean {
        val context = first as Context
        if (Build.VERSION.SDK_INT >= 33 &&
            context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED
        ) return false

        return context
            .getSystemService(NotificationManager::class.java)
            ?.areNotificationsEnabled() ?: return false
    }

    fun fetchToken(): Task<*> {
        val requestInformationInline = isInstallationIdEnabled()

        // The direct RPC path is used when installation IDs are disabled or the services version
        // code is below 261200000. Otherwise the installation ID is fetched first.
        if (!requestInformationInline || (fifth as MessagingMetadata).gmsVersionCode() < 261200000) {
            val client = fourth as j_2
            return client.C(
                MessagingMetadata.defaultSenderId(client.a as AppContainer),
                Bundle(),
                requestInformationInline
            ).continueWith(DirectExecutor(1), RpcContinuation(client))
        }

        // Each call creates its own single-thread executor. Both TokenStep continuations run on
        // it, first variant 1 and then variant 0.
        val exec = Executors.newSingleThreadExecutor(NamedThreadFactory("Firebase-Messaging-Network-Io"))

        return (third as InstallationsClient).getId().continueWithTask(exec, TokenStep(this, exec, 1)).continueWithTask(
            exec,
            TokenStep(this, exec, 0)
        )
    }

    /**
     * Matches the length of the array getEventTime indexes. It is 0 when the caption node reported
     * no event times.
     */
    override fun getEventTimeCount(): Int {
        return (second as LongArray).size
    }

    // Once the channel closes, pending items are handed to the overflow handler.
    fun handleCoroutineError(it: Throwable) {
        val buffer = fifth as kotlin.collections.ArrayDeque<Any?>
        val channel = fourth as Channel<Any?>
        // close returns true only for the call that actually closes the channel. Leftovers are
        // therefore forwarded once, and later calls do nothing.
        if (channel.close(it)) {
            var v = channel.tryReceive()

            while (v.isSuccess) {
                buffer.addLast(v.getOrThrow())
                v = channel.tryReceive()
            }

            if (!buffer.isEmpty()) {
                (first as (List<Any?>) -> Unit).invoke(ArrayList(buffer))
                buffer.clear()
            }
        }
    }

    /**
     * Stores the value, then updates any holder registered for the key in either holder map. A key
     * with no holder is only stored.
     */
    fun putValue(value: Any?, key: String) {
        (first as LinkedHashMap<String, Any?>)[key] = value
        (third as LinkedHashMap<String, StateHolder>)[key]?.update(value)
        (fourth as LinkedHashMap<String, StateHolder>)[key]?.update(value)
    }

    /**
     * Returns false only when the channel is closed, because the channel is unbounded.
     */
    fun hasResult(p: Event): Boolean {
        return (fourth as Channel<Any?>).trySend(p).isSuccess
    }

    fun applyHeaders(connection: HttpURLConnection) {
        val firebaseOptions = fourth as AppContainer
        val userAgent = StringJoin.join(third as String?, "/FirebaseCore-Android")
        // The q0 helper is created from the Context on the first call and reused by later calls.
        if (second as q0? == null) {
            second = q0(first as Context)
        }
        val packageManagerHelper = second as q0

        connection.setRequestProperty("X-Android-Package", packageManagerHelper.b)
        connection.setRequestProperty("X-Android-Cert", packageManagerHelper.c)
        connection.setRequestProperty("Accept-Language", ga_2.s())
        connection.setRequestProperty("X-Client-Version", userAgent)
        connection.setRequestProperty("X-Firebase-Locale", fifth as String?)

        firebaseOptions.ensureActive()
        connection.setRequestProperty("X-Firebase-GMPID", firebaseOptions.options.applicationId)

        val heartbeatInfo: RequestComponents? = firebaseOptions.getComponent(RequestComponents::class.java)
        var heartbeats: String? = null
        if (heartbeatInfo != null) {
            val controller = heartbeatInfo.heartbeatProvider.get() as HeartbeatController?
            if (controller != null) {
                try {
                    val defaultController = controller as DefaultHeartbeatController
                    // Tasks.await blocks the calling thread until the heartbeat task finishes.
                    // While the user is still locked, an empty string is used without reading
                    // heartbeats.
                    heartbeats = Tasks.await(
                        if (!defaultController.context.getSystemService(UserManager::class.java)!!.isUserUnlocked) {
                            Tasks.forResult("")
                        } else {
                            Tasks.call(defaultController.executor, HeartbeatCall(defaultController, 0))
                        }
                    )
                } catch (e: ExecutionException) {
                    // A failed or interrupted heartbeat read is logged and sends a null header
                    // instead of failing the request.
                    Log.w("LocalRequestInterceptor", "Unable to get heartbeats: " + e.message)
                    heartbeats = null
                } catch (e: InterruptedException) {
                    Log.w("LocalRequestInterceptor", "Unable to get heartbeats: " + e.message)
                    heartbeats = null
                }
            }
        }

        connection.setRequestProperty("X-Firebase-Client", heartbeats)

        val components: RequestComponents? = firebaseOptions.getComponent(RequestComponents::class.java)
        // Without an app-check provider, the method clears fifth after use, so later calls send a
        // null locale until it is set again.
        if (components == null || components.appCheckProvider.get() == null) {
            if (!TextUtils.isEmpty(null)) {
                connection.setRequestProperty("X-Firebase-AppCheck", null)
            }
            fifth = null
            return
        }
        Throwers.unsupported()
    }

    /**
     * Routes the error message by kind: kind 3 to the listener in fifth, kind 4 to the listener in
     * first, and any other kind to the b0_2 in fourth as a Status converted from the message.
     */
    override fun zza_2(errorMessage: String) {
        when (kind) {
            3 -> {
                val callback = fifth as p0_2
                callback.zza_2(errorMessage)
            }

            4 -> {
                val callback = first as p0_2
                callback.zza_2(errorMessage)
            }

            else -> {
                val status: Status = StatusCodes.toStatus(errorMessage)
                (fourth as b0_2).a(status)
            }
        }
    }
}
