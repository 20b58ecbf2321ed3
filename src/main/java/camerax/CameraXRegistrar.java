/*
 * What the camera pigeon apis share: the messenger, the objects by identifier and the codec of
 * their channels, TypedCodec's camera variant 5.
 * Replies follow pigeon's envelope: [result] for a success, [code, message, details] for an error.
 */
package camerax;

import android.util.Log;

import codec.TypedCodec;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class CameraXRegistrar {
    public final BinaryMessenger messenger;
    public final InstanceManager instances = new InstanceManager();
    private final TypedCodec codec = new TypedCodec(5);

    public CameraXRegistrar(BinaryMessenger messenger) {
        this.messenger = messenger;
    }

    public MessageCodec getCodec() {
        return codec;
    }

    /** The success envelope: a one-element list holding the result, null included. */
    public static List<Object> wrapResult(Object result) {
        return Collections.singletonList(result);
    }

    /** The error envelope: the exception's class name, its text and its cause with the stack. */
    public static List<Object> wrapError(Throwable exception) {
        return Arrays.asList(
                exception.getClass().getSimpleName(),
                exception.toString(),
                "Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
    }
}
