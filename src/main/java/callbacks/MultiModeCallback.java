/*
 * One class serves many unrelated callback interfaces, and each instance is bound to a single
 * target object and a mode number. attachCompleter, invoke and onComplete branch on mode and cast
 * target to the type that branch expects. apply, matches, clampTime, onImageAvailable and setZoom
 * ignore mode and cast target directly. A caller must therefore pair each mode with a target of
 * the matching type, or the cast throws ClassCastException.
 */
package callbacks;

import app.media.Fetcher;
import app.sync.Chunk;
import app.sync.Collector;
import app.tasks.Consumer;
import app.tasks.LogTags;
import app.tasks.ListenerEvent;

import android.os.SystemClock;
import android.view.View;

import auth.ActionResult;
import auth.EmailActionInfo;

import camera.Control;
import camera.Dispatcher;
import camera.ImageProxy;
import camera.StateSupplier;
import camera.ZoomControl;

import app.tasks2.DispatchRunnable;
import capture.Failure;
import capture.Request;

import cameraimpl.ImageReaderProxy;

import codeinfo.ActionInfo;

import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.GetTokenResult;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.ZoomSuggestionOptions;

import decoding.DecoderThread;

import completion.Completer;
import futures.Resolver;

import helpers.ErrorMapper;
import helpers.ExecutorSource;
import androidx.camera.core.Logger;
import helpers.ResultMapper;

import imaging.CaptureException;

import io.flutter.plugins.firebase.auth.d0_2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import lifecycle.CameraHandle;

import loading.LoadEvent;

import mapping.Mapper;

import playback.ByteRange;

import streams.StreamHandle;

import timing.TimeMapper;
import timing.Timeline;

import tracks.Source;

public final class MultiModeCallback implements ZoomSuggestionOptions.ZoomCallback, Consumer, Mapper, Resolver, Dispatcher, TimeMapper, ListenerEvent, OnCompleteListener {
    // Selects which of the implemented callbacks this instance serves.
    public final int mode;
    /**
     * Its type depends on the callback and mode: AtomicReference for mode 5 and StateSupplier for
     * 11 in attachCompleter, r_2 for every onComplete mode, CameraSession for setZoom.
     */
    public final Object target;

    public MultiModeCallback(Collector collector, LoadEvent loadEvent, Source source, IOException exception, boolean flag) {
        // Mode 3 reaches the default branch of invoke, which casts target to Source, matching what
        // is stored here.
        this.mode = 3;
        this.target = source;
    }

    @Override
    public Object apply(Object v) {
        // Target must be a DecoderThread; the argument is cast to Long and passed on unchanged,
        // including null.
        return ((DecoderThread) this.target).valueFor((Long) v);
    }

    @Override
    public Object attachCompleter(Completer completer) {
        // Each branch hands the completer to its target and returns a string naming the operation.
        switch (this.mode) {
            case 5:
                ((AtomicReference) this.target).set(completer);
                return "mReleasedFuture";
            case 11:
                StateSupplier stateSupplier = (StateSupplier) this.target;
                // Synchronizing on the supplier's own lock orders this write with any other code
                // holding that lock.
                synchronized (stateSupplier.lock) {
                    stateSupplier.completer = completer;
                }
                return "CameraRepository-deinit";
            default:
                Fetcher fetcher = (Fetcher) this.target;
                // Any mode other than 5 and 11 gives the fetcher and completer to a
                // DispatchRunnable with code 12 on ExecutorSource.io(). The returned label
                // embeds SystemClock.uptimeMillis().
                ExecutorSource.io().execute(new DispatchRunnable(12, fetcher, completer));

                return fetcher + " [fetch@" + SystemClock.uptimeMillis() + "]";
        }
    }

    @Override
    public boolean matches(View view) {
        // Returns true at the first class the view is an instance of; an empty array yields false.
        Class[] cls = (Class[]) this.target;
        for (Class cls2 : cls) {
            if (cls2.isInstance(view)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public long clampTime(long j) {
        Timeline timeline = (Timeline) this.target;
        // Scales j by sampleRate per million and passes bounds 0 and sampleCount - 1 to
        // LogTags.clamp. For example, j = 2,500,000 at sampleRate 30 gives 75, past the last index
        // 49 of a 50-sample timeline.
        return LogTags.clamp((j * timeline.sampleRate) / 1000000L, 0L, timeline.sampleCount - 1L);
    }

    @Override
    public void onImageAvailable(ImageReaderProxy imageReaderProxy) {
        com.google.android.gms.internal.firebase_auth_api.j_2 captureNode = (com.google.android.gms.internal.firebase_auth_api.j_2) this.target;
        try {
            // acquireLatestImage can give null or throw IllegalStateException. Both paths build
            // the same Failure with code 2; the exception is kept as the cause only when one was
            // thrown.
            ImageProxy image = imageReaderProxy.acquireLatestImage();
            StringBuilder sb = new StringBuilder();
            sb.append("OnImageAvailableListener: mCurrentRequest ID = ");
            Request request = (Request) captureNode.a;
            // Logs the id of the request held in captureNode.a, or null when there is none.
            sb.append(request == null ? null : Integer.valueOf(request.id));
            sb.append(", image.isNull = ");
            sb.append(image == null);
            Logger.d("CaptureNode", sb.toString());
            if (image == null) {
                Request request2 = (Request) captureNode.a;
                // With no current request there is no id to report, so a missing image is only
                // logged.
                if (request2 != null) {
                    captureNode.v(
                            new Failure(
                                    request2.id,
                                    new CaptureException("Failed to acquire latest image", 2, null)
                            )
                    );
                }
            } else {
                // A non-null image goes to captureNode.t, while both failure paths go to
                // captureNode.v.
                captureNode.t(image);
            }
        } catch (IllegalStateException illegalStateException) {
            Request request = (Request) captureNode.a;
            if (request != null) {
                captureNode.v(
                        new Failure(
                                request.id,
                                new CaptureException("Failed to acquire latest image", 2, illegalStateException)
                        )
                );
            }
        }
    }

    @Override
    public void invoke(Object value) {
        // Mode 2 accumulates totals and mode 1 overwrites the range; every other mode, including
        // 3, sets the channel.
        switch (this.mode) {
            case 2:
                StreamHandle streamHandle = (StreamHandle) this.target;
                Chunk chunk = (Chunk) value;

                // Adds the handle's counts to the chunk's running totals, e.g. totalBytes 100 plus
                // bytes 40 gives 140; time is summed the same way.
                chunk.totalBytes = streamHandle.bytes + chunk.totalBytes;
                chunk.totalTimeUs = streamHandle.timeUs + chunk.totalTimeUs;
                break;
            case 1:
                ((Chunk) value).range = (ByteRange) this.target;
                break;
            default:
                Source source = (Source) this.target;
                Chunk channelChunk = (Chunk) value;
                // A null chunk throws NullPointerException before the field write.
                channelChunk.getClass();
                channelChunk.channel = source.id;
                break;
        }
    }

    @Override
    public void onComplete(Task task) {
        io.flutter.plugins.firebase.auth.o_2 actionType;
        // The cast happens before the switch, so every mode needs an r_2 target.
        io.flutter.plugins.firebase.auth.r_2 callback = (io.flutter.plugins.firebase.auth.r_2) this.target;
        // All branches share one shape. On success, either the converted result goes to callback.c
        // or callback.b is called with no value. On failure, ErrorMapper.map(task.getException())
        // goes to callback.a. Modes differ only in how the result is read.
        switch (this.mode) {
            case 14:
                HashMap map2 = io.flutter.plugins.firebase.auth.e_2.z;
                if (task.isSuccessful()) {
                    callback.c(ResultMapper.toMap((AuthResult) task.getResult()));
                    return;
                } else {
                    callback.a(ErrorMapper.map(task.getException()));
                    return;
                }
            case 15:
                map2 = io.flutter.plugins.firebase.auth.e_2.z;
                if (task.isSuccessful()) {
                    callback.c(ResultMapper.toMap((AuthResult) task.getResult()));
                    return;
                } else {
                    callback.a(ErrorMapper.map(task.getException()));
                    return;
                }
            case 16:
                map2 = io.flutter.plugins.firebase.auth.e_2.z;
                // Modes 16, 22, 23 and 26 report success through callback.b with no result.
                if (task.isSuccessful()) {
                    callback.b();
                    return;
                } else {
                    callback.a(ErrorMapper.map(task.getException()));
                    return;
                }
            case 17:
                map2 = io.flutter.plugins.firebase.auth.e_2.z;
                if (task.isSuccessful()) {
                    // Mode 17 passes the result as a plain String without conversion.
                    callback.c((String) task.getResult());
                    return;
                } else {
                    callback.a(ErrorMapper.map(task.getException()));
                    return;
                }
            case 18:
                map2 = io.flutter.plugins.firebase.auth.e_2.z;
                if (task.isSuccessful()) {
                    callback.c(ResultMapper.toMap((AuthResult) task.getResult()));
                    return;
                } else {
                    callback.a(ErrorMapper.map(task.getException()));
                    return;
                }
            case 19:
                map2 = io.flutter.plugins.firebase.auth.e_2.z;
                if (task.isSuccessful()) {
                    // Mode 19 turns an ActionResult into a d0_2 holding an o_2 operation and an
                    // e0_2 carrying the email fields.
                    ActionResult checkActionCodeResult = (ActionResult) task.getResult();
                    int type = checkActionCodeResult.type;
                    String str = null;
                    // Type codes map to operations: 0 PASSWORD_RESET, 1 VERIFY_EMAIL, 2
                    // RECOVER_EMAIL, 4 EMAIL_SIGN_IN, 5 VERIFY_AND_CHANGE_EMAIL, 6
                    // REVERT_SECOND_FACTOR_ADDITION. Code 3 and any other value leave actionType
                    // null.
                    if (type != 0) {
                        if (type != 1) {
                            if (type != 2) {
                                if (type != 4) {
                                    if (type != 5) {
                                        if (type != 6) {
                                            actionType = null;
                                        } else {
                                            actionType = io.flutter.plugins.firebase.auth.o_2.REVERT_SECOND_FACTOR_ADDITION;
                                        }
                                    } else {
                                        actionType = io.flutter.plugins.firebase.auth.o_2.VERIFY_AND_CHANGE_EMAIL;
                                    }
                                } else {
                                    actionType = io.flutter.plugins.firebase.auth.o_2.EMAIL_SIGN_IN;
                                }
                            } else {
                                actionType = io.flutter.plugins.firebase.auth.o_2.RECOVER_EMAIL;
                            }
                        } else {
                            actionType = io.flutter.plugins.firebase.auth.o_2.VERIFY_EMAIL;
                        }
                    } else {
                        actionType = io.flutter.plugins.firebase.auth.o_2.PASSWORD_RESET;
                    }
                    ActionInfo info = checkActionCodeResult.info;
                    String previousEmail;
                    // Type 0, and type 1 when info is non-null, read one value through
                    // info.getValue(). Types 2 and 5 read email and previousEmail from an
                    // EmailActionInfo. Other cases leave both null.
                    if (info != null && type == 1 || type == 0) {
                        str = info.getValue();
                        previousEmail = null;
                    } else if (type != 2 && type != 5) {
                        previousEmail = null;
                    } else {
                        // A type 2 or 5 result without info throws NullPointerException here.
                        Objects.requireNonNull(info);
                        EmailActionInfo emailInfo = (EmailActionInfo) info;
                        str = emailInfo.email;
                        previousEmail = emailInfo.previousEmail;
                    }

                    io.flutter.plugins.firebase.auth.e0_2 actionCode = new io.flutter.plugins.firebase.auth.e0_2();
                    actionCode.a = str;
                    actionCode.b = previousEmail;
                    d0_2 pendingRequest = new d0_2();
                    // Checked only after the email fields are built. A null operation sends the
                    // message to org.webrtc.Checks.illegalState and returns without calling the callback at all.
                    if (actionType == null) {
                        org.webrtc.Checks.illegalState("Nonnull field \"operation\" is null.");
                        return;
                    }
                    pendingRequest.a = actionType;
                    pendingRequest.b = actionCode;
                    callback.c(pendingRequest);
                    return;
                } else {
                    callback.a(ErrorMapper.map(task.getException()));
                    return;
                }
            case 20:
                map2 = io.flutter.plugins.firebase.auth.e_2.z;
                if (task.isSuccessful()) {
                    callback.c(ResultMapper.toMap((AuthResult) task.getResult()));
                    return;
                } else {
                    callback.a(ErrorMapper.map(task.getException()));
                    return;
                }
            case 21:
                map2 = io.flutter.plugins.firebase.auth.e_2.z;
                if (task.isSuccessful()) {
                    callback.c(ResultMapper.toMap((AuthResult) task.getResult()));
                    return;
                } else {
                    callback.a(ErrorMapper.map(task.getException()));
                    return;
                }
            case 22:
                map2 = io.flutter.plugins.firebase.auth.e_2.z;
                if (task.isSuccessful()) {
                    callback.b();
                    return;
                } else {
                    callback.a(ErrorMapper.map(task.getException()));
                    return;
                }
            case 23:
                map2 = io.flutter.plugins.firebase.auth.e_2.z;
                if (task.isSuccessful()) {
                    callback.b();
                    return;
                } else {
                    callback.a(ErrorMapper.map(task.getException()));
                    return;
                }
            case 24:
                map2 = io.flutter.plugins.firebase.auth.e_2.z;
                if (task.isSuccessful()) {
                    callback.c(ResultMapper.toMap((AuthResult) task.getResult()));
                    return;
                } else {
                    callback.a(ErrorMapper.map(task.getException()));
                    return;
                }
            case 25:
                map2 = io.flutter.plugins.firebase.auth.e_2.z;
                if (task.isSuccessful()) {
                    // Mode 25 delivers only the Token's value, not a converted map.
                    callback.c(((GetTokenResult) task.getResult()).getToken());
                    return;
                } else {
                    callback.a(ErrorMapper.map(task.getException()));
                    return;
                }
            case 26:
                map2 = io.flutter.plugins.firebase.auth.e_2.z;
                if (task.isSuccessful()) {
                    callback.b();
                    return;
                } else {
                    callback.a(ErrorMapper.map(task.getException()));
                    return;
                }
            case 27:
                map2 = io.flutter.plugins.firebase.auth.e_2.z;
                if (task.isSuccessful()) {
                    callback.c(ResultMapper.toMap((AuthResult) task.getResult()));
                    return;
                } else {
                    callback.a(ErrorMapper.map(task.getException()));
                    return;
                }
            case 28:
                // Mode 28 and the default branch match the map-returning modes above.
                if (task.isSuccessful()) {
                    callback.c(ResultMapper.toMap((AuthResult) task.getResult()));
                    return;
                } else {
                    callback.a(ErrorMapper.map(task.getException()));
                    return;
                }
            default:
                if (task.isSuccessful()) {
                    callback.c(ResultMapper.toMap((AuthResult) task.getResult()));
                    return;
                } else {
                    callback.a(ErrorMapper.map(task.getException()));
                    return;
                }
        }
    }

    @Override
    public boolean setZoom(float value) {
        // Target must be a CameraSession; mode is not consulted.
        CameraSession cameraSession = (CameraSession) this.target;
        try {
            CameraCore cameraCore = cameraSession.core;
            // Widening the float to double and narrowing back gives the same value.
            double d = value;
            // A null core throws NullPointerException here, which the RtspMessages catch does not
            // handle.
            cameraCore.getClass();
            CameraHandle cameraHandle = cameraCore.camera;
            // No camera handle yet: the RtspMessages thrown here is caught below and turns into
            // false.
            if (cameraHandle == null) {
                throw new RtspMessages();
            }
            Control control = cameraHandle.getControl();
            // A null control is skipped and the method still returns true, so true means only that
            // a camera handle existed.
            if (control != null) {
                ((ZoomControl) control).setZoomRatio((float) d);
            }
            return true;
        } catch (RtspMessages unused) {
            return false;
        }
    }

    /**
     * Mode and target are stored as given; which callback methods work depends on the target's
     * type.
     */
    public MultiModeCallback(Collector collector, Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    public MultiModeCallback(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }
}
