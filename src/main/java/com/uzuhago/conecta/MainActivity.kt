package com.uzuhago.conecta

import android.content.Intent
import android.os.Bundle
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
import app.notice.StatusListener
import app.notice.SystemNoticeManager
import app.notice.VoiceNoteRecorder
import firebase.auth.bridge.Dispatcher
import handlers.HandlerBinding
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.editing.ScribePlugin
import io.flutter.plugin.editing.SpellCheckPlugin
import io.flutter.plugin.mouse.MouseCursorPlugin
import io.flutter.plugin.platform.PlatformViewsController
import io.flutter.plugin.platform.PlatformViewsController2

/** The launcher activity: joins the app's native channels to the engine's messenger. */
class MainActivity : FlutterActivity() {
    private var backupPicker: BackupPicker? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        recordStart()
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
        // Firebase sign-in: the user host API channels (issue 41).
        Dispatcher.setUp(flutterEngine.getDartExecutor(), Dispatcher(0, false))
        // Legacy KMS envelope encryption: registers its key types with Tink.
        crypto.kms.legacy.KmsEnvelopeAeadRegistry.register()
        // Notification permission and push token on conecta/notification_devices (issue 33).
        app.notice.NotificationPlugin(this, flutterEngine.dartExecutor, app.notice.LauncherFactory { true })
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
            "notice" to ConectaChannelHandler(NoticeChannel(this), 14),
            "backup" to ConectaChannelHandler(picker, 7),
            "location" to ConectaChannelHandler(LocationPermissionHandler(this), 8),
            "region" to ConectaChannelHandler(this, 10),
            "lease" to ConectaChannelHandler(LeaseChannel(this, lease), 12),
            "qr" to ConectaChannelHandler(this, 13),
            "voice_note" to ConectaChannelHandler(VoiceNoteRecorder(this), 15),
        ).forEach { (name, handler) -> tc.r_2(flutterEngine.dartExecutor, "com.uzuhago.conecta/$name").b(handler) }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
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
}
