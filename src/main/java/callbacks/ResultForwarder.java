/*
 * Forwards either a completed Result or an Exception to a ResultCallback by posting a MainThreadTask runnable
 * to the main looper. The runnable runs on the main thread after this call returns. Kind 0 expects
 * a Result; any other kind expects an Exception.
 */
package callbacks;

import android.os.Handler;
import android.os.Looper;

import app.notice.ResultCallback;

import com.valsaza.webrtc.utils.MainThreadTask;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.Result;

public final class ResultForwarder implements Function1 {
    public final int kind;
    public final ResultCallback target;

    public ResultForwarder(ResultCallback resultCallback, int kind) {
        this.kind = kind;
        this.target = resultCallback;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                Result result = (Result) value;
                // A null value throws NullPointerException before anything is posted.
                result.getClass();
                new Handler(Looper.getMainLooper()).post(new MainThreadTask(7, this.target, result));
                break;
            default:
                Exception exception = (Exception) value;
                exception.getClass();
                // Code 8 takes the exception first and the callback second, the reverse of the
                // argument order used with code 7.
                new Handler(Looper.getMainLooper()).post(new MainThreadTask(8, exception, this.target));
                break;
        }
        return Unit.INSTANCE;
    }
}
