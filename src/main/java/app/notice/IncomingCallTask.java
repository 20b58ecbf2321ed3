/*
 * Runnable that refreshes the incoming call UI. Mode 0 always refreshes, while other modes skip
 * the refresh once the activity is destroyed or finishing.
 */
package app.notice;

import com.uzuhago.conecta.IncomingCallActivity;

import java.lang.ref.WeakReference;

public final class IncomingCallTask implements Runnable {
    public final IncomingCallActivity activity;
    public final int mode;

    public IncomingCallTask(IncomingCallActivity incomingCallActivity, int mode) {
        this.mode = mode;
        this.activity = incomingCallActivity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                IncomingCallActivity incomingCallActivity = this.activity;
                WeakReference weakReference = IncomingCallActivity.instanceRef;
                incomingCallActivity.refreshUi();
                break;
            default:
                IncomingCallActivity incomingCallActivity2 = this.activity;
                // Avoids touching the views of an activity that is already going away.
                if (!incomingCallActivity2.isDestroyed() && !incomingCallActivity2.isFinishing()) {
                    incomingCallActivity2.refreshUi();
                }
                break;
        }
    }
}
