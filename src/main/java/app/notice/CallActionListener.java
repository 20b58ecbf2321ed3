/*
 * Click handler on the incoming call screen. It applies the action given by the stored string to
 * the call's active notice, then closes the screen's task.
 */
package app.notice;

import android.view.View;

import com.uzuhago.conecta.IncomingCallActivity;

import java.lang.ref.WeakReference;

public final class CallActionListener implements View.OnClickListener {
    public final IncomingCallActivity activity;
    public final String phoneNumber;

    public CallActionListener(IncomingCallActivity incomingCallActivity, String phoneNumber) {
        this.activity = incomingCallActivity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final void onClick(View view) {
        String str = this.phoneNumber;
        WeakReference weakReference = IncomingCallActivity.instanceRef;
        SystemNoticeManager manager = SystemNoticeManager.INSTANCE;
        IncomingCallActivity incomingCallActivity = this.activity;
        ActiveNotice active = manager.findActiveNotice(incomingCallActivity, incomingCallActivity.callId, false);
        // If the notice is gone, the screen only refreshes and stays open.
        if (active == null) {
            incomingCallActivity.refreshUi();
            return;
        }
        try {
            // Errors from the action are swallowed, so the task is still closed.
            manager.handleAction(incomingCallActivity, active.id, str);
        } catch (Throwable unused) {
        }
        incomingCallActivity.finishAndRemoveTask();
    }
}
