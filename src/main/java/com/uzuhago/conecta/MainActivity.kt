package com.uzuhago.conecta

import android.content.ContentValues
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.inputmethod.InputMethodManager
import android.view.textservice.TextServicesManager
import app.backup.BackupPicker
import app.channel.ConectaChannelHandler
import app.channel2.ChannelHandler
import app.notice.ChannelConfig
import app.notice.ChannelHost
import app.notice.LauncherIconManager
import app.notice.LeaseChannel
import app.notice.LocationPermissionHandler
import app.notice.NetworkStateStreamHandler
import app.notice.NoticeChannel
import app.notice.PendingAudioSave
import app.notice.PendingDocumentSave
import app.notice.PendingVideoSave
import app.notice.StatusListener
import app.notice.SystemNoticeManager
import app.notice.VoiceNoteRecorder
import app.pigeon.FocusMeteringActionBuilderSetup
import app.pigeon.ImageAnalysisSetup
import camerax.CameraXRegistrar
import camerax.FocusMeteringActionBuilderProxyApi
import camerax.ImageAnalysisProxyApi
import com.valsaza.webrtc.MethodCallHandlerImpl
import firebase.auth.bridge.Dispatcher
import handlers.HandlerBinding
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.editing.ScribePlugin
import io.flutter.plugin.editing.SpellCheckPlugin
import io.flutter.plugin.mouse.MouseCursorPlugin
import io.flutter.plugin.platform.PlatformViewsController
import io.flutter.plugin.platform.PlatformViewsController2
import org.apache.tika.Tika
import java.io.File
import java.io.IOException

/** The launcher activity: joins the app's native channels to the engine's messenger. */
class MainActivity : FlutterActivity() {
    private var backupPicker: BackupPicker? = null
    private lateinit var notificationPlugin: app.notice.NotificationPlugin
    private var voiceNotes: VoiceNoteRecorder? = null

    /** Camera channels: the camera objects the Dart side made, by identifier. */
    lateinit var camera: CameraXRegistrar

    /** Call capture and screen sharing: the WebRTC plugin's method handler. */
    lateinit var webrtc: MethodCallHandlerImpl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        recordStart()
        notificationPlugin.launchIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        notificationPlugin.launchIntent(intent)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        notificationPlugin.onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        // Engine channels (ChannelHandler): scribe, spell check and mouse cursor answered by the
        // platform's plugins, platform views by the views controller.
        flutterEngine.dartExecutor.let { engineChannels ->
            ChannelHandler(engineChannels, 5).state = ScribePlugin(window.decorView, getSystemService(InputMethodManager::class.java))
            ChannelHandler(engineChannels, 6).state = SpellCheckPlugin(getSystemService(TextServicesManager::class.java))
            ChannelHandler(engineChannels, 7).state = MouseCursorPlugin(window.decorView)
            HandlerBinding(engineChannels).target = PlatformViewsController(PlatformViewsController2())
        }
        // Firebase sign-in: the user host API channels.
        Dispatcher.setUp(flutterEngine.getDartExecutor(), Dispatcher(0, false))
        // Firebase app initialisation and custom-token sign-in: the core and auth plugins' channels.
        io.flutter.plugins.firebase.core.FirebaseCoreHostApi.setUp(flutterEngine.dartExecutor, zc.c_2(applicationContext))
        io.flutter.plugins.firebase.auth.FirebaseAuthHostApi.setUp(flutterEngine.dartExecutor)
        // Legacy KMS envelope encryption: registers its key types with Tink.
        crypto.kms.legacy.KmsEnvelopeAeadRegistry.register()
        // Notification permission and push token on conecta/notification_devices.
        notificationPlugin = app.notice.NotificationPlugin(this, flutterEngine.dartExecutor, app.notice.LauncherFactory { hasWindowFocus() })
        // While this screen is open a call notice reaches it on the call identity channel
        // (callerRequested, TaskRunnable kind 17) instead of starting a cold-call session.
        app.notice.ActiveScreen.current.set(app.notice.ActiveScreen(this, channel.PlatformChannel(flutterEngine.dartExecutor, "conecta/cold_call_identity")))
        // Network reachability events and their method channel.
        NetworkStateStreamHandler(this, flutterEngine.dartExecutor)
        // Notices, backup picker, location, region, notice lease, QR and voice notes: one
        // ConectaChannelHandler of each kind on its method channel.
        val picker = BackupPicker(this).also { backupPicker = it }
        val lease = ChannelHost(
            this,
            ChannelConfig(SystemNoticeManager.loadSettings(this).accountId != null),
            StatusListener { Log.i("ConectaLease", "Notices now belong to $it") },
        )
        mapOf(
            "notice" to ConectaChannelHandler(NoticeChannel(this, lease), 14),
            "backup" to ConectaChannelHandler(picker, 7),
            "location" to ConectaChannelHandler(LocationPermissionHandler(this), 8),
            "region" to ConectaChannelHandler(this, 10),
            "lease" to ConectaChannelHandler(LeaseChannel(this, lease), 12),
            "qr" to ConectaChannelHandler(this, 13),
            "voice_note" to ConectaChannelHandler(VoiceNoteRecorder(this).also { voiceNotes = it }, 15),
        ).forEach { (name, handler) -> MethodChannel(flutterEngine.dartExecutor, "com.uzuhago.conecta/$name").setMethodCallHandler(handler) }
        // Launcher icon: turns the inactivity icon on or off and picks the icon.
        val icons = LauncherIconManager(this)
        MethodChannel(flutterEngine.dartExecutor, "com.uzuhago.conecta/launcher_icon").setMethodCallHandler { call, result ->
            when (call.method) {
                "setEnabled" -> { icons.setEnabled(call.argument<Boolean>("enabled")!!); result.success(null) }
                "setIcon" -> if (icons.selectAlias(call.argument<String>("alias")!!)) result.success(null) else result.error("unknown_icon", "Unknown launcher icon.", null)
                else -> result.notImplemented()
            }
        }
        // Contacts: each call runs off the main thread (TaskDispatcher kind 24) and answers on it.
        val background = java.util.concurrent.Executors.newSingleThreadExecutor()
        val contactsHandler = contacts.FlutterContactsHandler(this)
        MethodChannel(flutterEngine.dartExecutor, "com.uzuhago.conecta/contacts").setMethodCallHandler { call, result ->
            background.execute(app.notice.TaskDispatcher(contactsHandler, call, app.notice.SafeResult(result), 24))
        }
        // Media saves: the cached file at path is copied on the background thread by its TaskRunnable kind.
        MethodChannel(flutterEngine.dartExecutor, "com.uzuhago.conecta/media").setMethodCallHandler { call, result ->
            val (path, name, type) = listOf("path", "fileName", "mimeType").map { call.argument<String>(it) }
            background.execute(when (call.method) {
                "saveDocument" -> app.tasks.TaskRunnable(12, this, PendingDocumentSave(result, path, name, type))
                "saveAudio" -> app.tasks.TaskRunnable(13, this, PendingAudioSave(result, path, name, type))
                "saveVideo" -> app.tasks.TaskRunnable(14, this, PendingVideoSave(result, path, name, type))
                "saveImage" -> app.tasks.TaskRunnable(15, this, app.notice.PendingGallerySave(result, path, name, type))
                else -> return@setMethodCallHandler result.notImplemented()
            })
        }
        // Camera channels: focus-metering builders and image analyses over pigeon.
        camera = CameraXRegistrar(flutterEngine.dartExecutor)
        FocusMeteringActionBuilderSetup.setUpMessageHandlers(flutterEngine.dartExecutor, FocusMeteringActionBuilderProxyApi(camera))
        ImageAnalysisSetup.setUpMessageHandlers(flutterEngine.dartExecutor, ImageAnalysisProxyApi(camera))
        webrtc = MethodCallHandlerImpl(this).also { MethodChannel(flutterEngine.dartExecutor, "com.uzuhago.conecta/webrtc").setMethodCallHandler(it) }
    }

    /** A waveform read that ends while paused gets no reply. */
    override fun onPause() {
        super.onPause()
        voiceNotes?.paused = true
    }

    /** Back in front: voice-note replies resume and the push token follows the permission again. */
    override fun onResume() {
        super.onResume()
        voiceNotes?.paused = false
        app.notice.CleanupRunnable(0).run()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Screen-capture consent goes to the WebRTC handler.
        if (webrtc.onActivityResult(requestCode, resultCode, data)) return
        // The backup picker's document is copied once picked.
        if (backupPicker?.handleResult(requestCode, resultCode, data) != true) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /** A start leaves the inactive icon and restarts the inactivity wait. */
    private fun recordStart() {
        val icons = LauncherIconManager(this)
        if (!icons.isEnabled()) return
        if (icons.isAliasEnabled("inactive")) icons.setActiveAlias(icons.selectedAlias())
        icons.scheduleInactivityCheck()
    }

    // Media saving (TaskRunnable kinds 12 to 14): the cached file is copied into MediaStore on
    // API 29+, or into the public folder under Conecta before that.

    /** The cached file at path, or null when it is missing. */
    fun cachedFile(path: String?): File? = path?.let { File(it) }?.takeIf { it.isFile }

    fun saveVideoToGallery(source: File, request: PendingVideoSave) =
        saveToMediaStore(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_MOVIES, source, request.fileName, request.mimeType)

    fun saveVideoLegacy(source: File, request: PendingVideoSave) =
        saveToPublicFolder(Environment.DIRECTORY_MOVIES, source, request.fileName, request.mimeType)

    fun saveAudioToMusic(source: File, request: PendingAudioSave) =
        saveToMediaStore(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_MUSIC, source, request.fileName, request.mimeType)

    fun saveAudioLegacy(source: File, request: PendingAudioSave) =
        saveToPublicFolder(Environment.DIRECTORY_MUSIC, source, request.fileName, request.mimeType)

    fun saveDocumentToDownloads(source: File, request: PendingDocumentSave) =
        saveToMediaStore(MediaStore.Downloads.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_DOWNLOADS, source, request.fileName, request.mimeType)

    fun saveDocumentLegacy(source: File, request: PendingDocumentSave) =
        saveToPublicFolder(Environment.DIRECTORY_DOWNLOADS, source, request.fileName, request.mimeType)

    /** The given type, else the one Tika reads from the file name. */
    private fun mimeTypeOf(name: String, given: String?): String = given ?: Tika().detect(name)

    /** Inserts a pending row, copies the file into it and publishes it; a failed row is deleted. */
    private fun saveToMediaStore(collection: Uri, folder: String, source: File, fileName: String?, mimeType: String?): Uri {
        val name = fileName ?: source.name
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeTypeOf(name, mimeType))
            put(MediaStore.MediaColumns.RELATIVE_PATH, "$folder/Conecta")
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }
        val uri = contentResolver.insert(collection, values) ?: throw IOException("MediaStore insert failed")
        try {
            contentResolver.openOutputStream(uri, "w").use { output ->
                output ?: throw IOException("MediaStore output unavailable")
                source.inputStream().use { it.copyTo(output) }
            }
            val published = ContentValues().apply { put(MediaStore.MediaColumns.IS_PENDING, 0) }
            if (contentResolver.update(uri, published, null, null) != 1) throw IOException("MediaStore completion failed")
            return uri
        } catch (e: Exception) {
            contentResolver.delete(uri, null, null)
            throw e
        }
    }

    /** Copies the file into the public folder's Conecta directory and has it scanned. */
    @Suppress("DEPRECATION")
    private fun saveToPublicFolder(folder: String, source: File, fileName: String?, mimeType: String?): File {
        val name = fileName ?: source.name
        val dir = File(Environment.getExternalStoragePublicDirectory(folder), "Conecta")
        if (!dir.isDirectory && !dir.mkdirs()) throw IOException("Cannot create $dir")
        // An existing file of that name is kept; the copy then gets a time prefix.
        val target = File(dir, name).let { if (it.exists()) File(dir, "${System.currentTimeMillis()}_$name") else it }
        source.copyTo(target)
        MediaScannerConnection.scanFile(this, arrayOf(target.path), arrayOf(mimeTypeOf(name, mimeType)), null)
        return target
    }

    companion object {
        /** The image types the gallery save accepts. */
        @JvmField
        val imageMimeTypes = setOf("image/jpeg", "image/png", "image/webp", "image/gif")
    }
}
