package com.uzuhago.conecta

import android.os.Bundle
import app.notice.LauncherIconManager
import app.pigeon.FocusMeteringActionBuilderSetup
import app.pigeon.ImageAnalysisSetup
import camerax.CameraXRegistrar
import camerax.FocusMeteringActionBuilderProxyApi
import camerax.ImageAnalysisProxyApi
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine

/** The launcher activity: joins the app's native channels to the engine's messenger. */
class MainActivity : FlutterActivity() {

    /** Camera channels (issue 38): the camera objects the Dart side made, by identifier. */
    lateinit var camera: CameraXRegistrar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        recordStart()
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        // Camera channels (issue 38): focus-metering builders and image analyses over pigeon.
        camera = CameraXRegistrar(flutterEngine.dartExecutor)
        FocusMeteringActionBuilderSetup.setUpMessageHandlers(flutterEngine.dartExecutor, FocusMeteringActionBuilderProxyApi(camera))
        ImageAnalysisSetup.setUpMessageHandlers(flutterEngine.dartExecutor, ImageAnalysisProxyApi(camera))
    }

    /** A start leaves the inactive icon and restarts the inactivity wait. */
    private fun recordStart() {
        val icons = LauncherIconManager(this)
        if (!icons.isEnabled()) return
        if (icons.isAliasEnabled("inactive")) icons.setActiveAlias(icons.selectedAlias())
        icons.scheduleInactivityCheck()
    }
}
