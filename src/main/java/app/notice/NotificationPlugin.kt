/*
 * Connects a host activity's notification permission and push-token state to a named method
 * channel. The first constructor wires a shared ComponentHolder, whose push token manager reports
 * through a TokenListener, and routes channel calls to a handler. The second constructor fills the
 * same fields with transport-side values instead. requestPermission answers granted, denied or
 * unknown, or parks the result until finishRequest completes it. The remaining getters hand out
 * API wrappers bound to this plugin.
 */
package app.notice

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Display
import android.view.WindowManager
import androidx.lifecycle.LifecycleOwner as u_2
import bridge.ActivityLifecycleProxy
import bridge.ApiMessenger
import bridge.CallKind
import bridge.ControlApi
import bridge.InfoApi
import bridge.ObjectApi
import bridge.OutputApi
import bridge.RegistrarAdapter
import bridge.RequestRouter
import callbacks.ReleaseCallback
import com.uzuhago.conecta.MainActivity
import flags.FlagHolder
import app.channel.ConectaChannelHandler
import io.flutter.plugin.common.BinaryMessenger
import platform.MessageAdapter
import io.flutter.plugin.common.MethodChannel
import platform.Transport

class NotificationPlugin {
    // The two constructors store values of different types in these fields.
    val host: Any
    val enabledCheck: Any
    val channel: Any
    var helper: Any? = null
    var context: Any? = null
    var tokenListener: Any? = null
    var pendingCallback: Any? = null
    var pendingKey: Any? = null
    var permissionRequested = false

    constructor(host: MainActivity, messenger: BinaryMessenger, enabledCheck: LauncherFactory) {
        this.host = host
        this.enabledCheck = enabledCheck
        // Plugins built this way share one ComponentHolder from the companion, created from the
        // application context rather than the activity.
        val helper = sharedHelper ?: ComponentHolder(host.applicationContext).also {
            sharedHelper = it
        }
        this.helper = helper
        channel = MethodChannel(messenger, CHANNEL)
        val listener = TokenListener(this, 0)
        tokenListener = listener
        // With the app state disabled, the inbox is cleared before the listener is wired.
        if (!helper.appState.enabled) {
            NoticeInbox.clearAll(host)
        }
        helper.pushTokenManager.tokenListener = listener
        (channel as MethodChannel).setMethodCallHandler(ConectaChannelHandler(this, 12))
    }

    constructor(context: Context?, transport: Transport, registry: io.flutter.view.TextureRegistry?) {
        // Here host holds the transport, enabledCheck a CallKind, channel a FlagHolder set to
        // false, context the given Context and pendingKey the registry.
        host = transport
        val apiMessenger = ApiMessenger(transport)
        val releaseCallback = ReleaseCallback(apiMessenger, 12)
        enabledCheck = CallKind(releaseCallback)
        val flag = FlagHolder()
        flag.value = false
        channel = flag
        this.context = context
        pendingKey = registry
    }

    fun launchIntent(intent: Intent) {
        // Any exception while handling the intent counts as not opened, so only a handled open
        // sends the opened event.
        val opened = runCatching { NoticeInbox.handleOpenIntent(host as Activity, intent) }.getOrDefault(false)
        if (opened) (channel as MethodChannel).invokeMethod("opened", null, null)
    }

    fun requestPermission(tag: String, key: String, allowPrompt: Boolean, result: MethodChannel.Result) {
        val holder = host as Activity
        val helper = helper as ComponentHolder
        val prefs = helper.appState
        val manager = helper.pushTokenManager
        if (!prefs.enabled) {
            result.success("unknown")
            return
        }
        // On this path context holds the last tag string. A changed key or tag clears the old
        // token and FCM notifications, clears the inbox only when the tag changed, and answers any
        // parked request with unknown.
        val oldKey = pendingKey as String?
        if (oldKey != null && (oldKey != key || context != tag)) {
            manager.clearToken(oldKey)
            (helper.fourth as KeepAliveTask).cancelFcmNotifications()
            if (context != tag) NoticeInbox.clearAll(holder)
            finishRequest("unknown")
        }
        pendingKey = key
        context = tag
        if ((helper.fourth as KeepAliveTask).isNotificationPermitted()) {
            NoticeInbox.dismissNotice(holder, tag, key)
            manager.setToken(key)
            result.success("granted")
            return
        }
        // A prompt needs API 33 or later, POST_NOTIFICATIONS not yet granted, the caller's
        // consent, enabledCheck returning true, a live activity and no earlier prompt.
        val shouldPrompt = allowPrompt &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            holder.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED &&
            (enabledCheck as LauncherFactory).invoke() as Boolean &&
            !holder.isFinishing &&
            !permissionRequested
        if (!shouldPrompt) {
            NoticeInbox.clearAll(holder)
            manager.clearToken(key)
            // A call made after a prompt has already started gets unknown rather than denied,
            // because permissionRequested stays set.
            result.success(if (permissionRequested) "unknown" else "denied")
            return
        }
        NoticeInbox.clearAll(holder)
        pendingCallback = result
        permissionRequested = true
        try {
            holder.requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), PERMISSION_REQUEST_CODE)
        } catch (_: RuntimeException) {
            // If the request throws, the flag is reset so a later call may prompt again, and the
            // result just parked is answered with unknown.
            permissionRequested = false
            finishRequest("unknown")
        }
    }

    /** The prompt's answer: granted takes the granted path for the parked key, refused answers denied. */
    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        val result = pendingCallback as MethodChannel.Result?
        if (requestCode != PERMISSION_REQUEST_CODE || result == null) return
        if (grantResults.firstOrNull() != PackageManager.PERMISSION_GRANTED) return finishRequest("denied")
        pendingCallback = null
        requestPermission(context as String, pendingKey as String, false, result)
    }

    fun finishRequest(result: String) {
        val callback = pendingCallback as MethodChannel.Result?
        pendingCallback = null
        callback?.success(result)
    }

    fun runOnMainThread(task: RequestRouter) {
        val ctx = context
        // runOnUiThread runs the task at once when already on the UI thread; the Handler path
        // always posts it.
        if (ctx is Activity) ctx.runOnUiThread(task)
        else Handler(Looper.getMainLooper()).post(task)
    }


    // Created once and kept for later calls.
    val notifications: MessageAdapter get() {
        if (helper == null) {
            helper = RegistrarAdapter(this)
        }
        return helper as RegistrarAdapter
    }
    val display: Display? get() {
        // Returns null without a live activity. On API 30 and later the activity's own display is
        // used, and on earlier versions the window manager's default display.
        val activity = context as? Activity ?: return null
        if (activity.isDestroyed) return null
        return if (Build.VERSION.SDK_INT >= 30) activity.display
        else {
            val windowService = activity.getSystemService("window") as WindowManager
            windowService.defaultDisplay
        }
    }



    /**
     * A plain Activity is wrapped in ActivityLifecycleProxy, and any other context, including a
     * tag string, gives null.
     */
    val lifecycleOwner: u_2? get() = when (val ctx = context) {
        is u_2 -> ctx
        is Activity -> ActivityLifecycleProxy(ctx)
        else -> null
    }

    /**
     * Each of these getters builds a new wrapper on every access, so two reads never return the
     * same object.
     */
    val pushGate: ObjectApi get() = ObjectApi(this)

    val pushDispatcher: ObjectApi get() = ObjectApi(this)

    val callNotices: OutputApi get() = OutputApi(this)

    val pushChannels: ControlApi get() = ControlApi(this)

    val notices: InfoApi get() = InfoApi(this)

    val rosterDispatcher: ControlApi get() = ControlApi(this)

    val messageDispatcher: ControlApi get() = ControlApi(this)

    val appState: ObjectApi get() = ObjectApi(this)

    val beepPlayer: InfoApi get() = InfoApi(this)

    val linkNotices: ObjectApi get() = ObjectApi(this)

    val chimePlayer: ControlApi get() = ControlApi(this)

    val callOverlay: ControlApi get() = ControlApi(this)

    val imageStore: OutputApi get() = OutputApi(this)

    val savedImages: ObjectApi get() = ObjectApi(this)

    val imageNotices: InfoApi get() = InfoApi(this)

    val linkShares: ControlApi get() = ControlApi(this)

    companion object {
        var sharedHelper: ComponentHolder? = null
        private const val CHANNEL = "conecta/notification_devices"
        private const val PERMISSION_REQUEST_CODE = 7841
    }
}
