package com.uzuhago.conecta

import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.channel.ConectaChannelHandler
import app.notice.ActiveCall
import app.notice.CallActionListener
import app.notice.CallLockScreen
import app.notice.ChannelHost
import app.notice.CompatWindowHelper
import app.notice.IncomingCallScreen
import app.notice.IncomingCallTask
import app.notice.ResultCallback
import app.notice.SystemNoticeManager
import app.notice.WindowInsetsListener
import com.carraradev.conecta.businessqa.R
import io.flutter.embedding.android.FlutterActivity
import io.flutter.plugin.common.MethodChannel
import java.lang.ref.WeakReference

/**
 * The incoming-call screen, shown over the lock screen by a call notice's full-screen intent. A
 * notice action (an intent with `noticeAction`) is applied to the notice at once and the screen
 * closes; otherwise it shows the caller with answer and decline buttons, and its engine's host
 * channel (kind 9) answers the screen's `request`, `done` and `identity` and, over the lock screen,
 * is asked to `hangUp` for the decline button.
 */
class IncomingCallActivity : FlutterActivity() {
    @JvmField
    var callId: String? = null
    private var host: ChannelHost? = null
    private var channel: MethodChannel? = null
    private var lockScreen: CallLockScreen? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val key = intent.getStringExtra(SystemNoticeManager.EXTRA_KEY)
        val action = intent.getStringExtra(SystemNoticeManager.EXTRA_ACTION)
        if (key != null && action != null) {
            SystemNoticeManager.handleAction(this, key, action)
            finish()
            return
        }
        instanceRef = WeakReference(this)
        val entry = SystemNoticeManager.notificationStore(this).find(key)
        callId = entry?.ref?.id
        if (Build.VERSION.SDK_INT >= 27) {
            CompatWindowHelper.showWhenLocked(this)
            CompatWindowHelper.turnScreenOn(this)
        }
        setContentView(R.layout.incoming_call)
        if (Build.VERSION.SDK_INT >= 30) {
            view(R.id.incoming_call_root).setOnApplyWindowInsetsListener(WindowInsetsListener())
        }
        view(R.id.incoming_call_accept).setOnClickListener(CallActionListener(this, "accept"))
        val decline = CallActionListener(this, "decline")
        view(R.id.incoming_call_decline).setOnClickListener {
            val screen = lockScreen
            // Over the lock screen the Dart side hangs up: the button waits for its answer, which
            // closes the screen or re-enables the button.
            if (screen != null && (getSystemService(KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked) {
                it.isEnabled = false
                channel!!.invokeMethod("hangUp", null, ResultCallback(screen, screen.call))
            } else {
                decline.onClick(it)
            }
        }
        if (entry != null) {
            host = ChannelHost(this, ActiveCall.of(entry), null).also { IncomingCallScreen.current = it }
            // The screen's host channel: the call it shows, its caller and its end.
            channel = MethodChannel(flutterEngine.dartExecutor, HOST_CHANNEL).also { it.setMethodCallHandler(ConectaChannelHandler(host!!, 9)) }
            lockScreen = CallLockScreen(this, view(R.id.incoming_call_decline)).also { it.call = entry.ref }
        }
        IncomingCallScreen.handler.post(IncomingCallTask(this, 1))
    }

    /** Shows the call's state and its notice's caller: a call no longer active can't be answered. */
    fun refreshUi() {
        val active = SystemNoticeManager.findActiveNotice(this, callId, false)
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).activeNotifications.firstOrNull { it.tag == active?.ref?.tag }
            ?.let { text(R.id.incoming_call_name).text = it.notification.extras.getCharSequence(Notification.EXTRA_TITLE) }
        text(R.id.incoming_call_status).text = if (active != null) "Chamada recebida" else "Chamada encerrada"
        view(R.id.incoming_call_accept).isEnabled = active != null
        view(R.id.incoming_call_decline).isEnabled = active != null
    }

    private fun view(id: Int) = findViewById<View>(id)!!

    private fun text(id: Int) = findViewById<TextView>(id)!!

    override fun onDestroy() {
        if (IncomingCallScreen.current === host) IncomingCallScreen.current = null
        if (instanceRef?.get() === this) instanceRef = null
        super.onDestroy()
    }

    companion object {
        const val HOST_CHANNEL = "com.uzuhago.conecta/incoming_call"

        /** The screen shown now, if any. */
        @JvmField
        var instanceRef: WeakReference<IncomingCallActivity>? = null
    }
}
