/*
 * Lazily supplies a value from a ComponentHolder. Mode 0 reads the persisted TokenState from the
 * holder's AtomicFile, and any other mode asks the holder whether notifications are permitted.
 */
package app.notice;

import android.util.AtomicFile;

import java.nio.charset.Charset;

public final class LazyValueSupplier implements kotlin.jvm.functions.Function0<Object> {
    public final int mode;
    public final ComponentHolder store;

    public LazyValueSupplier(ComponentHolder componentHolder, int mode) {
        this.mode = mode;
        this.store = componentHolder;
    }

    @Override
    public final Object invoke() {
        Object objInvoke;
        TokenState tokenState;
        switch (this.mode) {
            case 0:
                ComponentHolder componentHolder = this.store;
                AtomicFile atomicFile = (AtomicFile) componentHolder.third;
                // A file that was never written means NONE.
                if (!atomicFile.getBaseFile().exists()) {
                    tokenState = TokenState.NONE;
                } else {
                    try {
                        byte[] content = atomicFile.readFully();
                        content.getClass();
                        Charset charset = kotlin.text.Charsets.UTF_8;
                        // valueOf needs the exact constant name, so trailing whitespace or unknown
                        // text fails just like a read error.
                        objInvoke = TokenState.valueOf(new String(content, charset));
                    } catch (Throwable th) {
                        objInvoke = kotlin.ResultKt.createFailure(th);
                    }
                    if (objInvoke instanceof kotlin.Result.Failure) {
                        // Any read or parse failure becomes REVOKING.
                        objInvoke = TokenState.REVOKING;
                    }
                    tokenState = (TokenState) objInvoke;
                }
                return tokenState;

            case 1:
            default:
                return ((KeepAliveTask) this.store.fourth).isNotificationPermitted();
        }
    }
}
