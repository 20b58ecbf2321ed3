/*
 * Packs one deferred action and its three arguments into a Runnable so it can be posted to a
 * handler, executor or UI thread. run() switches on kind and casts first, second and third to the
 * types that branch expects. Branches cover media import, failing pending save requests, audio
 * callback setup, activity and permission launches, auth token refresh, codec stop and release
 * sequencing, audio track release, emoji font loading and contacts calls. Callers must put each
 * argument in the slot its kind reads, since a mismatch only fails when run() casts it.
 */
package app.notice

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioTrack
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.util.Log
import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk
import androidx.lifecycle.Observer
import app.pigeon.ThreadAssertions
import audio.AudioPlaybackCallback
import audio.AudioSourceController
import audio.AudioStreamState
import camera.CameraEntry
import camera.ResultForwarder
import camera.StateObserver
import codec.CallbackRunnable
import codec.CameraCaptureSession2
import codec.CameraException
import codec.CodecRelease
import codec.CodecState
import codec.ExecutorRegistry
import codec.MediaCodecController
import codec.SurfaceInput
import collect.AuthRequestSource
import collect.AuthUserUtils
import com.google.android.gms.internal.firebase_auth_api.j_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessagingService
import com.uzuhago.conecta.MainActivity
import contacts.FlutterContactsHandler
import emoji.EmojiLoaderTask
import flow.AuthFlowHandler
import flow.StateProvider
import fonts.FontMetadataLoader
import fonts.LoaderCallbackAdapter
import io.flutter.plugins.firebase.auth.p_2
import io.flutter.plugins.firebase.auth.r_2
import launcher.ActivityLauncher
import launcher.ActivityResultRequest
import listener.AudioCallbackHolder
import media.MediaSaver
import platform.AudioApi
import playback.PlaybackListener
import player.SessionConfig
import quirks.QuirkRegistry
import recorder.RecorderAdapter
import requests.ActivityRequest
import requests.IntentRequest
import session.UserLookup
import settings.AudioRecordConfig
import sink.AudioTrackReleaser
import support.AuthErrors
import support.AuthParsers
import support.EmojiLoadCallback
import support.FontConfigFactory
import androidx.camera.core.Logger
import support.Permissions
import app.sync.TaskRunner
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import com.google.firebase.auth.GetTokenResult as TokenResult
import users.AuthUserInfo
import java.io.InputStream
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ThreadPoolExecutor
import org.apache.tika.metadata.Metadata
import org.apache.tika.parser.external.ExternalParser
import org.webrtc.EglRenderer
import org.webrtc.VideoFileRenderer
import org.webrtc.VideoFrame

/**
 * Runs one of several deferred actions, selected by [kind], on the three stored arguments.
 */
class TaskDispatcher(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : Runnable {
    /**
     * Kind 9 constructor. The request goes into second and the Uri into third, which are the slots
     * that branch reads back.
     */
    constructor(activity: Activity, uri: Uri, request: IntentRequest) : this(activity, request, uri, 9)
    /**
     * Kind 13 constructor. variant is not stored, so it has no effect on run().
     */
    constructor(session: CameraCaptureSession2, variant: Int, message: String, cause: Throwable) : this(session, message, cause, 13)

    /**
     * Each branch casts the slots itself, so a wrong argument type throws ClassCastException on
     * the running thread rather than at construction.
     */
    override fun run() {
        when (this.kind) {
            0 -> {
                val task = this.first as ImportTask
                val saver = this.second as MediaSaver
                val uri = third as Uri
                // Stays false unless the copy or move returns normally, and this is the value
                // ImportCompletion receives.
                var succeeded = false

                // The labelled block lets an exception from reading copy skip the transfer while
                // the completion below still runs with succeeded false.
                kotlin.run {
                    val copy = try {
                        task.copy
                    } catch (e: Exception) {
                        return@run
                    }

                    val file = task.file

                    try {
                        // Both calls take the source Uri first and the destination file second;
                        // copy only chooses which one runs.
                        if (copy) {
                            saver.copyFile(uri, file)
                        } else {
                            saver.moveFile(uri, file)
                        }

                        // The completion below is posted to the UI thread of the saver's context
                        // on every path. That context must be an Activity or the cast throws.
                        succeeded = true
                    } catch (e: Exception) {
                        // the failure is reported through ImportCompletion
                    }
                }

                (saver.context as Activity)
                    .runOnUiThread(ImportCompletion(saver, task, succeeded))
            }

            // Kinds 1 to 4 fail different pending requests the same way: second is the error code,
            // third is the optional message, and no details object is passed.
            1 -> {
                val pending = this.first as PendingDocumentSave
                val code = this.second as String
                val message = third as String?
                val set = MainActivity.imageMimeTypes
                pending.result.error(code, message, null)
            }

            2 -> {
                val pending = this.first as PendingAudioSave
                val code = this.second as String
                val message = third as String?
                val set = MainActivity.imageMimeTypes
                pending.result.error(code, message, null)
            }

            3 -> {
                val pending = this.first as PendingGallerySave
                val code = this.second as String
                val message = third as String?
                val set = MainActivity.imageMimeTypes
                pending.result.error(code, message, null)
            }

            4 -> {
                val pending = this.first as PendingVideoSave
                val code = this.second as String
                val message = third as String?
                val set = MainActivity.imageMimeTypes
                pending.result.error(code, message, null)
            }

            5 -> {
                val recorder = this.first as VoiceNoteRecorder
                val result = this.second as MethodChannel.Result
                val bytes = third as ByteArray?
                recorder.waveformThread = null
                // The thread reference is cleared first. The bytes, which may be null, are
                // delivered only when the recorder is not paused, so a paused recorder gets no
                // reply here.
                if (!recorder.paused) {
                    result.success(bytes)
                }
            }

            6 -> {
                val source = this.first as AudioSourceController
                val executor = this.second as Executor
                val callback = third as RecorderAdapter
                // Registration happens only in the state with ordinal 0. Ordinals 1 and 2 produce
                // the registration-order message instead, and any other ordinal does nothing.
                when (source.state.ordinal) {
                    0 -> {
                        source.callbackExecutor = executor
                        source.callback = callback
                    }

                    2, 1 -> {
                        org.webrtc.Checks.illegalState("The audio recording callback must be registered before the audio source is started.")
                    }
                }
            }

            7 -> {
                val state = this.first as AudioStreamState
                val callback = this.second as AudioCallbackHolder
                val config = third as AudioRecordConfig
                val stream = state.controller
                // Throws if the stream has already started, so the callback and config can only be
                // replaced while it is stopped.
                ThreadAssertions.check(
                    "AudioStream can not be started when setCallback.",
                    !stream.started.get(),
                )
                stream.reset()
                stream.callback = callback
                stream.config = config
                // On API 29 and above, any previous playback callback is unregistered. One is
                // created on first use and then reused, and it is registered again with the new
                // config under the stream's tag.
                if (Build.VERSION.SDK_INT >= 29) {
                    val previous = stream.playbackCallback
                    if (previous != null) {
                        AudioApi.unregister(stream.tag, previous)
                    }

                    if (stream.playbackCallback == null) {
                        stream.playbackCallback = AudioPlaybackCallback(stream)
                    }

                    AudioApi.register(stream.tag, config, stream.playbackCallback)
                }
            }

            8 -> {
                val activity = this.first as Activity
                val intent = this.second as Intent
                val request = third as ActivityRequest
                // Only the request's code is used, and it is passed along with the intent.
                activity.startActivityForResult(intent, request.requestCode)
            }

            9 -> {
                val activity = this.first as Activity
                val uri = third as Uri
                val request = second as IntentRequest
                // Launches the generic edit action on the Uri, tagged with the IntentRequest's
                // code.
                activity.startActivityForResult(Intent("android.intent.action.EDIT", uri), request.requestCode)
            }

            10 -> {
                val handler = this.first as AuthFlowHandler
                val source = this.second as AuthRequestSource
                val userInfo = third as AuthUserInfo?
                val component = handler.component
                val users = source.userList()
                val tracker = component.request
                val provider = component.provider
                tracker.b = AuthUserUtils.toList(users)
                // When the user list is non-empty, userInfo must be non-null or the !! throws
                // NullPointerException.
                if (!users.isEmpty()) {
                    tracker.e = users[0] as AuthUserInfo
                    tracker.f = userInfo!!
                }

                // Filled only while still null, so a value set by an earlier run is kept.
                if (tracker.d == null) {
                    tracker.d = j_2.o(
                        provider,
                        tracker.b as AuthUserUtils?,
                        tracker.e as AuthUserInfo?,
                        tracker.a as SessionConfig?,
                    )
                }

                tracker.D((provider as StateProvider).snapshot())
            }

            // Kinds 11, 20 and 23 behave the same way: they start the intent and then, without
            // waiting on the launched activity, pass the callback and null to deliver.
            11 -> {
                val launcher = this.first as ActivityLauncher
                val intent = this.second as Intent
                val result = third as MethodChannel.Result
                launcher.activity.startActivity(intent)
                launcher.deliver(result, null)
            }

            12 -> {
                val activity = this.first as Activity
                val permissions = this.second as Array<String>
                val request = third as ActivityResultRequest
                // The request object contributes only its request code.
                Permissions.request(activity, permissions, request.requestCode)
            }

            13 -> {
                val session = this.first as CameraCaptureSession2
                val message = this.second as String
                val cause = third as Throwable
                // The message and cause are wrapped in a CameraException before the session
                // reports it.
                session.report(CameraException(message, cause))
            }

            14 -> {
                val encoder = this.first as MediaCodecController
                val buffers = this.second as ArrayList<*>
                val afterStop = third as Runnable
                // A codec in ERROR state is not touched, but afterStop and the state transitions below
                // still run.
                if (encoder.state != CodecState.ERROR) {
                    if (buffers.isNotEmpty()) {
                        Logger.d(encoder.tag, "encoded data and input buffers are returned")
                    }

                    // Flush, or stop when useStop is set, is chosen only for surface input whose
                    // surface is still attached on a device without the stop-after-surface-removal
                    // quirk. Every other case stops the codec.
                    if (encoder.input is SurfaceInput && !encoder.surfaceRemoved &&
                        QuirkRegistry.quirks.get(StopCodecAfterSurfaceRemovalCrashMediaServerQuirk::class.java) == null
                    ) {
                        if (encoder.useStop) {
                            Logger.d(encoder.tag, "mMediaCodec.stop()")
                            encoder.codec.stop()
                        } else {
                            Logger.d(encoder.tag, "mMediaCodec.flush()")
                            encoder.codec.flush()
                        }

                        // Set on either path in this branch, which makes the later doStop skip.
                        encoder.flushed = true
                    } else {
                        Logger.d(encoder.tag, "mMediaCodec.stop()")
                        encoder.codec.stop()
                    }
                }

                // afterStop runs after the codec work and before the state change.
                afterStop.run()
                // The state read here picks the follow-up. For example, PENDING_START_PAUSED runs
                // doStop unless flushed, then sets CONFIGURED, then doStart, then doPause.
                // PENDING_RELEASE only releases.
                val v = encoder.state
                if (v == CodecState.PENDING_RELEASE) {
                    encoder.doRelease()
                } else {
                    if (!encoder.flushed) {
                        encoder.doStop()
                    }

                    encoder.setState(CodecState.CONFIGURED)
                    if (v == CodecState.PENDING_START || v == CodecState.PENDING_START_PAUSED) {
                        encoder.doStart()
                        if (v == CodecState.PENDING_START_PAUSED) {
                            encoder.doPause()
                        }
                    }
                }
            }

            15 -> {
                val registry = this.first as ExecutorRegistry
                val observer = this.second as StateObserver
                val executor = third as Executor
                val listeners = registry.listeners
                // The observer is stored first, so it is already in the map when the task built
                // from it and the registry's handler runs on its executor.
                listeners[observer] = executor
                val handler = registry.callbackHandler
                executor.execute(com.valsaza.webrtc.utils.MainThreadTask(19, observer, handler))
            }

            16 -> {
                val release = this.first as CodecRelease
                val executor = this.second as Executor
                val session = third as CameraCaptureSession2
                val controller = release.controller
                // Nothing is posted once the controller is in ERROR. A rejection by the executor
                // is logged and not rethrown.
                if (controller.state != CodecState.ERROR) {
                    try {
                        executor.execute(CallbackRunnable(session, 1))
                    } catch (e: RejectedExecutionException) {
                        Logger.e(controller.tag, "Unable to post to the supplied executor.", e)
                    }
                }
            }

            17 -> {
                val track = this.first as AudioTrack
                val handler = this.second as Handler
                val listener = third as PlaybackListener

                // The finally block runs even if flush or release throws, so the listener post and
                // the shared count update are never skipped.
                try {
                    track.flush()
                    track.release()
                } finally {
                    // The handler is posted to only while its looper thread is alive.
                    if (handler.looper.thread.isAlive()) {
                        handler.post(TaskRunner(listener, 2))
                    }

                    // The pending release count is shared across releases and guarded by
                    // releaseLock. With two pending releases the count goes 2 → 1 → 0, and only
                    // the second one shuts down and clears the shared executor.
                    synchronized(AudioTrackReleaser.releaseLock) {
                        AudioTrackReleaser.pendingReleaseCount += -1
                        if (AudioTrackReleaser.pendingReleaseCount == 0) {
                            val executor: ExecutorService = AudioTrackReleaser.releaseExecutor
                            executor.shutdown()
                            AudioTrackReleaser.releaseExecutor = null
                        }
                    }
                }
            }

            18 -> {
                val error = this.first as Throwable?
                val forwarder = this.second as ResultForwarder
                val values = third as List<*>?
                if (error != null) {
                    forwarder.callback.onError(error)
                } else {
                    forwarder.callback.onSuccess(values)
                }
            }

            19 -> {
                val entries = this.first as ArrayList<*>
                val observer = this.second as Observer
                val cameraId = third as String?

                try {
                    // The first entry whose camera id equals cameraId wins. No match, or an entry
                    // without state data, does nothing. An IllegalArgumentException during the
                    // lookup ends the branch silently.
                    var match: CameraEntry? = null

                    for (item in entries) {
                        if ((item as CameraEntry).cameraId() == cameraId) {
                            match = item
                            break
                        }
                    }

                    val entry = match
                    if (entry != null) {
                        val liveData = entry.stateData()
                        if (liveData != null) {
                            liveData.j(observer)
                        }
                    }
                } catch (e: IllegalArgumentException) {
                    // lookup errors are ignored
                }
            }

            20 -> {
                val launcher = this.first as ActivityLauncher
                val intent = this.second as Intent
                val result = third as MethodChannel.Result
                launcher.activity.startActivity(intent)
                launcher.deliver(result, null)
            }

            21 -> {
                val app = this.first as p_2
                val result = this.second as r_2
                val forceRefresh = third as Boolean?
                val user = UserLookup.currentUser(app)
                // Without a current user, the no-user error is reported and no token request is
                // made.
                if (user == null) {
                    result.a(AuthErrors.noUser())
                } else {
                    try {
                        // forceRefresh must be non-null. A null throws here and is reported
                        // through the catch below.
                        val refresh: Boolean = forceRefresh!!
                        // Tasks.await blocks until the token task finishes and throws if called on
                        // the main thread, so this branch must run on a background thread. Any
                        // failure is reported via AuthErrors.fromException.
                        val tokenResult =
                            Tasks.await(FirebaseAuth.getInstance(FirebaseApp.getInstance(app.a)).m(user, refresh)) as TokenResult
                        result.c(AuthParsers.parseTokenResult(tokenResult))
                    } catch (e: Exception) {
                        result.a(AuthErrors.fromException(e))
                    }
                }
            }

            22 -> {
                val task = this.first as EmojiLoaderTask
                val callback = this.second as EmojiLoadCallback
                val executor = third as ThreadPoolExecutor

                try {
                    // A missing config becomes an exception so it takes the same failure path as a
                    // load error.
                    val config = FontConfigFactory.create(task.context as Context)
                        ?: throw RuntimeException(
                            "EmojiCompat font provider not available on this device.",
                        )

                    val loader = config.metadataLoader as FontMetadataLoader

                    // The executor is set under the loader's lock before load starts.
                    synchronized(loader.lock) {
                        loader.executor = executor
                    }

                    config.metadataLoader.load(LoaderCallbackAdapter(callback, executor))
                } catch (e: Throwable) {
                    // Any failure, including a missing provider or a loader of the wrong type, is
                    // reported to the callback and the thread pool is shut down.
                    callback.onFailed(e)
                    executor.shutdown()
                }
            }

            23 -> {
                val launcher = this.first as ActivityLauncher
                val intent = this.second as Intent
                val result = third as MethodChannel.Result
                launcher.activity.startActivity(intent)
                launcher.deliver(result, null)
            }

            24 -> {
                val contacts = this.first as FlutterContactsHandler
                val call = this.second as MethodCall
                val result = third as MethodChannel.Result

                // An exception from handling the call is logged, and a DispatchRunnable carrying
                // it is then posted to the handler's thread.
                val failure: Throwable? = runCatching {
                    contacts.handleCall(call, result)
                }.exceptionOrNull()

                if (failure != null) {
                    Log.w("FlutterContacts", "Failed to handle " + call.method, failure)
                    contacts.handler.post(DispatchRunnable(result, failure, contacts, call))
                }
            }

            25 -> {
                val service = this.first as FirebaseMessagingService
                val intent = second as Intent?
                val completion = third as TaskCompletionSource<Void?>

                try {
                    service.b(intent)
                } finally {
                    // The completion source is given a null result even if handling the intent
                    // throws. That exception still propagates out of run().
                    completion.setResult(null)
                }
            }

            26 -> {
                // Kinds 26, 27 and 28 and every unlisted kind only forward their three arguments,
                // in order, to static members of the library classes.
                val parser = this.first as ExternalParser
                val stream = this.second as InputStream
                val metadata = third as Metadata
                tika.ExternalParserTasks.extractMetadata(parser, stream, metadata)
            }

            27 -> {
                val renderer = this.first as EglRenderer
                val latch = this.second as CountDownLatch
                val listener = third as EglRenderer.FrameListener
                EglRenderer.f(renderer, latch, listener)
            }

            28 -> {
                val renderer = this.first as EglRenderer
                val latch = this.second as CountDownLatch
                val listener = third as EglRenderer.RenderListener
                EglRenderer.b(renderer, latch, listener)
            }

            else -> {
                // Any kind not matched above lands here, so an unknown kind fails on this cast
                // unless its arguments happen to fit.
                val renderer = this.first as VideoFileRenderer
                val buffer = this.second as VideoFrame.I420Buffer
                val frame = third as VideoFrame
                VideoFileRenderer.d(renderer, buffer, frame)
            }
        }
    }
}
