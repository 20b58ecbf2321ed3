/*
 * Serves several unrelated roles from one class, selected by the integer kind and the untyped
 * state that each constructor sets: a handler on the scribe, spellcheck or mouse cursor channel, a
 * key event router, a lifecycle state flow, an event queue, recorder callbacks or a component
 * builder source. Each callback casts state to the type its role expects, so a call on an instance
 * built for another role fails with a ClassCastException. Success and error callbacks either
 * complete a Completion or finalize a recording, method calls reach a platform views controller,
 * and then signs in with a task's token.
 */
package app.channel2

import android.content.Context
import android.util.Log
import apps.AppLookup
import assembly.ComponentBuilder
import assembly.RootFactory
import atomics.AtomicState
import audio.AudioCallbackHolder
import app.notice.ComponentHolder
import callbacks.SuccessCallback
import io.flutter.plugin.common.BinaryMessenger
import channels.KeyEventCodecs
import channels.MessageCodecs
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel
import channels.ScribeCodecs
import app.pigeon.ThreadAssertions
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import completion.Completion
import firebase.auth.bridge.Dispatcher
import kc.b_2 as EngineConfig
import errors.ErrorCallback
import factories.ComponentFactory
import futures.FutureUtils
import guards.FirebaseGuard
import handlers.HandlerBinding
import androidx.camera.core.Logger
import helpers.StateFlows
import io.flutter.plugin.platform.PlatformViewsController
import io.flutter.plugin.platform.PlatformViewsController2
import java.nio.ByteBuffer
import lifecycle.LifecycleState
import lifecycle.StateHolder
import modules.Factory
import owners.ChannelHandlerOwner
import platformviews.PlatformViewRequest
import platformviews.ReleaseCallback
import platformviews.TouchEventData
import providers.Providers
import queues.EventQueue
import recorder.RecorderConfig
import recording.RecorderContext
import refs.KindedRef
import requests.PendingRequest
import routing.ChannelRouter
import surfaces.DataSpaceSurfaceConfig
import tokens.PendingRequestResult

class ChannelHandler : MethodCallHandler, Continuation<Any?, Any?>, SuccessCallback, ErrorCallback
{
    // Selects the role; onSuccess and onError branch on it, treating 14 as a Completion held in
    // state and any other value as a RecorderConfig.
    @JvmField
    val kind: Int
    // Untyped role object that each method casts to the type it needs, so it must already hold
    // that type when the method runs; it is mutable so secondary constructors can replace the null
    // passed to the primary one.
    @JvmField
    var state: Any? = null

    // Registers a KindedRef wrapping this instance as handler of one engine channel: kind 5 picks
    // scribe, 6 picks spellcheck and any other kind falls through to mouse cursor, while state
    // stays null. Scribe uses its own codec; the other two share MessageCodecs.codec.
    constructor(config: EngineConfig, kind: Int) : this(null, kind)
    {
        when (kind)
        {
            5 ->
            {
                val ref = KindedRef(this, 7)
                MethodChannel(config, "flutter/scribe", ScribeCodecs.codec).setMethodCallHandler(ref)
            }
            6 ->
            {
                val ref = KindedRef(this, 8)
                MethodChannel(config, "flutter/spellcheck", MessageCodecs.codec).setMethodCallHandler(ref)
            }
            else ->
            {
                val ref = KindedRef(this, 5)
                MethodChannel(config, "flutter/mousecursor", MessageCodecs.codec).setMethodCallHandler(ref)
            }
        }
    }

    constructor(state: Any?, kind: Int)
    {
        this.kind = kind
        this.state = state
    }

    constructor(kind: Int, flag: Boolean) : this(null, kind)

    // Kind 2, with state replaced by a router on the key event channel using the key event codec.
    constructor(messenger: BinaryMessenger) : this(null, 2)
    {
        this.state = ChannelRouter(messenger, "flutter/keyevent", KeyEventCodecs.codec, null)
    }

    constructor(scope: StateHolder) : this(null, 10)
    {
        this.state = StateFlows.create(LifecycleState.PENDING)
    }

    // Kind 13 gets its own new EventQueue; any other kind stores a reference to the
    // RecorderContext object.
    constructor(kind: Int) : this(null, kind)
    {
        when (kind)
        {
            13 ->
            {
                this.state = EventQueue()
            }
            else ->
            {
                this.state = RecorderContext
            }
        }
    }

    // The step before the state change always fails, so the change itself is never reached.
    @Suppress("UNREACHABLE_CODE")
    suspend fun resume()
    {
        throw NullPointerException()
        val holder = this.state as AtomicState
        if (!holder.compareAndSet(LifecycleState.PENDING, LifecycleState.CREATING))
        {
            throw NullPointerException()
        }
    }

    // Uses getAndSet rather than compareAndSet, so state becomes CREATED whatever it held, and the
    // previous value is only inspected after the swap: anything but CREATING throws.
    fun markCreated()
    {
        val holder = this.state as AtomicState
        val created = LifecycleState.CREATED
        if (AtomicState.updater.getAndSet(holder, created) != LifecycleState.CREATING)
        {
            throw NullPointerException()
        }
    }

    // Requires state to be a Context, throwing IllegalStateException naming the Context class when
    // it is null. Providers are built from one another in order: the release callback, then the
    // callback holder and dispatcher that take it, then the request provider, and last the
    // factories, holder, surface config and router feeding the component provider.
    fun buildComponent(): ComponentBuilder
    {
        val context = this.state as Context? ?: throw IllegalStateException(Context::class.java.canonicalName + " must be set")
        val builder = ComponentBuilder()
        builder.rootProvider = Providers.provide(RootFactory.instance)
        val release = ReleaseCallback(context, 5)
        builder.release = release
        val releaseRef = KindedRef(release, 10)
        builder.releaseProvider = Providers.provide(HandlerBinding(release, releaseRef, 26, false))
        val currentRelease = builder.release
        builder.callbackHolder = AudioCallbackHolder(currentRelease, 0)
        val dispatcherProvider = Providers.provide(Dispatcher(currentRelease, 1))
        val callbackHolder = builder.callbackHolder
        // This request provider goes to the factory, holder, surface config and router below,
        // sometimes in several argument slots, so they all share one instance.
        val requestProvider = Providers.provide(PendingRequest(callbackHolder, dispatcherProvider, 3, false))
        builder.requestProvider = requestProvider
        val factory = Factory(29)
        val laterRelease = builder.release
        val componentFactory = ComponentFactory(laterRelease, requestProvider, factory, 20, 0x0.toByte())
        val rootProvider = builder.rootProvider
        val releaseProvider = builder.releaseProvider
        val holder = ComponentHolder(rootProvider, releaseProvider, componentFactory, requestProvider, requestProvider, 21, false)
        val surfaceConfig = DataSpaceSurfaceConfig(laterRelease, releaseProvider, requestProvider, componentFactory, rootProvider, requestProvider, requestProvider, 11)
        val router = ChannelRouter(rootProvider, requestProvider, componentFactory, requestProvider, 19, false)
        builder.componentProvider = Providers.provide(ComponentFactory(holder, surfaceConfig, router, 12, 0.toByte()))
        return builder
    }

    // Kind 14 completes the Completion in state with null, discarding the success value; any other
    // kind logs and finalizes the recording with the error code and cause the RecorderConfig
    // already holds.
    override fun onSuccess(value: Any?)
    {
        when (this.kind)
        {
            14 ->
            {
                FutureUtils.succeed(null, this.state as Completion)
            }
            else ->
            {
                Logger.d("Recorder", "Encodings end successfully.")
                val recorder = this.state as RecorderConfig
                recorder.finalizeRecording(recorder.errorCode, recorder.errorCause)
            }
        }
    }

    // Kind 14 fails the Completion with the error. Otherwise the in-progress recording is asserted
    // present and finalized only if it has not ended, so an error after the end changes nothing.
    // The code passed is 8 when no sourceFailure is recorded and 6 when one is.
    override fun onError(error: Throwable)
    {
        when (this.kind)
        {
            14 ->
            {
                FutureUtils.fail(error, this.state as Completion)
            }
            else ->
            {
                val recorder = this.state as RecorderConfig
                ThreadAssertions.check("In-progress recording shouldn't be null", recorder.inProgressRecording != null)
                val recording = recorder.inProgressRecording
                if (!recording!!.ended)
                {
                    Logger.d("Recorder", "Encodings end with error: " + error)
                    recorder.finalizeRecording(if (recorder.sourceFailure == null) 8 else 6, error)
                }
            }
        }
    }

    // Does nothing when the binding has no target. Each known method reads its arguments, calls
    // the matching controller method and replies success(null); only IllegalStateException is
    // turned into an error reply carrying the stack trace, so a failed argument cast propagates
    // out of the handler.
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result)
    {
        val holder = this.state as HandlerBinding
        if (holder.target != null)
        {
            val method = call.method
            val args = call.arguments
            when (method)
            {
                "create" ->
                {
                    val map = args as Map<*, *>
                    var buffer: ByteBuffer? = null
                    // params is optional: without it the request carries a null buffer, and with
                    // it the byte array is wrapped without copying.
                    if (map.containsKey("params"))
                    {
                        buffer = ByteBuffer.wrap(map["params"] as ByteArray)
                    }
                    try
                    {
                        val id = map["id"] as Int
                        val viewType = map["viewType"] as String
                        val direction = map["direction"] as Int
                        // The four doubles are fixed at 0.0 and the slot after direction is null;
                        // only id, viewType, direction and params come from the call.
                        val request = PlatformViewRequest(id, viewType, 0.0, 0.0, 0.0, 0.0, direction, null, buffer)
                        (holder.target as PlatformViewsController).create(request)
                        result.success(null)
                    }
                    catch (e: java.lang.IllegalStateException)
                    {
                        val stackTraceString = Log.getStackTraceString(e)
                        result.error("error", stackTraceString, null)
                    }
                }
                "touch" ->
                {
                    // Touch arguments arrive as a positional list of at least 16 entries; entries
                    // 9 and 10 must be Double and are narrowed to Float, entry 15 may be any
                    // Number and becomes a Long, and entries 5 and 6 pass through uncast.
                    val list = args as List<*>
                    val event = TouchEventData(list[0] as Int,
                            list[1] as Number, list[2] as Number, list[3] as Int,
                            list[4] as Int, list[5], list[6], list[7] as Int,
                            list[8] as Int, (list[9] as Double).toFloat(),
                            (list[10] as Double).toFloat(), list[11] as Int,
                            list[12] as Int, list[13] as Int, list[14] as Int,
                            (list[15] as Number).toLong())
                    try
                    {
                        (holder.target as PlatformViewsController).onTouch(event)
                        result.success(null)
                    }
                    catch (e: java.lang.IllegalStateException)
                    {
                        val stackTraceString = Log.getStackTraceString(e)
                        result.error("error", stackTraceString, null)
                    }
                }
                "dispose" ->
                {
                    val map = args as Map<*, *>
                    val id = map["id"] as Int
                    try
                    {
                        (holder.target as PlatformViewsController).dispose(id)
                        result.success(null)
                    }
                    catch (e: java.lang.IllegalStateException)
                    {
                        val stackTraceString = Log.getStackTraceString(e)
                        result.error("error", stackTraceString, null)
                    }
                }
                "clearFocus" ->
                {
                    // Unlike the other calls, the argument here is the bare view id, not a map.
                    val id = args as Int
                    try
                    {
                        (holder.target as PlatformViewsController).clearFocus(id)
                        result.success(null)
                    }
                    catch (e: java.lang.IllegalStateException)
                    {
                        val stackTraceString = Log.getStackTraceString(e)
                        result.error("error", stackTraceString, null)
                    }
                }
                "setDirection" ->
                {
                    val map = args as Map<*, *>
                    val id = map["id"] as Int
                    val direction = map["direction"] as Int
                    try
                    {
                        (holder.target as PlatformViewsController).setDirection(id, direction)
                        result.success(null)
                    }
                    catch (e: java.lang.IllegalStateException)
                    {
                        val stackTraceString = Log.getStackTraceString(e)
                        result.error("error", stackTraceString, null)
                    }
                }
                "isSurfaceControlEnabled" ->
                {
                    // Answers directly with a Boolean and catches nothing; the controller's owner
                    // must be a PlatformViewsController2, and a null JNI handle reports false.
                    val jni = ((holder.target as PlatformViewsController).owner as PlatformViewsController2).flutterJNI
                    val enabled = jni?.IsSurfaceControlEnabled() ?: false
                    result.success(enabled)
                }
                else ->
                {
                    result.notImplemented()
                }
            }
        }
    }

    // Reading task.result throws if the task failed, so a failure passes down the chain. Otherwise
    // the Firebase app is looked up by the owner's appName, the token must pass
    // FirebaseGuard.requireNotEmpty, and the returned sign-in task becomes the next step of the
    // chain.
    override fun then(task: Task<Any?>): Any?
    {
        val result = task.result as PendingRequestResult
        val instance = FirebaseAuth.getInstance(AppLookup.find((this.state as ChannelHandlerOwner).appName))
        val token = result.token
        FirebaseGuard.requireNotEmpty(token)
        return instance.signInWithToken(token, null)
    }
}
