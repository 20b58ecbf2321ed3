/*
 * Runs one of many small deferred actions from a single Runnable type, choosing the action by the
 * integer kind and casting target and argument to the types that kind expects; a mismatched pair
 * fails with ClassCastException at run time. Instances are handed to threads, handlers, executors
 * or runOnUiThread, and some kinds chain into others: kind 3 starts a thread running kind 4, kind
 * 17 passes a kind 11 task as the engine-initialization callback, and kind 19 runs release(). The
 * media-save kinds do blocking file and MediaStore work, then report back by posting
 * SaveSuccessTask or SaveFailureTask to the UI thread.
 */
package app.tasks

import android.app.Activity
import android.app.NotificationManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.PowerManager
import android.provider.MediaStore
import android.telephony.TelephonyManager
import android.util.Log
import analytics.AnalyticsEvent
import app.notice.ActiveScreen
import app.notice.ColdCallEngines
import app.notice.ColdCallSession
import app.notice.PendingAudioSave
import app.notice.PendingDocumentSave
import app.notice.PendingGallerySave
import app.notice.PendingVideoSave
import app.notice.SaveFailureTask
import app.notice.SessionTimeout
import app.notice.SystemNoticeEntry
import app.notice.SystemNoticeManager
import app.notice.SystemNoticeRef
import audio.AudioInput
import audio.AudioSourceException
import audio.AudioState
import audio.AudioStreamTask
import camera.CameraHandle
import capture.CaptureRequest2
import capture.FrameBatch
import capture.FrameHandle
import capture.PipeCameraSource
import capture.ReleasableFrame
import capture.RequestRouter
import capture.SerialExecutor
import channel.PlatformChannel
import com.valsaza.webrtc.audio.AudioSwitchManager
import com.valsaza.webrtc.utils.AnyThreadResult
import com.google.android.gms.internal.firebase_auth_api.n2_2
import com.uzuhago.conecta.MainActivity
import common.CameraController
import common.SaveSuccessTask
import consumers.ErrorConsumer
import contacts.ContactPickerDelegate
import dart.Entrypoint
import dispatch.Dispatcher
import embedding.EngineHost
import events.CountersEvent
import frames.FrameQueue
import futures.Completer
import app.channel.ConectaChannelHandler as ChannelHandler
import host.BackDispatcher
import host.BackDispatcherBinding
import host.BaseActivity
import jobs.Cancelable
import jobs.CancelableJob
import listeners.AudioCallback
import logging.LogUtil
import media.CameraFrame
import media.TrackFormat
import player.DecoderReuse
import player.DecoderStats
import player.FrameMetadata
import player.StateTransform
import player.VideoSizeEvent
import plugins.GeneratedPlugin
import presence.CameraIdCollector
import recorder.RecorderAudioListener
import runtime.EngineRuntime
import shared.Holder
import source.PeriodId
import support.EngineLoader
import support.FrameSink
import support.VideoEventDispatcher
import text.TextUtil
import video.VideoRecorder
import java.io.FileInputStream
import java.io.IOException
import java.util.Collections
import java.util.LinkedHashMap
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern

class TaskRunnable(
	@JvmField val kind: Int,
	@JvmField val target: Any?,
	@JvmField val argument: Any?,
) : Runnable {

	/**
	 * Builds a kind 8 task, which records the track format on the player and sends an analytics
	 * event when run.
	 */
	constructor(dispatcher: VideoEventDispatcher, format: TrackFormat, reuse: DecoderReuse?) : this(8, dispatcher, format)

	/**
	 * Stops a pipe camera source and completes the completer. The stopped flag's getAndSet makes
	 * the monitor teardown run at most once, so repeated calls skip it and only redo the executor
	 * and thread shutdown and the completion.
	 */
	private fun release() {
		val source = target as PipeCameraSource
		val completer = argument as Completer
		val monitor = source.monitor
		if (!(monitor.stopped as AtomicBoolean).getAndSet(true)) {
			val queue = monitor.frameQueue as FrameQueue
			queue.active = false
			synchronized(queue.lock) {
				queue.latest = null
				queue.count = 0
				queue.pending.clear()
			}
			val collector = monitor.cameraIdCollector as CameraIdCollector
			Log.i("PipePresenceSrc", "Stopping camera ID flow collection.")
			// compareAndSet lets only one caller cancel and clear the collection job; if
			// collection was not running, nothing is cancelled.
			if ((collector.collecting as AtomicBoolean).compareAndSet(true, false)) {
				val job: Cancelable? = collector.job as CancelableJob?
				job?.cancel(null)
				collector.job = null
			}
			val camera = monitor.camera as Lazy<*>
			// Checking isInitialized avoids creating the camera handle just to close it.
			if (camera.isInitialized()) {
				val value = camera.value as CameraHandle
				synchronized(value.lock) {
					// Closing an already closed handle throws, and the completer below is then
					// never set.
					if (value.closed) {
						throw IllegalStateException("Check failed.")
					}
					(value.owner.controllerRef.get() as CameraController).close()
					value.closed = true
				}
			}
		}
		// The executor is shut down under its own lock and only if not already shut down, so the
		// shutdown call is not repeated.
		if (source.thread != null) {
			val executor = source.executor
			if (executor is SerialExecutor) {
				synchronized(executor.lock) {
					if (!executor.service.isShutdown) {
						executor.service.shutdown()
					}
				}
			}
			source.thread?.quit()
		}
		// Reached only when no step above throws; waiters on the completer are released with null.
		completer.set(null)
	}

	override fun run() {
		when (kind) {
			0 -> {
				val container = target as StateContainer
				// The new state is stored even when no update is posted because the looper thread
				// has died.
				val newState = (argument as StateTransform).apply(container.state)
				container.state = newState
				val update = StateUpdate(container, newState, 1)
				val looperHandler = container.looperHandler as LooperHandler
				if (looperHandler.handler.looper.thread.isAlive) {
					looperHandler.post(update)
				}
				return
			}
			1 -> {
				val watcher = target as NetworkTypeWatcher
				val ctx = argument as Context
				ctx.registerReceiver(ConnectivityReceiver(watcher, 0), IntentFilter().apply {
					addAction("android.net.conn.CONNECTIVITY_CHANGE")
				})
				return
			}
			2 -> {
				val receiver = target as ConnectivityReceiver
				val ctx = argument as Context
				val watcher = receiver.owner as NetworkTypeWatcher
				// A missing ConnectivityManager or a SecurityException gives code 0; missing or
				// disconnected network info gives 1.
				val manager = ctx.getSystemService("connectivity") as ConnectivityManager?
				var denied = false
				val info = try {
					manager?.activeNetworkInfo
				} catch (e: SecurityException) {
					denied = true
					null
				}
				// Map the active network to a network type code
				val networkType = when {
					manager == null || denied -> 0
					info == null || !info.isConnected -> 1
					info.type == 1 -> 2
					info.type == 6 -> 5
					info.type == 9 -> 7
					info.type != 0 && info.type != 4 && info.type != 5 -> 8
					else -> when (info.subtype) {
						1, 2 -> 3
						in 3..12, 14, 15, 17 -> 4
						13 -> 5
						18 -> 2
						20 -> if (Build.VERSION.SDK_INT >= 29) 9 else 0
						else -> 6
					}
				}
				// On API 31+ a code of 5 is not reported directly: a DisplayInfoCallback is
				// registered and at once unregistered, and 5 is reported only if that throws a
				// RuntimeException.
				if (Build.VERSION.SDK_INT >= 31 && networkType == 5) {
					try {
						val telephony = ctx.getSystemService("phone") as TelephonyManager
						val callback = DisplayInfoCallback(watcher)
						telephony.registerTelephonyCallback(watcher.executor, callback)
						telephony.unregisterTelephonyCallback(callback)
					} catch (e: RuntimeException) {
						watcher.updateNetworkType(5)
					}
				} else {
					watcher.updateNetworkType(networkType)
				}
				return
			}
			3 -> {
				val controller = target as WakeLockController
				val enabled = argument as AtomicBoolean
				val manager = controller.manager
				if (enabled.get()) {
					// The named thread runs kind 4 with the controller's manager as holder and
					// shares the same flag.
					Thread(TaskRunnable(4, manager, enabled), "ExoPlayer:WakeLockManager").start()
				}
				return
			}
			4 -> {
				val holder = target as Holder
				val enabled = argument as AtomicBoolean
				// The flag is read again under the holder's lock, so a flag cleared after the
				// thread started skips the release; a null lock value is also skipped.
				synchronized(holder) {
					if (enabled.get()) {
						(holder.value as PowerManager.WakeLock?)?.release()
					}
				}
				return
			}
			5 -> {
				val holder = target as Holder
				val size = argument as CameraFrame
				(holder.value as FrameSink).sizeListener.onSizeChanged(size)
				return
			}
			6 -> {
				val dispatcher = target as VideoEventDispatcher
				val metadata = argument as FrameMetadata
				Holder.deliver(dispatcher.listener.player.frameListeners, metadata)
				return
			}
			7 -> {
				val dispatcher = target as VideoEventDispatcher
				val size = argument as CameraFrame
				val player = dispatcher.listener.player
				// The size is stored on the player before the size event is sent.
				player.videoSize = size
				player.listeners.sendEvent(25, VideoSizeEvent(size))
				return
			}
			8 -> {
				val dispatcher = target as VideoEventDispatcher
				val format = argument as TrackFormat
				val player = dispatcher.listener.player
				player.videoFormat = format
				val analytics = player.analytics
				analytics.sendEvent(analytics.currentEventTime(), 1017, AnalyticsEvent(15))
				return
			}
			9 -> {
				val dispatcher = target as VideoEventDispatcher
				val counters = argument as DecoderStats
				synchronized(counters) {}
				val player = dispatcher.listener.player
				val analytics = player.analytics
				val eventTime = analytics.eventTimeFor(analytics.periodQueue.playingPeriod as PeriodId?)
				analytics.sendEvent(eventTime, 1020, CountersEvent(eventTime, counters, 2))
				// The counters event is sent before the video format is cleared.
				player.videoFormat = null
				return
			}
			10 -> {
				val activity = target as BaseActivity
				val dispatcher = argument as BackDispatcher
				activity.uiQueue.post(BackDispatcherBinding(dispatcher, activity))
				return
			}
			11 -> {
				val session = target as ColdCallSession
				val ctx = session.context as Context
				val loader = argument as EngineLoader
				// Runs as the engine-load callback posted by kind 17. The engine is built only if
				// this session is still the current one and its notice is still active; otherwise
				// the session is destroyed.
				if (ColdCallEngines.current === session &&
					SystemNoticeManager.instance.isActive(ctx, session.entry as SystemNoticeEntry)
				) {
					// Any exception thrown while building the engine, registering plugins, opening
					// the identity channel or starting the entry point destroys the session.
					val failure = runCatching {
						val engine = EngineHost(ctx, null, io.flutter.plugin.platform.PlatformViewsController(io.flutter.plugin.platform.PlatformViewsController2()), false, false)
						val executor = engine.dartExecutor
						session.engine = engine
						engine.plugins.add(GeneratedPlugin())
						val channel = PlatformChannel(executor.messenger, "conecta/cold_call_identity")
						session.channel = channel
						channel.setHandler(ChannelHandler(session, 9))
						executor.execute(Entrypoint((loader.config as n2_2).b, "coldCallIdentityMain"), null)
					}.exceptionOrNull()
					if (failure != null) {
						session.destroy()
					}
				} else {
					session.destroy()
				}
				return
			}
			12 -> {
				val activity = target as MainActivity
				val save = argument as PendingDocumentSave
				val source = activity.cachedFile(save.cachePath)
				// Unlike kinds 13 and 14, a zero-length cached document is not rejected here.
				if (source == null) {
					activity.runOnUiThread(
						SaveFailureTask(
							save,
							"cache_unavailable",
							"Document unavailable.",
							1
						)
					)
				} else {
					try {
						if (Build.VERSION.SDK_INT >= 29) {
							activity.saveDocumentToDownloads(source, save)
						} else {
							activity.saveDocumentLegacy(source, save)
						}
						activity.runOnUiThread(SaveSuccessTask(save, 12))
					} catch (err: Exception) {
						activity.runOnUiThread(
							SaveFailureTask(
								save,
								"downloads_write_failed",
								"Unable to save document.",
								1
							)
						)
					}
				}
				return
			}
			13 -> {
				val activity = target as MainActivity
				val save = argument as PendingAudioSave
				val source = activity.cachedFile(save.cachePath)
				// A missing or empty cached file is reported as cache_unavailable, and any
				// exception while writing is reported as music_write_failed.
				if (source != null && source.length() > 0L) {
					try {
						if (Build.VERSION.SDK_INT >= 29) {
							activity.saveAudioToMusic(source, save)
						} else {
							activity.saveAudioLegacy(source, save)
						}
						activity.runOnUiThread(SaveSuccessTask(save, 13))
					} catch (u: Exception) {
						activity.runOnUiThread(
							SaveFailureTask(
								save,
								"music_write_failed",
								"Unable to save audio.",
								2
							)
						)
					}
				} else {
					activity.runOnUiThread(SaveFailureTask(save, "cache_unavailable", "Audio unavailable.", 2))
				}
				return
			}
			14 -> {
				val activity = target as MainActivity
				val save = argument as PendingVideoSave
				val source = activity.cachedFile(save.cachePath)
				// Same flow as the audio save, but writing to the gallery, with failure code
				// gallery_write_failed.
				if (source != null && source.length() > 0L) {
					try {
						if (Build.VERSION.SDK_INT >= 29) {
							activity.saveVideoToGallery(source, save)
						} else {
							activity.saveVideoLegacy(source, save)
						}
						activity.runOnUiThread(SaveSuccessTask(save, 14))
					} catch (u: Exception) {
						activity.runOnUiThread(
							SaveFailureTask(
								save,
								"gallery_write_failed",
								"Unable to save video.",
								4
							)
						)
					}
				} else {
					activity.runOnUiThread(SaveFailureTask(save, "cache_unavailable", "Video unavailable.", 4))
				}
				return
			}
			15 -> {
				val activity = target as MainActivity
				val save = argument as PendingGallerySave

				val value = save.cachePath
				val mimeType = save.mimeType

				val source = activity.cachedFile(value)
				if (source == null) {
					activity.runOnUiThread(
						SaveFailureTask(
							save,
							"cache_unavailable",
							"A imagem não está disponível.",
							3
						)
					)
					return
				}
				// Only four MIME types are accepted; any other type, including null, is reported
				// as invalid_image before anything is written.
				val extension = when (mimeType) {
					"image/jpeg" -> "jpg"
					"image/webp" -> "webp"
					"image/gif" -> "gif"
					"image/png" -> "png"
					else -> null
				}
				if (extension == null) {
					activity.runOnUiThread(
						SaveFailureTask(
							save,
							"invalid_image",
							"A imagem não é válida.",
							3
						)
					)
					return
				}
				val baseName = TextUtil.baseName(save.fileName)
				// Every character outside letters, digits, underscore and hyphen becomes an
				// underscore, then leading and trailing underscores are removed; for example, a
				// base name of "My photo!" becomes "My_photo".
				val trimmed = Pattern.compile("[^A-Za-z0-9_-]").matcher(baseName)
					.replaceAll("_").trim('_')
				val label = TextUtil.truncate(80, trimmed)
				// A blank label falls back to conecta_image, and the random UUID makes each
				// display name distinct, e.g. My_photo_<uuid>.png.
				val displayName = "${if (TextUtil.isBlank(label)) "conecta_image" else label}_${UUID.randomUUID()}.$extension"
				val sdkInt = Build.VERSION.SDK_INT
				val values = ContentValues().apply {
					put("_display_name", displayName)
					put("mime_type", mimeType)
					// On API 29+ the row is created with is_pending set, so it stays hidden until
					// the flag is cleared after the copy.
					if (sdkInt >= 29) {
						put("relative_path", "${Environment.DIRECTORY_PICTURES}/Conecta")
						put("is_pending", 1)
					}
				}
				var uri: Uri? = null
				try {
					// Insert a pending entry, copy the file into it, then publish it
					uri = activity.contentResolver.insert(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						values
					) ?: throw IOException("MediaStore insert failed")
					activity.contentResolver.openOutputStream(uri, "w").use { output ->
						if (output == null) {
							throw IllegalArgumentException("MediaStore output unavailable")
						}
						FileInputStream(source).use { input ->
							input.copyTo(output)
						}
						output.flush()
					}
					if (sdkInt >= 29) {
						val values2 = ContentValues().apply {
							put("is_pending", 0)
						}
						// The update must change exactly one row; any other count is treated as a
						// failure.
						val failed = activity.contentResolver.update(
							uri,
							values2,
							null,
							null
						) != 1
						if (failed) {
							throw IOException("MediaStore completion failed")
						}
					}
					activity.runOnUiThread(SaveSuccessTask(save, 11))
					// Returning here skips the cleanup below, which runs only after an exception.
					return
				} catch (thrown: Exception) {
				}
				// A row that was inserted but not completed is deleted, and a failed delete is
				// ignored so the failure is still reported.
				if (uri != null) {
					try {
						activity.contentResolver.delete(uri, null, null)
					} catch (ignored: Throwable) {
					}
				}
				activity.runOnUiThread(
					SaveFailureTask(
						save,
						"gallery_write_failed",
						"Não foi possível guardar a imagem.",
						3
					)
				)
				return
			}
			16 -> {
				(target as NotificationManager).cancel((argument as SystemNoticeRef).tag, 1)
				return
			}
			17 -> {
				val ctx = target as Context
				val incomingNotice = argument as SystemNoticeEntry
				val manager = SystemNoticeManager.instance
				val active = manager.isActive(ctx, incomingNotice)
				val key = incomingNotice.key
				val ref = incomingNotice.ref
				// If the notice is inactive, nothing happens at all.
				if (active) {
					val screen = ActiveScreen.current.get() as ActiveScreen?
					if (screen != null) {
						val activity = screen.activity
						// A live screen takes the call in process: its channel receives
						// callerRequested with the notice payload plus noticeKey.
						if (!activity.isDestroyed && !activity.isFinishing) {
							val channel = screen.channel
							val payload = ref.payload
							val arguments: Map<*, *> = if (payload.isEmpty()) {
								Collections.singletonMap("noticeKey", key)
							} else {
								// The payload is copied into a new map before noticeKey is added,
								// so the notice's own payload map is not changed.
								LinkedHashMap(payload).apply { put("noticeKey", key) }
							}
							channel.call("callerRequested", arguments, null)
							return
						}
					}
					val appContext = ctx.applicationContext.applicationContext
					// Otherwise the notice is checked again with the application context and a
					// cold-start engine session is prepared.
					if (manager.isActive(appContext, incomingNotice)) {
						val currentKey = (ColdCallEngines.current?.entry as SystemNoticeEntry?)?.key
						// A session already running for the same key is kept, so a repeated notice
						// does not start a second engine; any other current session is destroyed
						// first.
						if (currentKey != key) {
							ColdCallEngines.current?.destroy()
							val session = ColdCallSession(appContext, incomingNotice)
							ColdCallEngines.current = session
							// Wait until the notice deadline, at most 12 seconds
							val delay = (ref.expiry - System.currentTimeMillis()).coerceIn(0L, 12000L)
							val handler = ColdCallEngines.handler
							handler.postDelayed(session.timeout as SessionTimeout, delay)
							val failure = runCatching {
								val loader = EngineRuntime.get().loader as EngineLoader
								loader.startInitialization(appContext)
								// Initialization runs on the ColdCallEngines handler and calls
								// back with kind 11; a failure while starting it destroys the new
								// session.
								loader.initializeAsync(appContext, handler, TaskRunnable(11, session, loader))
							}.exceptionOrNull()
							if (failure != null) {
								session.destroy()
							}
						}
					}
				}
				return
			}
			18 -> {
				val handle = target as FrameHandle
				(argument as Dispatcher).dispatch(handle)
				return
			}
			19 -> {
				release()
				return
			}
			20 -> {
				val first = target as ReleasableFrame
				val second = argument as ReleasableFrame?
				first.release()
				second?.release()
				return
			}
			21 -> {
				val batch = target as FrameBatch
				(argument as Dispatcher).dispatch(batch)
				return
			}
			22 -> {
				(target as RequestRouter).route(argument as CaptureRequest2)
				return
			}
			23 -> {
				val input = target as AudioInput
				val callback = argument as AudioCallback
				val ordinal = input.state.ordinal
				// Only ordinals 0 and 1 accept a new callback, and only when it differs from the
				// current one; ordinal 2 calls org.webrtc.Checks.illegalState with a message, and other ordinals
				// do nothing.
				if (ordinal != 0 && ordinal != 1) {
					if (ordinal == 2) {
						org.webrtc.Checks.illegalState("AudioSource is released")
					}
				} else if (input.callback !== callback) {
					input.setCallback(callback)
				}
				return
			}
			24 -> {
				val input = target as AudioInput
				val completer = argument as Completer
				try {
					val ordinal = input.state.ordinal
					// Release is done only from ordinals 0 and 1: callback cleared, buffer marked
					// closed, stream task queued once through the released flag, sending stopped,
					// state set to RELEASED.
					if (ordinal == 0 || ordinal == 1) {
						input.setCallback(null)
						input.bufferState.closed.getAndSet(true)
						val stream = input.audioStream
						if (!stream.released.getAndSet(true)) {
							stream.executor.execute(AudioStreamTask(stream, 3))
						}
						input.stopSendingAudio()
						input.setState(AudioState.RELEASED)
					}
					// The completer is resolved even if the input was already released, and any
					// throwable is passed to it instead of escaping the task.
					completer.set(null)
				} catch (th: Throwable) {
					completer.setException(th)
				}
				return
			}
			25 -> {
				val input = target as AudioInput
				val listener = argument as RecorderAudioListener
				val level = input.level
				(listener.recorder as VideoRecorder).audioLevel = level
				return
			}
			26 -> {
				val listener = target as RecorderAudioListener
				val error = argument as Throwable
				LogUtil.error(
					"Recorder",
					"Error occurred after audio source started.",
					error
				)
				// Every error is logged, but only an AudioSourceException is forwarded to the
				// error sink.
				if (error is AudioSourceException) {
					(listener.errorSink as ErrorConsumer).accept(error)
				}
				return
			}
			27 -> {
				val activity = target as Activity
				val picker = argument as ContactPickerDelegate
				// The chosen contact comes back through the activity's onActivityResult with the
				// picker's request code.
				activity.startActivityForResult(Intent("android.intent.action.PICK").apply {
					type = "vnd.android.cursor.dir/contact"
				}, picker.requestCode)
				return
			}
			28 -> {
				// Any kind not listed above, negative values included, falls through to the
				// AnyThreadResult call below with the argument as given.
				AudioSwitchManager.setPreferredDeviceType(target as AudioSwitchManager, argument as Class<*>)
				return
			}
			else -> AnyThreadResult.passSuccess(target as AnyThreadResult, argument)
		}
	}
}
