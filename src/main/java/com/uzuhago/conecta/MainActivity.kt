package com.uzuhago.conecta

import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.view.textservice.TextServicesManager
import app.channel2.ChannelHandler
import app.notice.LauncherIconManager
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
    }

    /** A start leaves the inactive icon and restarts the inactivity wait. */
    private fun recordStart() {
        val icons = LauncherIconManager(this)
        if (!icons.isEnabled()) return
        if (icons.isAliasEnabled("inactive")) icons.setActiveAlias(icons.selectedAlias())
        icons.scheduleInactivityCheck()
    }
}
