package com.uzuhago.conecta

import android.os.Bundle
import app.notice.LauncherIconManager
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine

/** The launcher activity: joins the app's native channels to the engine's messenger. */
class MainActivity : FlutterActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        recordStart()
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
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
