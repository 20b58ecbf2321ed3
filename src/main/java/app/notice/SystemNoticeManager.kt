/*
 * Posts the app's system notices (incoming calls and chat messages) through NotificationManager
 * and keeps what it posted, the state each notice reached and the cancelled calls in a JSON store
 * in SharedPreferences, next to the notice settings. A notice is tagged with its
 * SystemNoticeRef's tag and id 1. Its actions and its full-screen intent open
 * IncomingCallActivity, which hands the action back to handleAction.
 */
package app.notice

import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.provider.Settings
import com.carraradev.conecta.businessqa.R
import com.uzuhago.conecta.IncomingCallActivity
import com.uzuhago.conecta.MainActivity
import java.util.UUID

object SystemNoticeManager {
    const val CALLS_CHANNEL = "calls"
    const val MESSAGES_CHANNEL = "messages"
    const val EXTRA_KEY = "noticeKey"
    const val EXTRA_ACTION = "noticeAction"
    private const val PREFS = "conecta_notices"

    /** The tone of each call kind when the settings choose none. */
    val ringtoneDefaults: Map<String, String> = mapOf(
        "voice" to Settings.System.DEFAULT_RINGTONE_URI.toString(),
        "video" to Settings.System.DEFAULT_RINGTONE_URI.toString(),
    )

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    private fun notifications(context: Context) =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun saveSettings(context: Context, settings: NoticeSettings) {
        check(prefs(context).edit().putString("settings", settings.toJson()).commit())
    }

    fun loadSettings(context: Context): NoticeSettings =
        prefs(context).getString("settings", null)?.let { NoticeSettings.fromJson(it) } ?: NoticeSettings()

    internal fun notificationStore(context: Context): NoticeStore =
        prefs(context).getString("store", null)?.let { NoticeStore.fromJson(it) } ?: NoticeStore()

    /**
     * Writes [updated] only if the store still holds [read]; false when it changed meanwhile. A
     * notice posted in [read] that [updated] no longer holds as posted (a cancelled call, an
     * action taken) is removed from the screen and ends its cold-call session.
     */
    internal fun saveNotificationStore(context: Context, read: NoticeStore, updated: NoticeStore): Boolean =
        synchronized(this) {
            val saved = notificationStore(context) == read && prefs(context).edit().putString("store", updated.toJson()).commit()
            if (saved) {
                read.entries.filter { it.state == "posted" && updated.find(it.key)?.state != "posted" }
                    .forEach { unpost(context, it) }
            }
            saved
        }

    fun canSendFullScreenIntent(context: Context): Boolean =
        Build.VERSION.SDK_INT < 34 || notifications(context).canUseFullScreenIntent()

    /** The system settings of one notice channel, or of all the app's notices without [category]. */
    fun noticeSettingsIntent(context: Context, category: String?): Intent =
        if (category != null && Build.VERSION.SDK_INT >= 26) {
            Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                .putExtra(Settings.EXTRA_CHANNEL_ID, category)
        } else {
            Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                .putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
        }

    /**
     * Shows the notice [args] describe (`type` call.invite or chat.message, `recipientId`, `callId`
     * or `conversationId` and `messageId`, `expiresAt`, `title`, `body`, `name`, `callKind`) when
     * the settings' account is its recipient and its kind is on. An expired or cancelled call is
     * not shown. [alertOnce] keeps a re-posted notice from sounding again. True when posted.
     */
    fun show(context: Context, args: Map<*, *>, alertOnce: Boolean): Boolean {
        val settings = loadSettings(context)
        val account = args["recipientId"] as? String ?: return false
        val isCall = args["type"] == "call.invite"
        val ref = SystemNoticeRef(
            account,
            (if (isCall) args["callId"] else args["messageId"]) as? String ?: return false,
            if (isCall) null else args["conversationId"] as? String ?: return false,
            (args["expiresAt"] as? String)?.toLongOrNull() ?: 0L,
        )
        if (settings.accountId != account || !(if (isCall) settings.calls else settings.messages)) return false
        val store = notificationStore(context)
        if (isCall && (!ref.isActiveAt(System.currentTimeMillis()) || ref.id in store.cancelledCalls)) return false
        val key = store.entries.firstOrNull { it.ref == ref }?.key ?: UUID.randomUUID().toString()
        val label = IncomingLabel(null, null).copyWith(args["callKind"], args["name"], settings.callerPreview != false)
        val caller = label.name?.let { CallerInfo(CallInfo(it, label.kind?.name?.lowercase())) }
        post(context, settings, ref, key, caller, args["title"] as? String, args["body"] as? String, alertOnce)
        saveNotificationStore(context, store, store.with(SystemNoticeEntry(ref, key, "posted")))
        return true
    }

    /**
     * Shows the caller's name, kind and thumbnail (`noticeKey`, `name`, `callKind`, `thumbnail`
     * PNG bytes in [args], or [caller] when given) on a call notice that is still active.
     */
    fun updateCaller(context: Context, args: Map<*, *>, caller: CallerInfo?): Boolean {
        val entry = notificationStore(context).find(args["noticeKey"] as? String) ?: return false
        if (!entry.ref.isCall || entry.state != "posted" || !entry.ref.isActiveAt(System.currentTimeMillis())) return false
        val info = caller ?: run {
            val label = IncomingLabel(null, null).copyWith(args["callKind"], args["name"], true)
            val name = label.name ?: return false
            val png = args["thumbnail"] as? ByteArray
            CallerInfo(CallInfo(name, label.kind?.name?.lowercase()), png?.let { BitmapFactory.decodeByteArray(it, 0, it.size) })
        }
        post(context, loadSettings(context), entry.ref, entry.key, info, null, null, true)
        return true
    }

    /** The manager, as TaskRunnable's cold-call kinds reach it. */
    val instance: SystemNoticeManager get() = this

    /** True while the stored notice is still posted, unexpired and shown. */
    internal fun isActive(context: Context, entry: SystemNoticeEntry): Boolean {
        val stored = notificationStore(context).find(entry.key) ?: return false
        return stored.state == "posted" && stored.ref.isActiveAt(System.currentTimeMillis()) &&
            notifications(context).activeNotifications.any { it.tag == stored.ref.tag }
    }

    fun isShowing(context: Context, active: ActiveCall): Boolean {
        val entry = notificationStore(context).find(active.key) ?: return false
        return entry.state == "posted" && notifications(context).activeNotifications.any { it.tag == entry.ref.tag }
    }

    fun findActiveNotice(context: Context, callId: String?, includeInactive: Boolean): ActiveNotice? {
        val now = System.currentTimeMillis()
        val entry = notificationStore(context).entries.firstOrNull {
            it.ref.isCall && it.ref.id == callId && (includeInactive || (it.state == "posted" && it.ref.isActiveAt(now)))
        } ?: return null
        return ActiveNotice(entry.key, entry.ref)
    }

    /**
     * Applies an action the user chose on the notice [key]: the notice goes away, the action is
     * kept as its state for takePending (an answer on the lock screen as "accept.locked"), a
     * declined call is recorded as cancelled, and open, accept and reply bring up the app.
     */
    fun handleAction(context: Context, key: String, action: String) {
        val store = notificationStore(context)
        val entry = store.find(key) ?: return
        if (entry.state != "posted" || !entry.ref.isActionAllowed(action)) return
        val locked = (context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked
        var updated = store.with(entry.withState(if (action == "accept" && locked) "accept.locked" else action))
        if (action == "decline") updated = updated.withCancelledCall(System.currentTimeMillis(), entry.ref.id).with(entry.withState(action))
        saveNotificationStore(context, store, updated)
        notifications(context).cancel(entry.ref.tag, 1)
        if (action == "open" || action == "accept" || action == "reply") {
            context.startActivity(Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(EXTRA_KEY, key).putExtra(EXTRA_ACTION, action))
        }
    }

    fun cancel(context: Context, key: String) {
        val entry = notificationStore(context).find(key) ?: return
        unpost(context, entry)
    }

    /** Takes the notice off the screen: its cold-call session ends and an open call screen follows. */
    private fun unpost(context: Context, entry: SystemNoticeEntry) {
        notifications(context).cancel(entry.ref.tag, 1)
        ColdCallEngines.noticeGone(entry.key)
        refreshScreen()
    }

    /** The open incoming-call screen follows its call's notice. */
    private fun refreshScreen() {
        IncomingCallActivity.instanceRef?.get()?.let { IncomingCallScreen.handler.post(IncomingCallTask(it, 0)) }
    }

    /**
     * Takes the notice of [accountId] the user acted on (open, accept or reply) out of the store:
     * its payload with `noticeKey`, `action` and, for an answer on the lock screen,
     * `lockedAnswer` "true". Without one, the locked answer [cache] of that account is returned.
     */
    fun takePending(context: Context, accountId: String?, cache: Map<*, *>?): Map<String, String>? {
        val store = notificationStore(context)
        val entry = store.entries.firstOrNull {
            it.ref.account == accountId && it.state in setOf("open", "accept", "accept.locked", "reply")
        }
        if (entry == null) {
            @Suppress("UNCHECKED_CAST")
            return (cache as Map<String, String>?)?.takeIf { it["recipientId"] == accountId }
        }
        saveNotificationStore(context, store, store.without(entry.key))
        val pending = LinkedHashMap(entry.ref.payload)
        pending["noticeKey"] = entry.key
        pending["action"] = entry.state.removeSuffix(".locked")
        if (entry.state == "accept.locked") pending["lockedAnswer"] = "true"
        return pending
    }

    private fun post(
        context: Context,
        settings: NoticeSettings,
        ref: SystemNoticeRef,
        key: String,
        caller: CallerInfo?,
        title: String?,
        body: String?,
        alertOnce: Boolean,
    ) {
        val manager = notifications(context)
        val channel = if (ref.isCall) CALLS_CHANNEL else MESSAGES_CHANNEL
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(NotificationChannel(CALLS_CHANNEL, "Chamadas", NotificationManager.IMPORTANCE_HIGH))
            manager.createNotificationChannel(NotificationChannel(MESSAGES_CHANNEL, "Mensagens", NotificationManager.IMPORTANCE_HIGH))
        }
        val quiet = System.currentTimeMillis() < settings.quietUntil
        val sound = if (ref.isCall) settings.callSound else settings.messageSound
        val vibrate = if (ref.isCall) settings.callVibrate else settings.messageVibrate
        // A call names its kind (the caller's CallType) when known.
        val generic = if (!ref.isCall) "Nova mensagem" else when (caller?.label?.detail) {
            "video" -> "Chamada de vídeo"
            "voice" -> "Chamada de voz"
            else -> "Chamada recebida"
        }
        @Suppress("DEPRECATION")
        val builder = (if (Build.VERSION.SDK_INT >= 26) Notification.Builder(context, channel) else Notification.Builder(context))
            .setSmallIcon(R.drawable.ic_launcher_default)
            .setContentTitle(caller?.label?.name ?: (if (settings.preview) title else null) ?: context.getString(R.string.app_name))
            .setContentText(if (settings.preview) body ?: generic else generic)
            .setCategory(if (ref.isCall) Notification.CATEGORY_CALL else Notification.CATEGORY_MESSAGE)
            .setOnlyAlertOnce(alertOnce)
            .setAutoCancel(true)
            .setContentIntent(actionIntent(context, key, "open"))
            .setVisibility(if (settings.lockContent) Notification.VISIBILITY_PRIVATE else Notification.VISIBILITY_PUBLIC)
        caller?.thumbnail?.let { builder.setLargeIcon(it) }
        @Suppress("DEPRECATION")
        builder.setDefaults((if (sound && !quiet) Notification.DEFAULT_SOUND else 0) or (if (vibrate && !quiet) Notification.DEFAULT_VIBRATE else 0))
        if (Build.VERSION.SDK_INT >= 31 && (quiet || !sound)) builder.setSilent(true)
        val actions = if (ref.isCall) listOf("accept" to "Atender", "decline" to "Recusar") else listOf("read" to "Marcar como lida", "mute" to "Silenciar")
        for ((action, label) in actions) {
            @Suppress("DEPRECATION")
            builder.addAction(Notification.Action.Builder(null, label, actionIntent(context, key, action)).build())
        }
        if (ref.isCall) {
            builder.setOngoing(true)
            if (canSendFullScreenIntent(context)) builder.setFullScreenIntent(actionIntent(context, key, null), true)
        }
        manager.notify(ref.tag, 1, builder.build())
        if (ref.isCall) refreshScreen()
    }

    /** Opens IncomingCallActivity for the notice, which applies [action] (none: shows the call). */
    private fun actionIntent(context: Context, key: String, action: String?): PendingIntent {
        val intent = Intent(context, IncomingCallActivity::class.java)
            .setAction("com.uzuhago.conecta.NOTICE.${action ?: "show"}")
            .putExtra(EXTRA_KEY, key)
            .putExtra(EXTRA_ACTION, action)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return PendingIntent.getActivity(
            context,
            (key + action).hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
    }
}
