/*
 * Packs many small deferred actions into one Runnable. The kind chosen at construction picks a
 * switch branch in run, and that branch casts target to the type it expects before acting on it.
 * The branches release codecs, listeners and capture resources, finish or fail pending results,
 * load a font and its metadata, persist a joined string list, count down pending work and shut
 * down executor lists. A target of the wrong type for its kind fails with ClassCastException. Any
 * throwable, checked ones included, leaves run unwrapped through rethrow.
 */
package app.sync;

import app.tasks.RtspHeaders;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Trace;
import android.util.Log;

import camera.CaptureListener;

import com.google.firebase.messaging.FirebaseMessaging;

import codec.CodecRelease;

import call.CallSession;
import call.SessionUtils;

import app.tasks2.ProcessingRequest;
import app.tasks2.RecorderData;

import common.MetadataReader;
import common.ThreadChecker;
import androidx.camera.core.Logger;
import common.TypefaceFactory;
import common.FileMapper;
import common.LoadCallback;

import app.pigeon.TraceUtil;

import app.notice.ComponentHolder;

import store.ByteSink;

import io.flutter.embedding.engine.FlutterJNI;

import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.util.AbstractMap;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import support.AutoInitKey;
import support.PendingIntentTask;

import org.apache.tika.parser.external.ExternalParser;

import state.ScopeHolder;
import state.StateSupplier;

public final class TaskRunner implements Runnable {
    /**
     * Selects the branch in run. Kinds 0 to 28 each have their own branch, and every other value
     * falls to the executor shutdown branch.
     */
    public final int kind;
    /**
     * The object each branch casts and acts on, so its required type depends on kind. For example,
     * kind 8 needs a serial executor holder, and any unlisted kind needs a list of
     * ExecutorService.
     */
    public final Object target;

    public TaskRunner(int kind, Object target, Object other) {
        this.kind = kind;
        this.target = target;
    }

    // Runs the action selected by kind on the target object.
    @Override // java.lang.Runnable
    public final void run() {
        try {
            int kind = this.kind;
            int waitIndex = 0;
            switch (kind) {
                case 0:
                    {
                        EventDispatcher dispatcher = (EventDispatcher) target;
                        // Sends event code 1028 with an IndexedConsumer of kind 6, stamped with
                        // the dispatcher's current event time. Only after that send does it
                        // release the listener set.
                        dispatcher.sendEvent(dispatcher.currentEventTime(), 1028, new IndexedConsumer(6));
                        dispatcher.listeners.release();
                        return;
                    }
                case 1:
                    ((CodecRelease) target).release();
                    return;
                case 2:
                    ((RtspHeaders) target).send(-1, new events.IndexedEvent(2));
                    return;
                case 3:
                    {
                        CallSession session = (CallSession) target;
                        // 300000 ms is five minutes. At or past that threshold, the holder's
                        // session utilities are flagged as timed out and idleTimeMs is reset to
                        // zero; below it, nothing changes.
                        if (session.idleTimeMs >= 300000L) {
                            ((SessionUtils) session.holder.value).timedOut = true;
                            session.idleTimeMs = 0L;
                        }
                        return;
                    }
                case 4:
                    {
                        ProcessingRequest request = (ProcessingRequest) ((com.google.android.gms.internal.firebase_auth_api.j_2) ((CaptureListener) target).delegate).a;
                        if (request != null) {
                            Logger.d("ProcessingRequest", "onCaptureStarted: request ID = " + request.requestId);
                            RecorderData data = request.recorderData;
                            // Must run on the main thread. The started flag only moves from false
                            // to true, and only while the recorder is not aborted.
                            ThreadChecker.checkMainThread();
                            if (!data.aborted && !data.started) {
                                data.started = true;
                            }
                        }
                        return;
                    }
                case 5:
                    ((io.flutter.plugin.platform.PlatformViewsController) target).d(false);
                    return;
                case 6:
                    {
                        // Fetches one font and builds a Typeface from it. It then maps the font
                        // file and reads metadata from the mapped buffer into a MetadataRepo.
                        // Finally it reports success or failure to the loader's callback and calls
                        // cleanUp in both outcomes.
                        emoji.FontMetadataLoader loader = (emoji.FontMetadataLoader) target;
                        Object lock;
                        lock = loader.lock;
                        // If no callback is set, the branch returns before any font work and
                        // without calling cleanUp. The read is under loader.lock, the same lock
                        // that guards the later callback calls.
                        synchronized (lock) {
                            if (loader.callback == null) {
                                return;
                            }
                        }
                        Throwable error;
                        // Two labelled blocks route failures. A break to inner means the
                        // buildTypeface trace section is still open and must be ended before the
                        // error is reported, while a break to outer reports the error directly.
                        outer: {
                            Throwable innerError;
                            inner: {
                                fonts.FontInfo font;
                                Context context;
                                fonts.FontInfo[] fontInfos;
                                try {
                                    font = loader.fetchFont();
                                    int resultCode = font.resultCode;
                                    // Result code 2 only enters and leaves the lock. Any nonzero
                                    // code, 2 included, then fails with a RuntimeException
                                    // carrying the code; for example, code 1 gives "fetchFonts
                                    // result is not OK. (1)".
                                    if (resultCode == 2) {
                                        Object lock2;
                                        lock2 = loader.lock;
                                        synchronized (lock2) {}
                                    }
                                    if (resultCode != 0) {
                                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                                    }
                                    try {
                                        int depth = tracing.TraceHelper.depth;
                                        // Opens the outer buildTypeface section. Every path after
                                        // this point ends it exactly once, either in the success
                                        // block or in the inner error handler.
                                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                                        app.tasks2.ResultCallback fontHelper = loader.fontHelper;
                                        context = loader.context;
                                        fontHelper.getClass();
                                        fontInfos = new fonts.FontInfo[]{font};
                                        TypefaceFactory factory = fontcompat.TypefaceHelper.factory;
                                        // A second, nested section wraps Typeface creation. It is
                                        // ended right after create returns, or just before a
                                        // failure is rethrown, so the sections stay properly
                                        // nested.
                                        Trace.beginSection(TraceUtil.sectionName("TypefaceCompat.createFromFontInfo"));
                                    } catch (Throwable e) {
                                        innerError = e;
                                        break inner;
                                    }
                                } catch (Throwable e) {
                                    error = e;
                                    break outer;
                                }
                                Typeface typeface;
                                try {
                                    typeface = fontcompat.TypefaceHelper.factory.create(context, fontInfos, 0);
                                } catch (Throwable e) {
                                    try {
                                        Trace.endSection();
                                        throw e;
                                    } catch (Throwable rethrown) {
                                        innerError = rethrown;
                                        break inner;
                                    }
                                }
                                support.MetadataRepo repo;
                                try {
                                    Trace.endSection();
                                    MappedByteBuffer buffer = FileMapper.map(loader.context, font.uri);
                                    // A null mapped buffer and a null typeface both fail here. The
                                    // failure goes to the inner handler, which closes the
                                    // still-open buildTypeface section.
                                    if (buffer == null || typeface == null) {
                                        throw new RuntimeException("Unable to open file.");
                                    }
                                    try {
                                        // The metadata read gets its own section, which is closed
                                        // on both success and failure before control leaves this
                                        // try.
                                        Trace.beginSection("EmojiCompat.MetadataRepo.create");
                                        repo = new support.MetadataRepo(typeface, MetadataReader.read(buffer));
                                    } catch (Throwable e) {
                                        int depth = tracing.TraceHelper.depth;
                                        Trace.endSection();
                                        throw e;
                                    }
                                    Trace.endSection();
                                } catch (Throwable e) {
                                    innerError = e;
                                    break inner;
                                }
                                try {
                                    // Closes buildTypeface. The callback is then read and called
                                    // under the lock, so a callback cleared under that lock is
                                    // seen as null and skipped.
                                    Trace.endSection();
                                    synchronized (loader.lock) {
                                        LoadCallback callback = loader.callback;
                                        if (callback != null) {
                                            callback.onLoaded(repo);
                                        }
                                    }
                                    loader.cleanUp();
                                    return;
                                } catch (Throwable e) {
                                    error = e;
                                    break outer;
                                }
                            }
                            try {
                                int depth = tracing.TraceHelper.depth;
                                // Ends buildTypeface for every failure that happened after it
                                // opened, then hands the error to the failure report below.
                                Trace.endSection();
                                throw innerError;
                            } catch (Throwable e) {
                                error = e;
                            }
                        }
                        // Reached by every failure path, including fetch errors that never opened
                        // a trace section. onFailed runs under the lock, and cleanUp follows just
                        // as on success.
                        synchronized (loader.lock) {
                            LoadCallback callback = loader.callback;
                            if (callback != null) {
                                callback.onFailed(error);
                            }
                        }
                        loader.cleanUp();
                        return;
                    }
                case 7:
                    ((playback.PlaybackController) target).update();
                    return;
                case 8:
                    {
                        serial.SerialExecutor serialExecutor = (serial.SerialExecutor) target;
                        Executor executor = serialExecutor.executor;
                        ConcurrentLinkedQueue queue = serialExecutor.queue;
                        AtomicBoolean running = serialExecutor.running;
                        // compareAndSet lets only one runner work at a time. A runner that loses
                        // the race returns at once, and the winner runs just one queued task per
                        // pass.
                        if (running.compareAndSet(false, true)) {
                            try {
                                Runnable runnable = (Runnable) queue.poll();
                                if (runnable != null) {
                                    runnable.run();
                                }
                            } finally {
                                // The flag is cleared in finally so that a throwing task cannot
                                // leave it set. If tasks remain, a fresh kind-8 runner is posted
                                // to the executor; for example, three queued tasks take three
                                // successive passes.
                                running.set(false);
                                if (!queue.isEmpty()) {
                                    executor.execute(new TaskRunner(serialExecutor, 8));
                                }
                            }
                        }
                        return;
                    }
                case 9:
                    persistJoined();
                    return;
                case 10:
                    {
                        PendingIntentTask task = (PendingIntentTask) target;
                        Log.w("FirebaseMessaging",
                                "Service took too long to process intent: " + task.intent.getAction() + " finishing.");
                        task.completion.trySetResult(null);
                        return;
                    }
                case 11:
                    finishIfIdle();
                    return;
                case 12:
                    ((FlutterJNI) ((bridge.JniHolder) ((engine.EngineLoader) target).jniHolder).flutterJni).prefetchDefaultFontManager();
                    return;
                case 13:
                    ((channel.PendingReply) target).result.notImplemented();
                    return;
                case 14:
                    tika.ExternalParserTasks.ignoreStream((InputStream) target);
                    return;
                case 15:
                    ((futures.Completer) target).complete(null);
                    return;
                case 16:
                    {
                        ((snapshot.ResultFuture) target).fail(new Exception("Failed to snapshot: OpenGLRenderer not ready."));
                        return;
                    }
                case 17:
                    ((capture.Session) target).close();
                    return;
                case 18:
                    {
                        capture.Stream stream = (capture.Stream) target;
                        // stopped is set before finish is called, so it is already true while
                        // finish runs. Case 21 follows the same order with cancelled.
                        stream.stopped = true;
                        stream.finish();
                        return;
                    }
                case 19:
                    {
                        // When the registry's entries map is present, every handle in it is
                        // released; a null map skips the loop. Case 22 does the same with a
                        // ComponentHolder's fourth field.
                        AbstractMap entries = (ByteSink) ((capture.Registry) target).entries;
                        if (entries != null) {
                            for (capture.Handle handle : (Collection<capture.Handle>) entries.values()) {
                                handle.release();
                            }
                        }
                        return;
                    }
                case 20:
                    ((render.Renderer) target).invalidate();
                    return;
                case 21:
                    {
                        jobs.Task task = (jobs.Task) target;
                        task.cancelled = true;
                        task.finish();
                        return;
                    }
                case 22:
                    {
                        AbstractMap entries = (ByteSink) ((ComponentHolder) target).fourth;
                        if (entries != null) {
                            for (capture.Handle handle : (Collection<capture.Handle>) entries.values()) {
                                handle.release();
                            }
                        }
                        return;
                    }
                case 23:
                    {
                        location.LocationTracker tracker = (location.LocationTracker) target;
                        tracker.lastLocation = null;
                        tracker.onLocationChanged((Location) null);
                        return;
                    }
                case 24:
                    checkTokenRefresh();
                    return;
                case 25:
                    ((work.Job) target).start();
                    return;
                case 26:
                    coroutines.Jobs.cancel(((ScopeHolder) target).scope);
                    return;
                case 27:
                    coroutines.Jobs.cancel(((StateSupplier) target).scope);
                    return;
                case 28:
                    ((channel.PendingReply) target).result.notImplemented();
                    return;
                default:
                    {
                        // Every executor is told to stop before any is waited on, so their
                        // shutdowns overlap.
                        ArrayList executors = (ArrayList) target;
                        int size = executors.size();
                        int stopIndex = 0;
                        while (stopIndex < size) {
                            Object o = executors.get(stopIndex);
                            stopIndex++;
                            ((ExecutorService) o).shutdownNow();
                        }
                        int waitSize = executors.size();
                        // Each wait is capped at one second, so three executors block this thread
                        // for at most about three seconds. An InterruptedException from
                        // awaitTermination reaches the outer catch and is passed on unchanged.
                        while (waitIndex < waitSize) {
                            Object o = executors.get(waitIndex);
                            waitIndex++;
                            ((ExecutorService) o).awaitTermination(1L, TimeUnit.SECONDS);
                        }
                        return;
                    }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Sets the same fields as the three-argument constructor, but with target first. Kind 8 uses
     * this form to requeue itself.
     */
    public TaskRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Writes every entry of the deque in holder.fourth into the shared preferences in
     * holder.first, under the key in holder.second, with each entry followed by the separator in
     * holder.third. For example, entries a and b with separator "," store "a,b,". Holding the
     * deque's monitor keeps the snapshot consistent with other code that locks the same deque.
     * apply updates the value in memory at once and writes it to disk asynchronously.
     */
    private final void persistJoined() {
        ComponentHolder holder = (ComponentHolder) this.target;
        synchronized ((ArrayDeque) holder.fourth) {
            SharedPreferences.Editor edit = ((SharedPreferences) holder.first).edit();
            String key = (String) holder.second;
            StringBuilder sb = new StringBuilder();
            for (String entry : (ArrayDeque<String>) holder.fourth) {
                sb.append(entry);
                sb.append((String) holder.third);
            }
            edit.putString(key, sb.toString()).apply();
        }
    }

    /**
     * Counts down one pending unit under counter.lock and acts only when the count reaches zero or
     * below; a released counter is left untouched. Starting from 2, the first call leaves 1 and
     * returns, and the second reaches 0 and calls complete. A further call drops the count to -1
     * and stores an IllegalStateException in error instead. The nested synchronized block
     * re-enters the lock already held.
     */
    private final void finishIfIdle() {
        pending.PendingCounter counter = (pending.PendingCounter) this.target;
        synchronized (counter.lock) {
            if (counter.released) {
                return;
            }
            counter.pendingCount--;
            if (counter.pendingCount > 0) {
                return;
            }
            if (counter.pendingCount < 0) {
                IllegalStateException illegalStateException = new IllegalStateException();
                synchronized (counter.lock) {
                    counter.error = illegalStateException;
                }
            } else {
                counter.complete();
            }
        }
    }

    /**
     * Does nothing unless auto-init is enabled. Even then, i(0L) is called only when j, applied to
     * the result of f, returns true and, checked while holding the FirebaseMessaging instance's
     * monitor, k is false.
     */
    private final void checkTokenRefresh() {
        push.AutoInit autoInit = ((AutoInitKey) ((Map.Entry) this.target).getKey()).autoInit;
        if (autoInit.isEnabled()) {
            FirebaseMessaging firebaseMessaging = (FirebaseMessaging) autoInit.messaging;
            if (firebaseMessaging.j(firebaseMessaging.f())) {
                synchronized (firebaseMessaging) {
                    if (!firebaseMessaging.k) {
                        firebaseMessaging.i(0L);
                    }
                }
            }
        }
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException and the cast is erased, so a checked
        // throwable escapes without a throws clause or wrapping. The method never returns
        // normally.
        throw (T) thrown;
    }
}
