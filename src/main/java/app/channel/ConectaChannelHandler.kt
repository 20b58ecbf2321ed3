/*
 * Takes callbacks from several sources and routes them into one class: method calls (a name in
 * `call.a` and arguments in `call.b`), Play services task listeners, surface and camera callbacks,
 * and a billing callback. The constructor's `kind` number decides how `delegate` is cast and which
 * branch runs. `onMethodCall` handles kinds 7 to 14 and sends any other kind to the voice-note
 * branch, while `onSuccess`, `onComplete` and `invoke` switch on `kind` in the same way. A handler
 * built with a `kind` that does not match its delegate's type fails with a ClassCastException on
 * its first callback, not at construction.
 */
package app.channel

import app.tasks.ListenerEvent
import android.app.Activity
import android.app.LocaleManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import androidx.core.content.FileProvider
import android.graphics.BitmapFactory
import android.os.Build
import com.android.billingclient.api.UserChoiceDetails
import android.print.PrintManager
import app.backup.BackupPicker
import app.notice.ActiveCall
import app.notice.BackupRequest
import app.notice.ChannelConfig
import app.notice.ChannelHost
import app.notice.ColdCallEngines
import app.notice.ColdCallSession
import app.notice.HostTask
import app.notice.IncomingCallScreen
import app.notice.LeaseChannel
import app.notice.LeaseNotices
import app.notice.LocationPermissionHandler
import app.notice.NoticeChannel
import app.notice.NoticeSettings
import app.notice.QrPrintAdapter
import app.notice.Regions
import app.notice.ReplyCallback
import app.notice.NetworkStateStreamHandler
import app.notice.NotificationPlugin
import app.notice.SafeResult
import app.notice.StatusListener
import app.notice.SystemNoticeEntry
import app.notice.SystemNoticeManager
import app.notice.TokenCallback
import app.notice.VoiceNoteException
import app.notice.VoiceNoteRecorder
import app.notice.DispatchRunnable as WaveformReader
import codec.l0_2
import c0.a2_2
import c0.b0_2
import c0.l2_2
import c0.q1_2
import c0.t1
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.BarcodeScanner
import e3.a0_2
import callbacks.u_2
import h9.CallTone
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import h9.mc_2
import h9.AccountId
import i0.i0_2
import i0.o1_2
import i0.p1_2
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MessageCodec
import io.flutter.view.TextureRegistry
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import java.util.concurrent.Executors
import org.json.JSONObject
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import x2.h0_2
import x2.z_2
import kotlin.jvm.functions.Function1

/**
 * Shared callback for several channels and listeners; [kind] selects which role
 * [delegate] plays.
 */
class ConectaChannelHandler(
    val delegate: Any,
    val kind: Int,
) : OnSuccessListener<Any?>,
    OnCompleteListener<Any?>,
    MethodChannel.MethodCallHandler,
    m1.i_2,
    o1_2,
    ListenerEvent,
    t1,
    OnFailureListener {

    /**
     * Binds a surface producer under kind 25 and ignores `owner`; `a(request)` later casts
     * `delegate` back to `TextureRegistry.SurfaceProducer`.
     */
    constructor(owner: ec.q_2?, surfaceProducer: TextureRegistry.SurfaceProducer) : this(surfaceProducer, 25)

    /**
     * Serves the kind-14 notice channel. When `call.b` is not a map, `args` becomes an empty map,
     * so every lookup yields null and no branch throws at that point. Any Exception from a branch,
     * including failed `require` checks in `configure` and bad casts of argument values, turns
     * into the single `notice_unavailable` error.
     */
    private fun handleCallMethod(call: MethodCall, result: MethodChannel.Result) {
        val channel = delegate as NoticeChannel
        val reply = result as SafeResult
        val args = call.arguments as? Map<*, *> ?: emptyMap<Any?, Any?>()
        try {
            when (call.method) {
                "updateCaller" -> {
                    reply.success(SystemNoticeManager.updateCaller(channel.activity, args, null))
                }
                "lockedAnswerResult", "lockedCallEnded" -> {
                    // Both method names end the locked answer, but the success flag is true only
                    // for `lockedAnswerResult` whose `success` argument is the Boolean true; a
                    // string "true" counts as false.
                    channel.lockedAnswers.handleCallEnded(
                        args,
                        call.method == "lockedAnswerResult" && args["success"] == true,
                    )
                    reply.success(null)
                }
                "fullScreenAllowed" -> reply.success(SystemNoticeManager.canSendFullScreenIntent(channel.activity))
                "configure" -> configure(channel, args, reply)
                "permission" -> channel.permission(reply, args["ask"] == true)
                "openSettings" -> {
                    // `runCatching` catches anything thrown while building or launching the
                    // settings intent, such as a missing settings screen, so the caller gets false
                    // instead of an error.
                    val opened = runCatching {
                        val activity = channel.activity
                        activity.startActivity(
                            SystemNoticeManager.noticeSettingsIntent(activity, args["category"] as? String),
                        )
                    }.isSuccess
                    reply.success(opened)
                }
                "show" -> {
                    SystemNoticeManager.show(channel.activity, args, true)
                    reply.success(null)
                }
                "authorizeLockedAnswer" -> channel.lockedAnswers.authorizeLockedAnswer(args, reply)
                "takePending" -> {
                    // The current locked-answer cache is passed in; `pending` may be null when
                    // nothing is waiting.
                    val pending = SystemNoticeManager.takePending(
                        channel.activity,
                        args["accountId"] as? String,
                        channel.lockedAnswers.lockedAnswerCache,
                    )
                    val lockedAnswers = channel.lockedAnswers
                    // The `as String?` cast throws if `lockedAnswer` holds a non-string, which
                    // ends in `notice_unavailable`. The cache is cleared only when the pending
                    // entry is a locked answer and `rememberLockedAnswer` accepts it, so a
                    // rejected entry keeps the cache for a later call.
                    if (pending != null && pending["lockedAnswer"] as String? == "true" &&
                        lockedAnswers.rememberLockedAnswer(pending)
                    ) {
                        lockedAnswers.lockedAnswerCache = null
                    }
                    reply.success(pending)
                }
                "foregroundRingtone" -> {
                    val ringtone = channel.ringtone
                    val settings = ringtone.settings as NoticeSettings
                    val next = settings.ringtoneFor(
                        args,
                        SystemNoticeManager.ringtoneDefaults,
                        System.currentTimeMillis(),
                    )
                    // The ringtone is stopped only when the chosen tone differs from the active
                    // one, so an unchanged tone is not interrupted. `start()` runs for any
                    // non-null choice, and a null choice leaves it stopped.
                    if (next != ringtone.active) {
                        ringtone.stop()
                    }
                    ringtone.active = next
                    if (next != null) {
                        ringtone.start()
                    }
                    reply.success(null)
                }
                "cancelCall" -> {
                    // A missing or non-string `callId` is still answered with success and changes
                    // nothing.
                    val id = args["callId"] as? String
                    if (id != null) {
                        val activity = channel.activity
                        // Locking on the `SystemNoticeManager` object makes the read of the store
                        // and the write of its updated copy one step against other code that holds
                        // the same monitor. The id is stored only when `AccountId.isValid` accepts it.
                        synchronized(SystemNoticeManager) {
                            if (AccountId.isValid(id)) {
                                val stored = SystemNoticeManager.notificationStore(activity)
                                SystemNoticeManager.saveNotificationStore(
                                    activity,
                                    stored,
                                    stored.withCancelledCall(System.currentTimeMillis(), id),
                                )
                            }
                        }
                    }
                    reply.success(null)
                }
                else -> reply.notImplemented()
            }
        } catch (_: Exception) {
            reply.error("notice_unavailable", "Não foi possível acessar as notificações.", null)
        }
    }

    /**
     * Requires the `accountId` key to be present. A null value resets to default `NoticeSettings`,
     * and a non-null value must pass `AccountId.isValid`. Boolean options default to false for messages, calls
     * and preview and to true for the lock, sound and vibrate flags.
     */
    private fun configure(channel: NoticeChannel, args: Map<*, *>, reply: SafeResult) {
        val accountId = args["accountId"] as? String
        // A missing key or a rejected id throws IllegalArgumentException, which the caller turns
        // into `notice_unavailable`.
        require(args.containsKey("accountId") && (args["accountId"] == null || AccountId.isValid(accountId)))
        // `quietUntil` and `callToneUntil` treat bad input differently. A missing `quietUntil`
        // means 0, but "abc" throws NumberFormatException and "-5" fails `require`, so the whole
        // call fails. For `callToneUntil`, both "abc" and "-5" quietly become 0. `callerPreview`
        // stays null when its key is absent.
        val settings = accountId?.let {
            NoticeSettings(
                accountId = it,
                messages = NoticeChannel.boolArg("messages", args, false),
                calls = NoticeChannel.boolArg("calls", args, false),
                preview = NoticeChannel.boolArg("preview", args, false),
                lockContent = NoticeChannel.boolArg("lockContent", args, true),
                messageSound = NoticeChannel.boolArg("messageSound", args, true),
                callSound = NoticeChannel.boolArg("callSound", args, true),
                messageVibrate = NoticeChannel.boolArg("messageVibrate", args, true),
                callVibrate = NoticeChannel.boolArg("callVibrate", args, true),
                quietUntil = ((args["quietUntil"] as? String) ?: "0").toLong()
                    .also { value -> require(value >= 0L) },
                callTone = CallTone.fromArgument(args["callTone"]),
                resumeCallToneUntil = (args["callToneUntil"] as? String)
                    ?.toLongOrNull()
                    ?.takeIf { value -> value >= 0L } ?: 0L,
                callerPreview = if (args.containsKey("callerPreview")) {
                    NoticeChannel.boolArg("callerPreview", args, false)
                } else {
                    null
                },
            )
        } ?: NoticeSettings()
        // Settings are saved before the in-memory state changes, so a failed save leaves the
        // locked answer and ringtone untouched.
        SystemNoticeManager.saveSettings(channel.activity, settings)
        val lockedAnswers = channel.lockedAnswers
        val current = lockedAnswers.current
        // A locked answer for another account is dropped. Switching to a null account also resets
        // it, because any non-null payload account differs from null.
        if (current != null && current.payload.accountId != accountId) {
            lockedAnswers.reset()
        }
        // The ringtone takes the new settings right away, and an active tone is started again so
        // the new sound and vibrate flags apply to it.
        val ringtone = channel.ringtone
        ringtone.settings = settings
        if (ringtone.active != null) {
            ringtone.start()
        }
        channel.lease.refresh()
        reply.success(null)
    }

    /**
     * Answers a surface request with the producer's surface. The callback is set first, then the
     * producer is resized to the request's `b` size, and then the surface is handed over with a
     * newly created single-thread executor and an `a6.i_2` callback.
     */
    override fun a(request: l2_2) {
        val producer = delegate as TextureRegistry.SurfaceProducer
        producer.setCallback(ec.o_2(request, 0))
        val size = request.b
        producer.setSize(size.width, size.height)
        val surface = producer.surface
        request.a(surface, Executors.newSingleThreadExecutor(), a6.i_2(surface, 1))
    }

    /**
     * Shuts the camera down in steps, and only the order is shown here. If `camera.o.a()` holds,
     * its value is changed under its own lock. Then, under the lock of `surfaces.a`, a non-empty
     * `b` map is moved into `c`, each entry's `release()` gets a follow-up, and `b` is cleared.
     * The future stored in `surfaces.d` is created at most once and reused by later calls. With an
     * empty map, the existing future or `n0.i_2.c` is used. The completer is tied to that future
     * on `camera.d`.
     */
    override fun b(completer: m1.h_2): Any {
        val camera = delegate as b0_2
        camera.n.f()
        if (camera.o.a()) {
            val value = camera.o.value as a2_2
            synchronized(value.a) {
                value.b.disable()
                value.c.clear()
                value.d = -1
            }
        }
        val surfaces = camera.a
        val future = synchronized(surfaces.a) {
            val empty = surfaces.b.isEmpty()
            val current = surfaces.d
            if (empty) {
                current ?: n0.i_2.c
            } else {
                val pending = current ?: mc_2.a(u_2(surfaces, 11)).also { surfaces.d = it }
                surfaces.c.addAll(surfaces.b.values)
                @Suppress("UNCHECKED_CAST")
                for (entry in surfaces.b.values as Collection<i0_2>) {
                    entry.release().a(h0.o_2(8, surfaces, entry), CameraXExecutors.directExecutor())
                }
                surfaces.b.clear()
                pending
            }
        }
        future.a(a3.c_2(19, camera, completer), camera.d)
        return "CameraX shutdownInternal"
    }

    /**
     * Forwards an alternative-billing choice over the named pigeon channel. `optString` returns ""
     * for a missing key, so a missing original transaction id becomes null, while a missing token
     * is sent as "". Product types map "inapp" to INAPP and "subs" to SUBS, and any other type
     * also falls back to INAPP.
     */
    fun onUserSelectedAlternativeBilling(details: UserChoiceDetails) {
        val api = delegate as bd.i_2
        val json = details.b as JSONObject
        val originalTransactionId = json.optString("originalExternalTransactionId").ifEmpty { null }
        val token = json.optString("externalTransactionToken")
        val products = (details.c as ArrayList<*>).map { item ->
            val product = item as UserChoiceDetails.Product
            val type = product.b
            val productType = if (type == "inapp") l0_2.INAPP else if (type == "subs") l0_2.SUBS else l0_2.INAPP
            bd.a1_2(product.a, product.c, productType)
        }
        val response = bd.z0_2(originalTransactionId, products, token)
        val callback = bd.b1_2(0, ReplyCallback(2))
        val channelName =
            "dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseCallbackApi.userSelectedalternativeBilling" + ""
        BasicMessageChannel(api.a, channelName, bd.i_2.b.value as MessageCodec<Any?>, null)
            .send(listOf(response), bd.h_2(callback, channelName, 2))
    }

    /**
     * The counter `c` is raised under `analyzer.a`'s lock before `d` receives the proxy, so the
     * count already includes this proxy while it is handled.
     */
    override fun f(proxy: p1_2) {
        val analyzer = delegate as q1_2
        synchronized(analyzer.a) {
            analyzer.c++
        }
        analyzer.d(proxy)
    }

    /**
     * Kinds 19 to 22 and every other kind each call a different `h0_2` method with the delegate.
     * Kind 22 passes the delegate's nested `a.R` value instead of the delegate itself.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            19 -> (listener as h0_2).i(delegate as z_2)
            20 -> (listener as h0_2).g(delegate as x2.d_2)
            21 -> (listener as h0_2).D(delegate as z2.c_2)
            22 -> (listener as h0_2).i((delegate as a0_2).a.R)
            else -> (listener as h0_2).o(delegate as x2.b0_2)
        }
    }

    /**
     * Kind 6 reads `task.result` only after a successful task, since a failed Task throws from
     * `getResult`; a failure reports null instead. For every other kind except 5, the scanner is
     * closed whatever the outcome.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            5 -> (delegate as Function1<Boolean, Unit>).invoke(task.isSuccessful)
            6 -> (delegate as TokenCallback).invoke(if (task.isSuccessful) task.result as String? else null)
            else -> (delegate as BarcodeScanner).close()
        }
    }

    /**
     * `localizedMessage` can be null, so the exception's `toString()` is used instead, and the
     * callback always gets a non-null text.
     */
    override fun onFailure(e: Exception) {
        val callback = delegate as Function1<String, Unit>
        callback.invoke(e.localizedMessage ?: e.toString())
    }

    @Throws(IOException::class)
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // All branches reply through the `SafeResult` cast. Kind 14 passes the original `result`
        // on, and the voice-note branch lets any exception except VoiceNoteException escape this
        // method.
        val reply = result as SafeResult
        when (kind) {
            // Only `export`, `exportText` and `import` are handled, and `exportText` counts as an
            // export. Only one picker request may be open at a time, so a second call gets `busy`
            // until the stored request is cleared.
            7 -> {
                val picker = delegate as BackupPicker
                val method = call.method
                val exportText = method == "exportText"
                val export = method == "export" || exportText
                if (!export && method != "import") {
                    reply.notImplemented()
                    return
                }
                val activity = picker.activity as Activity
                if (picker.pending != null) {
                    reply.error("busy", "O seletor de backup está aberto.", null)
                    return
                }
                val path = call.argument<String>("path")
                // `canonicalFile` resolves `..` segments and symbolic links before the folder
                // checks. For example, `cacheDir/chat-backup-x/../../other/historico-1.backup` no
                // longer sits under a `chat-backup-` folder and is rejected.
                val canonicalFile = path?.let { File(it).canonicalFile }
                val parentFile = canonicalFile?.parentFile
                // Only files inside a fresh export/backup folder of the cache directory are accepted.
                if (canonicalFile != null && parentFile != null &&
                    parentFile.parentFile == activity.cacheDir.canonicalFile &&
                    parentFile.name.startsWith(if (exportText) "chat-export-" else "chat-backup-") &&
                    parentFile.isDirectory &&
                    (if (exportText) Regex("conversa-[0-9]+\\.txt") else Regex("historico-[0-9]+\\.backup"))
                        .matches(canonicalFile.name) &&
                    (!export || (canonicalFile.isFile && canonicalFile.length() in 1L..1073741824L)) &&
                    (export || !canonicalFile.exists())
                ) {
                    // Export opens CREATE_DOCUMENT with the file name as the suggested title, so
                    // the user picks where the copy goes. Import opens OPEN_DOCUMENT and accepts
                    // any type.
                    val intent = Intent(
                        if (export) "android.intent.action.CREATE_DOCUMENT" else "android.intent.action.OPEN_DOCUMENT",
                    )
                        .addCategory("android.intent.category.OPENABLE")
                        .setType(if (exportText) "text/plain" else if (export) "application/octet-stream" else "*/*")
                    if (export) {
                        intent.putExtra("android.intent.extra.TITLE", canonicalFile.name)
                    }
                    // The request, with its reply, is stored before launch so the picker result
                    // can complete it later. If the launch throws, the stored request is cleared
                    // so later calls are not refused as busy.
                    picker.pending = BackupRequest(canonicalFile, export, reply)
                    try {
                        activity.startActivityForResult(intent, 17218)
                    } catch (e: RuntimeException) {
                        picker.pending = null
                        reply.error("picker_unavailable", "O seletor de arquivos está indisponível.", null)
                    }
                    return
                }
                // This is reached for a null path and for any failed folder, name, size or
                // existence check.
                reply.error("invalid_file", "Arquivo de backup inválido.", null)
            }
            8 -> {
                val location = delegate as LocationPermissionHandler
                // The two position methods call `sendPosition` with false and true, and `cancel`
                // ends the request with the "cancelled" reason before replying.
                when (call.method) {
                    "positionIfAuthorized" -> location.sendPosition(reply, false)
                    "currentPosition" -> location.sendPosition(reply, true)
                    "cancel" -> {
                        location.finish("cancelled", null)
                        reply.success(null)
                    }
                    else -> reply.notImplemented()
                }
            }
            9 -> {
                // A cold-call session's channel is served the same way for the session's notice.
                val session = delegate as? ColdCallSession
                val host = if (session == null) delegate as ChannelHost
                    else ChannelHost(session.context, ActiveCall.of(session.entry as SystemNoticeEntry), null)
                val active = host.state as ActiveCall
                val context = host.context as Context
                // The notice is built before the method is checked. It is non-null only when this
                // host is the current incoming-call screen (a session: the current session),
                // compared by identity, and the call is still shown. The payload is copied into a
                // new map with `noticeKey` added. An empty payload gives a map holding only that key.
                val current = if (session == null) IncomingCallScreen.current === host else ColdCallEngines.current === session
                val notice: Map<*, *>? =
                    if (current && SystemNoticeManager.isShowing(context, active)) {
                        val payload = active.payload.toMap()
                        if (payload.isEmpty()) {
                            mapOf("noticeKey" to active.key)
                        } else {
                            LinkedHashMap<Any?, Any?>(payload).apply { put("noticeKey", active.key) }
                        }
                    } else {
                        null
                    }
                when (call.method) {
                    "request" -> reply.success(notice)
                    "done" -> {
                        // The reply is sent first, and the host task (a session: its end) is then
                        // posted to the main thread, so that work runs after this call returns.
                        reply.success(null)
                        if (session == null) IncomingCallScreen.handler.post(HostTask(host, 1))
                        else ColdCallEngines.handler.post(session.timeout as Runnable)
                    }
                    "identity" -> {
                        val identity = call.arguments as? Map<*, *>
                        // The map `+` replaces `name`, `callKind` and `thumbnail` in the notice
                        // copy, and the caller's `kind` is renamed to `callKind`. The result is
                        // false when no notice is shown or the arguments are not a map.
                        val updated = notice != null && identity != null &&
                            SystemNoticeManager.updateCaller(
                                context,
                                notice + mapOf(
                                    "name" to identity["name"],
                                    "callKind" to identity["kind"],
                                    "thumbnail" to identity["thumbnail"],
                                ),
                                null,
                            )
                        reply.success(updated)
                    }
                    else -> reply.notImplemented()
                }
            }
            10 -> {
                val context = delegate as Context
                if (call.method == "getRegion") {
                    // From API 33 `LocaleManager.systemLocales` is used, and older versions read
                    // the system `Resources` configuration. Both give the device's locales rather
                    // than this app's, and only the first one is used.
                    val systemLocales = if (Build.VERSION.SDK_INT >= 33) {
                        context.getSystemService(LocaleManager::class.java)?.systemLocales
                    } else {
                        Resources.getSystem().configuration.locales
                    }
                    val locale = systemLocales?.get(0)
                    var region: String? = null
                    if (locale != null) {
                        // A "rg" locale extension overrides the locale's own country.
                        val regionOverride = locale.getUnicodeLocaleType("rg")
                        val country = if (regionOverride == null) {
                            locale.country
                        } else if (Regions.rgPattern.matches(regionOverride)) {
                            regionOverride.take(2)
                        } else {
                            null
                        }
                        // The country is upper-cased before the lookup in `Regions.supported`. For
                        // example, "br" becomes "BR" and is returned only if it is in that set. An
                        // unsupported country, an `rg` value rejected by `Regions.rgPattern`, or a
                        // missing locale all reply null.
                        if (country != null) {
                            val code = country.uppercase(Locale.ROOT)
                            if (Regions.supported.contains(code)) {
                                region = code
                            }
                        }
                    }
                    reply.success(region)
                } else {
                    reply.notImplemented()
                }
            }
            11 -> {
                val resampler = delegate as NetworkStateStreamHandler
                when (call.method) {
                    "available" -> reply.success(Build.VERSION.SDK_INT >= 29)
                    "resample" -> {
                        // With no active resampler, the call still succeeds and does nothing.
                        if (resampler.eventSink != null) {
                            resampler.restartMonitoring()
                        }
                        reply.success(null)
                    }
                    else -> reply.notImplemented()
                }
            }
            12 -> {
                // NotificationPlugin's channel (conecta/notification_devices) is built with kind 12
                // too: its "begin" asks for the notice permission and issues the lease's push token.
                if (delegate is NotificationPlugin) {
                    val leaseId = call.argument<String>("lease")
                    val ask = call.argument<Boolean>("ask")
                    val accountId = call.argument<String>("accountId")
                    if (call.method != "begin") reply.notImplemented()
                    else if (leaseId != null && !leaseId.isBlank() && ask != null && accountId != null && AccountId.isValid(accountId)) {
                        delegate.requestPermission(accountId, leaseId, ask, reply)
                    } else reply.error("invalid_arguments", "Invalid account, lease or request.", null)
                    return
                }
                val lease = delegate as LeaseChannel
                val activity = lease.activity as Activity
                val host = lease.host as ChannelHost
                // Any exception in the lease branch, including a failed cast of a stored field,
                // becomes `notification_state_unavailable`.
                try {
                    when (call.method) {
                        "stop" -> {
                            val leaseId = call.argument<String>("lease")
                            // A stop without a lease id, or with the current one, clears the
                            // lease. It then reports "unknown", cancels lease notices, tells the
                            // listener null, and refreshes only when configured. A stop with a
                            // different id leaves everything as it is but still succeeds.
                            if (leaseId == null || leaseId == lease.leaseId as String?) {
                                lease.leaseId = null
                                lease.accountId = null
                                lease.reportState("unknown")
                                LeaseNotices.cancel(activity)
                                (host.listener as StatusListener).onChanged(null)
                                if ((host.state as ChannelConfig).configured) {
                                    host.refresh()
                                }
                            }
                            reply.success(null)
                        }
                        "begin" -> {
                            val leaseId = call.argument<String>("lease")
                            val ask = call.argument<Boolean>("ask")
                            val accountId = call.argument<String>("accountId")
                            // A lease needs a non-blank id, an explicit `ask` Boolean and an
                            // account id that passes `AccountId.isValid`. For example, a missing `ask` is
                            // rejected even with valid ids.
                            if (leaseId != null && !leaseId.isBlank() && ask != null && accountId != null &&
                                AccountId.isValid(accountId)
                            ) {
                                lease.begin(accountId, leaseId, ask, reply)
                            } else {
                                reply.error("invalid_arguments", "Invalid account, lease or request.", null)
                            }
                        }
                        "configured" -> reply.success((host.state as ChannelConfig).configured)
                        "takePending" -> {
                            val leaseId = call.argument<String>("lease")
                            val accountId = lease.accountId as String?
                            val pending = if (leaseId != null && leaseId == lease.leaseId as String? && accountId != null) {
                                LeaseNotices.takePending(activity, accountId, leaseId)
                            } else {
                                null
                            }
                            reply.success(pending)
                        }
                        "installation" -> reply.success(host.installationId())
                        else -> reply.notImplemented()
                    }
                } catch (e: Exception) {
                    reply.error("notification_state_unavailable", "Notification state unavailable.", null)
                }
            }
            13 -> {
                val activity = delegate as Activity
                val method = call.method
                // The QR channel answers with true or false instead of errors. Any exception,
                // including the `require` checks, becomes false. Unknown methods return early so
                // that `success(true)` is not sent after `notImplemented`.
                try {
                    when (method) {
                        "link" -> {
                            val intent = Intent("android.intent.action.SEND")
                            intent.type = "text/plain"
                            intent.putExtra("android.intent.extra.TEXT", call.argument<String>("link"))
                            activity.startActivity(Intent.createChooser(intent, null))
                        }
                        "print", "share" -> {
                            val png = requireNotNull(call.argument<ByteArray>("png"))
                            // PNG data must be 1 to 4,194,304 bytes (4 × 1024 × 1024). Printing
                            // needs bytes that `BitmapFactory` can decode, and a null bitmap
                            // throws, which leads to false.
                            require(png.size in 1..4194304)
                            if (method != "share") {
                                val bitmap = requireNotNull(BitmapFactory.decodeByteArray(png, 0, png.size))
                                val printManager = activity.getSystemService("print") as PrintManager
                                printManager.print("QR", QrPrintAdapter(activity, bitmap), null)
                            } else {
                                val folder = File(activity.cacheDir, "promo-qr")
                                folder.mkdirs()
                                // Drop shared images older than a day.
                                folder.listFiles()
                                    ?.filter { it.lastModified() < System.currentTimeMillis() - 86400000L }
                                    ?.forEach { it.delete() }
                                // Each share writes a new temp file under `promo-qr`. The URI
                                // comes from `FileProvider.getUriForFile` with the authority `packageName +
                                // ".promo"`, and the read-permission flag lets the receiving app
                                // open it.
                                val file = File.createTempFile("qr-", ".png", folder)
                                FileOutputStream(file).use { it.write(png) }
                                val uri = FileProvider.getUriForFile(activity, activity.packageName + ".promo", file)
                                val intent = Intent("android.intent.action.SEND")
                                intent.type = "image/png"
                                intent.putExtra("android.intent.extra.STREAM", uri)
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                activity.startActivity(Intent.createChooser(intent, null))
                            }
                        }
                        else -> {
                            reply.notImplemented()
                            return
                        }
                    }
                    reply.success(true)
                } catch (e: Exception) {
                    reply.success(false)
                }
            }
            // Kind 14 passes the unwrapped `result` on to the notice handler.
            14 -> handleCallMethod(call, result)
            else -> {
                val recorder = delegate as VoiceNoteRecorder
                // Only one waveform read runs at a time. While `waveformThread` is set, or when
                // `path` or `durationMs` is missing, the reply is null at once. Otherwise the
                // reply is handed to `WaveformReader` and answered from that thread.
                if (call.method == "readWaveform") {
                    val path = call.argument<String>("path")
                    val durationMs = call.argument<Int>("durationMs")
                    if (path != null && durationMs != null && recorder.waveformThread == null) {
                        val thread = Thread(WaveformReader(path, recorder, durationMs, reply, 0), "ConectaWaveform")
                        thread.start()
                        recorder.waveformThread = thread
                    } else {
                        reply.success(null)
                    }
                } else {
                    val id = (call.arguments as? Map<*, *>)?.get("id") as? String
                    // Every other voice-note method needs a non-blank `id` of at most 128
                    // characters. For example, a 129-character id gets `invalid_id` before any
                    // method is checked.
                    if (id != null && !id.isBlank() && id.length <= 128) {
                        try {
                            when (call.method) {
                                "cancel", "discard" -> {
                                    // Cancel, discard and stopPlayback act only on the current
                                    // recording's id; for any other id they succeed silently.
                                    if (id == recorder.currentId) {
                                        recorder.discard()
                                    }
                                    reply.success(null)
                                }
                                "play" -> {
                                    // Playback needs the current id and a finished recording, and
                                    // otherwise fails with `no_recording`.
                                    if (id != recorder.currentId || recorder.lastRecording == null) {
                                        throw VoiceNoteException("no_recording")
                                    }
                                    recorder.play()
                                    reply.success(null)
                                }
                                "stop" -> {
                                    if (id != recorder.currentId) {
                                        throw VoiceNoteException("no_recording")
                                    }
                                    // Stopping again returns the finished recording instead of
                                    // calling `stop()` a second time.
                                    reply.success(recorder.lastRecording ?: recorder.stop())
                                }
                                "start" -> recorder.start(id, reply)
                                "stopPlayback" -> {
                                    if (id == recorder.currentId) {
                                        recorder.stopPlayback()
                                    }
                                    reply.success(null)
                                }
                                else -> reply.notImplemented()
                            }
                        } catch (e: VoiceNoteException) {
                            // Only VoiceNoteException becomes an error reply here, carrying the
                            // exception's own code.
                            reply.error(e.code, "Voice note operation failed.", null)
                        }
                    } else {
                        reply.error("invalid_id", "Invalid voice note id.", null)
                    }
                }
            }
        }
    }

    override fun onSuccess(result: Any?) {
        // Kinds 1 to 4 share one delegate type. Every kind other than 1 to 4 and 26 is cast to
        // `bd.b1_2`.
        when (kind) {
            1, 2, 3, 4 -> (delegate as b2.c_2).invoke(result)
            26 -> (delegate as ec.j_2).invoke(result)
            else -> (delegate as bd.b1_2).invoke(result)
        }
    }
}
