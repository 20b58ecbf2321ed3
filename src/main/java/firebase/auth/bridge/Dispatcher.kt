/*
 * Dispatcher takes one of many unrelated roles, chosen when it is built: the kind field and the
 * aLoader object decide what each method works on. Each method casts aLoader to the one type it
 * needs, such as Options, OutputOptions, MediaCodec, StateHolder, Completer or ParcelableRequest,
 * so calling a method meant for another role throws a ClassCastException. The future callbacks
 * onSuccess and onFailure branch on kind, while the auth-state methods keep a StateHolder current
 * through a compare-and-set loop. The companion object reads the current Firebase user and binds
 * or clears the user host API message channels.
 */
package firebase.auth.bridge

import activity.ActivityOutcome
import activity.ResultListener
import android.content.Context
import android.media.MediaCodec
import android.os.Bundle
import android.os.Parcel
import android.os.StatFs
import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk
import audio.AudioRenderer
import audio.DispatchTask
import audiolisteners.AudioRendererListeners
import authstate.AuthState
import authstate.AuthStateEmpty
import authstate.AuthStateError
import authstate.AuthStateFailure
import authstate.AuthStateLoaded
import cameraconfig.ImmutableOptions
import cameraconfig.Options
import checks.Assertions
import codec.Disposable
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.internal.play_billing.e3_2
import com.google.android.gms.internal.play_billing.r_2
import com.google.android.gms.internal.play_billing.v_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import completion.Completer
import crypto.CryptoInfoHolder
import decoder.DecoderStats
import decoder.DecodingConfig
import decoder.DrmSessionRef
import diagnostics.LogUtil
import encoder.InputBuffer
import encoder.MediaCodecController
import errors.Unreachable
import flow.StateFlows
import flow.StateHolder
import flow.WrappedFlow
import flowinternal.Symbols
import futures.FutureUtils
import futures.ResultCallback
import inject.ContextSource
import io.flutter.plugins.firebase.auth.p_2
import io.flutter.plugins.firebase.auth.t_2
import io.flutter.plugins.firebase.auth.u_2
import ipc.ParcelHelper
import ipc.ParcelableRequest
import ipc.RemoteClient
import ipc.RemoteService
import ipc.ServiceKey
import ipc.TaskResultBinder
import androidx.camera.core.Logger
import mediacommon.MediaConstants
import io.flutter.plugin.common.BasicMessageChannel
import messaging.PendingTask
import model.ProductEntry
import org.webrtc.Checks
import output.OutputOptions
import playback.PlaybackSession
import playerstate.PlayerHolder
import provider.InstanceProvider
import quirks.CameraQuirkRegistry
import reactive.Upstream
import session.MediaSession
import session.Session
import targetconfig.TargetOptions
import io.flutter.plugin.common.BinaryMessenger
import tasks.EmojiInitTask
import timing.TimeOffsets
import validation.ErrorReporter
import java.util.UUID

class Dispatcher : InstanceProvider, RemoteCall, ResultCallback, ResultListener, Disposable {
    // Selects which of the merged callbacks this instance acts as.
    @JvmField
    var kind: Int = 0

    /**
     * Holds the one dependency for this instance's role. A constructor sets it,
     * validateProductList can replace it, and every method reads it through a cast, so its runtime
     * type must match the method being called.
     */
    @JvmField
    var aLoader: Any? = null

    /**
     * Checks and fills in the target options, then stores them under kind 4.
     */
    constructor(options: Options) {
        configureTarget(options)
    }

    /**
     * Kind 3 keeps only the request, which accept later writes into an outgoing parcel; the key is
     * not stored.
     */
    constructor(key: ServiceKey, request: ParcelableRequest) {
        kind = 3
        aLoader = request
    }

    /**
     * Lets a caller pair any dependency with any kind; for example, a Completer stored with a kind
     * other than 5 or 10 makes onSuccess and onFailure complete that Completer.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        aLoader = target
    }

    constructor(outputOptions: OutputOptions) {
        kind = 2
        aLoader = outputOptions
    }

    /**
     * Kind 4 builds fresh default options, kind 9 starts an auth-state holder at AuthStateEmpty,
     * and kind 28 stores the extra-cropping quirk from the registry, or null when the registry has
     * none; every other kind gets an empty HashMap.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            4 -> configureTarget(Options.create())
            9 -> aLoader = StateFlows.create(AuthStateEmpty.INSTANCE)
            28 -> {
                val quirks = CameraQuirkRegistry.current
                aLoader = CameraQuirkRegistry.getQuirks().get(ExtraCroppingQuirk::class.java) as ExtraCroppingQuirk?
            }
            else -> aLoader = HashMap<Any?, Any?>()
        }
    }

    /**
     * Wraps the upstream in a WrappedFlow under kind 20.
     */
    constructor(upstream: Upstream) {
        kind = 20
        aLoader = WrappedFlow(upstream)
    }

    /**
     * Only the kind is set here and aLoader stays null, so only methods that accept a null
     * dependency can use this instance.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Forces the target class to MediaSession. A different preset class is reported and ends
     * construction with an exception, while a missing class is filled in. A missing target name
     * becomes the class's canonical name, a hyphen and a random UUID, for example
     * session.MediaSession-<uuid>, so two instances built without names get different names.
     */
    private fun configureTarget(options: Options) {
        kind = 4
        aLoader = options
        val targetClassOption = TargetOptions.TARGET_CLASS
        val targetClass = options.retrieveOption(targetClassOption, null) as Class<*>?
        if (targetClass != null && targetClass != MediaSession::class.java) {
            Assertions.failWith("Invalid target class configuration for ", this, ": ", targetClass)
            throw NullPointerException()
        }
        options.insertOption(targetClassOption, MediaSession::class.java)
        val targetNameOption = TargetOptions.TARGET_NAME
        if (options.retrieveOption(targetNameOption, null) == null) {
            options.insertOption(targetNameOption, MediaSession::class.java.canonicalName + "-" + UUID.randomUUID())
        }
    }

    private fun ignoreFailure(e: Throwable) {
    }

    /**
     * Valid only for kind 9, where aLoader is the auth-state holder; it returns whatever
     * updateState last stored, starting from AuthStateEmpty.
     */
    fun getCurrentState(): AuthState? {
        return (this.aLoader as StateHolder).getValue() as AuthState?
    }

    /**
     * Valid only when aLoader is a PlayerHolder; the release goes to that holder's delegate.
     */
    fun release() {
        (this.aLoader as PlayerHolder).delegate.release()
    }

    /**
     * Reports the free space on the volume that holds the output file's parent directory. Any
     * RuntimeException inside the try, such as a file with no parent or a path StatFs cannot read,
     * is logged and becomes Long.MAX_VALUE, so a caller that compares the result against a size
     * sees no shortage. A null dependency raises AssertionError, which is an Error and so escapes
     * the catch.
     */
    val availableBytes2: Long
        get() {
            val outputOptions = this.aLoader as OutputOptions?
            try {
                if (outputOptions !is OutputOptions) {
                    throw AssertionError("Unknown OutputOptions: " + outputOptions)
                }
                val path = outputOptions.fileOptions.file.parentFile.path
                return StatFs(path).availableBytes
            } catch (e: RuntimeException) {
                Logger.w("OutputStorageImpl", "Fail to access the available bytes.", e)
                return Long.MAX_VALUE
            }
        }

    /**
     * Accepts a non-empty list whose products share one type, leaving play_pass_subs entries out
     * of the count. For example, subs plus play_pass_subs gives the set {subs} of size 1 and is
     * stored, while inapp plus subs gives size 2 and is rejected. A list holding only
     * play_pass_subs gives size 0 and is accepted. Each rejection goes to ErrorReporter.reject
     * before aLoader is assigned, so a rejected list leaves aLoader unchanged.
     */
    fun validateProductList(productList: ArrayList<*>) {
        if (!productList.isEmpty()) {
            val productTypes = HashSet<Any?>()
            for (item in productList) {
                val productDetails = item as ProductEntry
                if ("play_pass_subs" != productDetails.productType) {
                    productTypes.add(productDetails.productType)
                }
            }
            if (productTypes.size <= 1) {
                // The converted list replaces the dependency, so later reads of aLoader see it
                // instead of what the constructor stored.
                this.aLoader = r_2.k(productList)
                return
            }
            ErrorReporter.reject("All products should be of the same product type.")
            return
        }
        ErrorReporter.reject("Product list cannot be empty.")
    }

    /**
     * Forwards an external offer flow's outcome and then closes the proxy activity. Any result
     * code other than -1 (Activity.RESULT_OK) ensures a bundle exists and puts an error reason and
     * a details message into it; with -1 the bundle is the intent's extras, which may be null. The
     * billing response code comes from the intent data, apart from the result code.
     */
    override fun onActivityResult(result: Any?) {
        val proxyActivity = this.aLoader as ProxyBillingActivityV2
        val activityResult = result as ActivityOutcome
        val data = activityResult.data
        val resultCode = activityResult.resultCode
        var bundle: Bundle? = data?.extras
        if (resultCode != -1) {
            if (bundle == null) {
                bundle = Bundle()
            }
            v_2.h("ProxyBillingActivityV2", "External offer flow finished with resultCode: " + resultCode)
            bundle.putInt("INTERNAL_LOG_ERROR_REASON", e3_2.ERROR_IN_ACTIVITY_RESULT.zza())
            bundle.putString(
                "INTERNAL_LOG_ERROR_ADDITIONAL_DETAILS",
                "External offer flow finished with error resultCode: " + resultCode
            )
        }
        val responseCode = v_2.e(data, "ProxyBillingActivityV2").a
        // The receiver is read from the activity at result time; when it is null, the outcome is
        // only logged and the bundle is dropped.
        val receiver = proxyActivity.P
        if (receiver != null) {
            receiver.send(responseCode, bundle)
        } else {
            v_2.h("ProxyBillingActivityV2", "External offer flow result receiver is null")
        }
        if (responseCode != 0) {
            v_2.h("ProxyBillingActivityV2", "External offer flow finished with billing responseCode: " + responseCode)
        }
        // Reached on every path that does not throw, so the proxy activity closes even when no
        // receiver was present.
        proxyActivity.finish()
    }

    /**
     * Logs first, then posts a DispatchTask to the renderer's event handler; when the dispatcher
     * has no handler, the error is only logged.
     */
    fun onAudioSinkError(exception: Exception) {
        LogUtil.error("MediaCodecAudioRenderer", "Audio sink error", exception)
        val listeners: AudioRendererListeners = (this.aLoader as AudioRenderer).eventDispatcher
        val handler = listeners.handler
        if (handler != null) {
            handler.post(DispatchTask(listeners, exception, 8))
        }
    }

    /**
     * The input always starts at offset 0 of the codec buffer, and the holder's framework crypto
     * info is passed on as it is.
     */
    override fun queueSecureInputBuffer2(index: Int, info: CryptoInfoHolder, presentationTimeUs: Long, flags: Int) {
        (this.aLoader as MediaCodec).queueSecureInputBuffer(index, 0, info.frameworkCryptoInfo, presentationTimeUs, flags)
    }

    fun createSession(): Session {
        return Session(ImmutableOptions.from(this.aLoader as Options))
    }

    override fun setParameters(params: Bundle) {
        (this.aLoader as MediaCodec).setParameters(params)
    }

    /**
     * As in queueSecureInputBuffer2, the data starts at offset 0, so size counts bytes from the
     * start of the buffer.
     */
    override fun queueInputBuffer2(index: Int, size: Int, presentationTimeUs: Long, flags: Int) {
        (this.aLoader as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    override fun waitUntilQueueingComplete() {
    }

    override fun flush() {
    }

    /**
     * Copies the shared time offset into the session and then refreshes it. The flag and the value
     * are read together under TimeOffsets.LOCK so they come from the same update; when no offset
     * is set, the fixed fallback constant is written instead.
     */
    fun updateOffset() {
        val session = this.aLoader as PlaybackSession
        val expectedLatenessUs = synchronized(TimeOffsets.LOCK) {
            if (TimeOffsets.isSet) TimeOffsets.offsetUs else -9223372036854775807L
        }
        session.timeOffsetUs = expectedLatenessUs
        session.refresh(true)
    }

    override fun start() {
    }

    /**
     * Sends the stored request to the remote service with transaction code 3. The parcel holds the
     * interface token, then a binder that wraps the task's completion source, then the request.
     * Parcels are read back in sequence, so these writes must stay in the order the receiving
     * interface reads them.
     */
    override fun accept(o: Any?, o1: Any?) {
        val request = this.aLoader as ParcelableRequest
        val client = o as RemoteClient
        val source = o1 as TaskCompletionSource<*>
        val callback = TaskResultBinder(source, 2)
        val service = client.h() as RemoteService
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(service.descriptor)
        val marker = ParcelHelper.staticInitMarker
        parcel.writeStrongBinder(callback)
        ParcelHelper.writeParcelable(parcel, request)
        service.transact(3, parcel)
    }

    fun onDecoderEvent(decoderCounters: DecoderStats) {
    }

    fun onEventDisabled(decoderCounters: DecoderStats) {
    }

    /**
     * Kind 5 ignores failures. Kind 10 reports to the codec controller, along with the throwable,
     * that no input buffer could be acquired. Every other kind fails its Completer with the
     * throwable.
     */
    override fun onFailure(t: Throwable) {
        when (kind) {
            5 -> {
            }
            10 -> (this.aLoader as MediaCodecController).notifyError("Unable to acquire InputBuffer.", 0, t)
            else -> (this.aLoader as Completer).setException(t)
        }
    }

    /**
     * Mirrors onFailure: kind 5 runs the pending task, and kind 10 handles the acquired input
     * buffer. Other kinds complete the Completer with the value and fall back to setException if
     * set itself throws.
     */
    override fun onSuccess(value: Any?) {
        when (kind) {
            5 -> (this.aLoader as PendingTask).run()
            10 -> {
                val buffer = value as InputBuffer
                val mediaCodecController = this.aLoader as MediaCodecController
                // The presentation time is stamped from the controller clock when the buffer
                // arrives, before the termination check.
                buffer.setPresentationTimeUs(mediaCodecController.clock.nowUs())
                // A buffer that is not yet terminated is marked queued and begun, and a callback
                // is attached to its termination future on the controller's executor.
                if (!buffer.terminated.get()) {
                    buffer.queued = true
                    buffer.begin()
                    FutureUtils.addCallback(
                        FutureUtils.nonCancellationPropagating(buffer.terminationFuture),
                        EmojiInitTask(this, 10),
                        mediaCodecController.executor
                    )
                } else {
                    // A buffer that is already terminated is neither marked queued nor begun; only
                    // this message is passed on.
                    Checks.illegalState("The buffer is submitted or canceled.")
                }
            }
            else -> {
                val completer = this.aLoader as Completer
                try {
                    completer.set(value)
                } catch (e: Throwable) {
                    completer.setException(e)
                }
            }
        }
    }

    /**
     * Returns the package name of the context from the source; when that name is null, the
     * non-null provider message goes to Checks.nullValue and null is returned.
     */
    override fun get(): Any? {
        val packageName = ((this.aLoader as ContextSource).get() as Context).packageName
        if (packageName != null) {
            return packageName
        }
        Checks.nullValue("Cannot return null from a non-@Nullable @Provides method")
        return null
    }

    fun getDrmSession(): DrmSessionRef? {
        return null
    }

    /**
     * Always the default scheme UUID from MediaConstants; aLoader is not read.
     */
    fun getDrmSchemeUuid(): UUID? {
        return MediaConstants.DEFAULT_SCHEME_UUID
    }

    /**
     * In this role aLoader holds a DecodingConfig, and the nullable cast returns a null dependency
     * as null.
     */
    fun getOutputFormat(): DecodingConfig? {
        return this.aLoader as DecodingConfig?
    }

    override fun shutdown() {
    }

    fun getSchemaVersion(): Int {
        return 1
    }

    /**
     * Applies newState through a compare-and-set retry loop, so a concurrent write is not silently
     * overwritten: each pass rereads the current value, decides the next one, and retries if the
     * holder changed in between. Error and Empty states are always replaced. A Loaded state is
     * replaced only by a strictly higher version: with version 3 stored, a new version 2 or 3
     * keeps it, while version 4 replaces it. A Failure state is kept, and anything else, including
     * null, goes to Unreachable.fail and returns without writing.
     */
    fun updateState(newState: AuthState) {
        val holder = this.aLoader as StateHolder
        var current: Any?
        var next: Any?
        do {
            current = holder.getValue()
            next = current as AuthState?
            if (next is AuthStateError || next == AuthStateEmpty.INSTANCE) {
                next = newState
            } else if (next is AuthStateLoaded) {
                // Only a newer version replaces loaded data.
                if (newState.version > next.version) {
                    next = newState
                }
            } else if (next !is AuthStateFailure) {
                Unreachable.fail()
                return
            }
            // Both sides of the compare-and-set use Symbols.NULL in place of null, so
            // compareAndSet never receives a null.
            val nullSymbol = Symbols.NULL
            if (current == null) {
                current = nullSymbol
            }
            if (next == null) {
                next = nullSymbol
            }
        } while (!holder.compareAndSet(current, next))
    }

    companion object {
        /**
         * Volatile, so a write on one thread is seen by readers on other threads without locking.
         */
        @JvmField
        @Volatile
        var instance: Dispatcher? = null

        /**
         * Looks up the FirebaseAuth instance for the app handle resolved from the argument. When
         * the argument's second field is non-null, it is applied to that instance before the user
         * is read. The returned user may be null.
         */
        @JvmStatic
        fun getCurrentUser(app: p_2): FirebaseUser? {
            val auth = FirebaseAuth.getInstance(FirebaseApp.getInstance(app.a))
            val tenantId = app.b
            if (tenantId != null) {
                auth.setTenantId(tenantId)
            }
            return auth.getCurrentUser()
        }

        // Registers the FirebaseAuthUserHostApi handlers, or clears them when api is null.
        @JvmStatic
        fun setUp(messenger: BinaryMessenger, api: Dispatcher?) {
            // One codec instance is shared by every channel created below.
            val codec = t_2.f
            // Each channel name is the fixed pigeon prefix plus the method name; it must match the
            // name the Dart side sends on, or this handler is never reached.
            val deleteChannel = BasicMessageChannel(
                messenger,
                "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.delete" + "",
                codec, null
            )
            if (api != null) {
                // Each channel pairs api with its own integer: the fourteen channels use 0 to 13,
                // with none repeated.
                deleteChannel.setMessageHandler(u_2(api, 0))
            } else {
                // A null handler removes whatever was set on that channel name, so teardown goes
                // through the same names as setup.
                deleteChannel.setMessageHandler(null)
            }
            val getIdTokenChannel = BasicMessageChannel(
                messenger,
                "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.getIdToken" + "",
                codec, null
            )
            if (api != null) {
                getIdTokenChannel.setMessageHandler(u_2(api, 9))
            } else {
                getIdTokenChannel.setMessageHandler(null)
            }
            val linkWithCredentialChannel = BasicMessageChannel(
                messenger,
                "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.linkWithCredential" + "",
                codec, null
            )
            if (api != null) {
                linkWithCredentialChannel.setMessageHandler(u_2(api, 10))
            } else {
                linkWithCredentialChannel.setMessageHandler(null)
            }
            val linkWithProviderChannel = BasicMessageChannel(
                messenger,
                "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.linkWithProvider" + "",
                codec, null
            )
            if (api != null) {
                linkWithProviderChannel.setMessageHandler(u_2(api, 11))
            } else {
                linkWithProviderChannel.setMessageHandler(null)
            }
            val reauthenticateWithCredentialChannel = BasicMessageChannel(
                messenger,
                "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.reauthenticateWithCredential" + "",
                codec, null
            )
            if (api != null) {
                reauthenticateWithCredentialChannel.setMessageHandler(u_2(api, 12))
            } else {
                reauthenticateWithCredentialChannel.setMessageHandler(null)
            }
            val reauthenticateWithProviderChannel = BasicMessageChannel(
                messenger,
                "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.reauthenticateWithProvider" + "",
                codec, null
            )
            if (api != null) {
                reauthenticateWithProviderChannel.setMessageHandler(u_2(api, 13))
            } else {
                reauthenticateWithProviderChannel.setMessageHandler(null)
            }
            val reloadChannel = BasicMessageChannel(
                messenger,
                "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.reload" + "",
                codec, null
            )
            if (api != null) {
                reloadChannel.setMessageHandler(u_2(api, 1))
            } else {
                reloadChannel.setMessageHandler(null)
            }
            val sendEmailVerificationChannel = BasicMessageChannel(
                messenger,
                "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.sendEmailVerification" + "",
                codec, null
            )
            if (api != null) {
                sendEmailVerificationChannel.setMessageHandler(u_2(api, 2))
            } else {
                sendEmailVerificationChannel.setMessageHandler(null)
            }
            val unlinkChannel = BasicMessageChannel(
                messenger,
                "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.unlink" + "",
                codec, null
            )
            if (api != null) {
                unlinkChannel.setMessageHandler(u_2(api, 3))
            } else {
                unlinkChannel.setMessageHandler(null)
            }
            val updateEmailChannel = BasicMessageChannel(
                messenger,
                "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.updateEmail" + "",
                codec, null
            )
            if (api != null) {
                updateEmailChannel.setMessageHandler(u_2(api, 4))
            } else {
                updateEmailChannel.setMessageHandler(null)
            }
            val updatePasswordChannel = BasicMessageChannel(
                messenger,
                "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.updatePassword" + "",
                codec, null
            )
            if (api != null) {
                updatePasswordChannel.setMessageHandler(u_2(api, 5))
            } else {
                updatePasswordChannel.setMessageHandler(null)
            }
            val updatePhoneNumberChannel = BasicMessageChannel(
                messenger,
                "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.updatePhoneNumber" + "",
                codec, null
            )
            if (api != null) {
                updatePhoneNumberChannel.setMessageHandler(u_2(api, 6))
            } else {
                updatePhoneNumberChannel.setMessageHandler(null)
            }
            val updateProfileChannel = BasicMessageChannel(
                messenger,
                "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.updateProfile" + "",
                codec, null
            )
            if (api != null) {
                updateProfileChannel.setMessageHandler(u_2(api, 7))
            } else {
                updateProfileChannel.setMessageHandler(null)
            }
            // Channels are bound one after another with no rollback, so an exception partway
            // through leaves the earlier channels bound.
            val verifyBeforeUpdateEmailChannel = BasicMessageChannel(
                messenger,
                "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.verifyBeforeUpdateEmail" + "",
                codec, null
            )
            if (api != null) {
                verifyBeforeUpdateEmailChannel.setMessageHandler(u_2(api, 8))
            } else {
                verifyBeforeUpdateEmailChannel.setMessageHandler(null)
            }
        }
    }
}
