/*
 * Runs one of many small deferred jobs, chosen by kind, on whatever thread or executor it is
 * handed to. The four constructors differ only in which argument lands in which field, and the
 * kind fixes how run() casts first, second, third and payload. Branches forward plugin results and
 * errors, relay camera capture callbacks, and launch view and ringtone-picker intents. One branch
 * resolves a file path and posts the answer back through the voice-note owner's handler, and the
 * default branch creates and initializes a named Firebase app while blocking on the result.
 */
package app.notice;

import android.app.Activity;
import android.content.Intent;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;

import com.valsaza.webrtc.utils.AnyThreadResult;
import com.valsaza.webrtc.utils.AnyThreadSink;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.Executor;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(): values 0 to 13 each have their own case, and every other value
     * takes the Firebase initialization branch.
     */
    public final int kind;
    /**
     * The meaning and runtime type of these four slots depend on kind, so a mismatched constructor
     * argument only shows up as a ClassCastException inside run().
     */
    public final Object payload;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Always builds kind 7, which turns the error into a plugin error reported through callback
     * for the method named by call.
     */
    public DispatchRunnable(MethodChannel.Result callback, Throwable error, m6.a_2 helper, MethodCall call) {
        this.kind = 7;
        this.payload = callback;
        this.first = error;
        this.second = helper;
        this.third = call;
    }

    /**
     * The parameter order differs from the field order: the string argument goes into first, while
     * second and third keep their names.
     */
    public DispatchRunnable(Object second, Object third, String first, Object payload, int kind) {
        this.kind = kind;
        this.second = second;
        this.third = third;
        this.first = first;
        this.payload = payload;
    }

    public DispatchRunnable(Object first, Object second, Object third, Object payload, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.payload = payload;
    }

    /**
     * Stores two strings, in first and third, beside the object in second.
     */
    public DispatchRunnable(Object second, String first, String third, Object payload, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
        this.third = third;
        this.payload = payload;
    }

    @Override
    public final void run() {
        Object detail;
        String message;
        File dataDir;
        int i = this.kind;
        // Starts as null, so case 0 posts null when path resolution fails.
        Object payload = null;
        Object second = this.second;
        Object third = this.third;
        // Stays null unless the call carries an existingUri argument.
        Uri existingUri = null;
        switch (i) {
            case 0: {
                String first = (String) this.first;
                VoiceNoteRecorder owner = (VoiceNoteRecorder) second;
                Integer extra = (Integer) third;
                MethodChannel.Result callback = (MethodChannel.Result) this.payload;
                // Any failure while resolving is swallowed and leaves payload null, but a result
                // is still posted below.
                try {
                    kotlin.text.Regex pattern = FileResolver.pattern;
                    File file = new File(first);
                    dataDir = new File(owner.activity.getApplicationInfo().dataDir);
                    payload = FileResolver.resolve(file, dataDir, extra);
                } catch (Exception ignored) {
                }
                // The result goes back through the owner's handler instead of the callback being
                // called on this thread.
                owner.handler.post(new TaskDispatcher(owner, callback, payload, 5));
                return;
            }
            case 1: {
                c0.e1_2 target = (c0.e1_2) first;
                c0.f0_2 config = (c0.f0_2) second;
                BasicMessageChannel listener = (BasicMessageChannel) this.payload;
                target.N(config, (Executor) third, listener);
                return;
            }
            case 2: {
                c7.b_2 owner2 = (c7.b_2) second;
                MethodChannel.Result proto = (MethodChannel.Result) third;
                String name = (String) first;
                byte[] data = (byte[]) this.payload;
                // A failure in g is swallowed so that f still runs with the same name.
                try {
                    owner2.g(name, data);
                } catch (Throwable th) {
                }
                owner2.f(proto, name);
                return;
            }
            case 3: {
                Activity sctx = (Activity) first;
                m6.a_2 helper = (c7.e_2) third;
                Uri uri = (Uri) second;
                MethodChannel.Result callback = (MethodChannel.Result) this.payload;
                // helper.f is reached only after startActivity returns.
                sctx.startActivity(new Intent("android.intent.action.VIEW", uri));
                helper.f(callback, null);
                return;
            }
            case 4:
                AnyThreadResult.passError((AnyThreadResult) second, (String) first, (String) third, this.payload);
                return;
            case 5:
                AnyThreadSink.passError((AnyThreadSink) second, (String) first, (String) third, this.payload);
                return;
            case 6: {
                String type = (String) first;
                c7.c_2 picker = (c7.c_2) third;
                Activity activity = (Activity) second;
                MethodCall call = (MethodCall) this.payload;
                Intent intent = new Intent("android.intent.action.RINGTONE_PICKER");
                // The root locale keeps lowercasing independent of the device language.
                String lowerType = type.toLowerCase(Locale.ROOT);
                int ringtoneType;
                switch (lowerType) {
                    case "ringtone":
                        ringtoneType = RingtoneManager.TYPE_RINGTONE;
                        break;
                    case "alarm":
                        ringtoneType = RingtoneManager.TYPE_ALARM;
                        break;
                    case "notification":
                        ringtoneType = RingtoneManager.TYPE_NOTIFICATION;
                        break;
                    default:
                        ringtoneType = RingtoneManager.TYPE_ALL;
                        break;
                }
                intent.putExtra("android.intent.extra.ringtone.TYPE", ringtoneType);
                // A missing existingUri argument puts a null URI extra, so no current sound is
                // passed.
                String existing = (String) call.argument("existingUri");
                if (existing != null) {
                    existingUri = Uri.parse(existing);
                }
                intent.putExtra("android.intent.extra.ringtone.EXISTING_URI", existingUri);
                // The picker offers both the default-sound entry and the silent entry.
                intent.putExtra("android.intent.extra.ringtone.SHOW_DEFAULT", true);
                intent.putExtra("android.intent.extra.ringtone.SHOW_SILENT", true);
                // The chosen sound comes back in onActivityResult under request code picker.y.
                activity.startActivityForResult(intent, picker.y);
                return;
            }
            case 7: {
                MethodChannel.Result callback2 = (MethodChannel.Result) this.payload;
                Throwable error = (Throwable) first;
                m6.a_2 helper = (m6.a_2) second;
                MethodCall call2 = (MethodCall) third;
                // Permission failures take their code from helper.c(); every other error uses the
                // fixed flutter_contacts_error code.
                if (error instanceof SecurityException) {
                    message = helper.c();
                } else {
                    message = "flutter_contacts_error";
                }
                String method = call2.method;
                String errorMessage = error.getMessage();
                // A null message falls back to the simple class name. For example, a message-less
                // IllegalStateException in method getContacts reports "Failed to handle
                // getContacts: IllegalStateException".
                if (errorMessage == null) {
                    detail = error.getClass().getSimpleName();
                } else {
                    detail = errorMessage;
                }
                callback2.error(message, "Failed to handle " + method + ": " + detail, null);
                return;
            }
            case 8: {
                MethodChannel.Result result = (MethodChannel.Result) second;
                // Forwards code, message and details unchanged.
                result.error((String) first, (String) third, this.payload);
                return;
            }
            case 9: {
                o7.a_2 helper2 = (o7.a_2) second;
                String code = (String) first;
                // Kinds 9, 12 and 13 are identical: each forwards code, message and details to
                // helper2.b.
                helper2.b.error(code, (String) third, this.payload);
                return;
            }
            case 10: {
                n.r_2 wrapper = (n.r_2) first;
                // Relays the capture callback, with its original arguments, to the callback held
                // in wrapper.a.
                wrapper.a.onCaptureCompleted((CameraCaptureSession) second, (CaptureRequest) third, (TotalCaptureResult) this.payload);
                return;
            }
            case 11: {
                n.r_2 wrapper = (n.r_2) first;
                wrapper.a.onCaptureFailed((CameraCaptureSession) second, (CaptureRequest) third, (CaptureFailure) this.payload);
                return;
            }
            case 12: {
                o7.a_2 helper2 = (o7.a_2) second;
                String code = (String) first;
                helper2.b.error(code, (String) third, this.payload);
                return;
            }
            case 13: {
                o7.a_2 helper2 = (o7.a_2) second;
                String code = (String) first;
                helper2.b.error(code, (String) third, this.payload);
                return;
            }
            default: {
                zc.c_2 plugin = (zc.c_2) second;
                zc.d_2 request = (zc.d_2) third;
                String appName = (String) first;
                TaskCompletionSource tcs = (TaskCompletionSource) this.payload;
                HashMap registry = zc.c_2.c;
                plugin.getClass();
                try {
                    String apiKey = request.a;
                    // Both required values are checked, with the messages shown, before any app is
                    // created; an exception here fails tcs through the catch.
                    Preconditions.checkNotEmpty(apiKey, "ApiKey must be set.");
                    String applicationId = request.b;
                    Preconditions.checkNotEmpty(applicationId, "ApplicationId must be set.");
                    com.google.firebase.FirebaseOptions options = new com.google.firebase.FirebaseOptions(applicationId, apiKey, request.f, request.i, request.c, request.g, null, request.d);
                    try {
                        // Looper.prepare throws when the thread already has a looper, and that
                        // case is ignored, so a pooled thread can run this branch again.
                        Looper.prepare();
                    } catch (Exception ignored) {
                    }
                    String entry = request.e;
                    // A non-null value is recorded in the static registry under the app name
                    // before the app is created.
                    if (entry != null) {
                        zc.c_2.c.put(appName, entry);
                    }
                    com.google.firebase.FirebaseApp app = com.google.firebase.FirebaseApp.initializeApp(plugin.a, options, appName);
                    TaskCompletionSource initSource = new TaskCompletionSource<>();
                    // Initialization runs on the shared cached thread pool while this thread waits
                    // in Tasks.await. Tasks.await throws on the main thread, so this branch must
                    // run on a background thread.
                    FlutterFirebasePlugin.cachedThreadPool.execute(new io.flutter.plugins.firebase.auth.d_2(plugin, app, initSource));
                    Object result = Tasks.await(initSource.getTask());
                    tcs.setResult((zc.e_2) result);
                    return;
                } catch (Exception exception) {
                    // Any exception, including a failed await, completes tcs exceptionally instead
                    // of escaping run().
                    tcs.setException(exception);
                    return;
                }
            }
        }
    }
}
