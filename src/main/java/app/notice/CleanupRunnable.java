/*
 * Small runnable whose kind picks one fixed action. It can re-check the push token, call static
 * cleanup helpers of the WebRTC and Tika libraries, or log a recorder timeout, and several kinds
 * do nothing. Extra constructor arguments are ignored, so only kind matters.
 */
package app.notice;

import androidx.camera.core.Logger;
import com.valsaza.webrtc.SurfaceTextureRenderer;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.uzuhago.conecta.ConectaMessagingService;

import tika.ProcessTasks;
import org.webrtc.EglBase10Impl;
import org.webrtc.EglBase14Impl;

public final class CleanupRunnable implements Runnable {
    /**
     * Kinds 2, 3, 5, 10 and 11 do nothing, and unlisted values fall to default.
     */
    public final int kind;

    public CleanupRunnable(int kind) {
        this.kind = kind;
    }

    /**
     * first and second are not stored.
     */
    public CleanupRunnable(int kind, Object first, Object second) {
        this.kind = kind;
    }

    /**
     * Always sets kind 3, whatever kind is passed.
     */
    public CleanupRunnable(h0.f_2 task, int kind) {
        this.kind = 3;
    }

    private final void reserveFive() {
    }

    private final void reserveFour() {
    }

    private final void reserveOne() {
    }

    private final void reserveThree() {
    }

    private final void reserveTwo() {
    }

    /**
     * Always sets kind 10.
     */
    public CleanupRunnable(a3.l0_2 task) {
        this.kind = 10;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Needs the shared helper, its token manager, a listener and a current token; if
                // any of them is missing, nothing happens.
                int notificationId = ConectaMessagingService.notificationId;
                ComponentHolder componentHolder = NotificationPlugin.Companion.getSharedHelper();
                if (componentHolder != null) {
                    PushTokenManager pushTokenManager = (PushTokenManager) componentHolder.fifth;
                    if (pushTokenManager == null || pushTokenManager.tokenListener == null) {
                        break;
                    }
                    String str = pushTokenManager.currentToken;
                    if (str == null) {
                        break;
                    }
                    // When the supplier reports disabled, the current token is cleared. Otherwise
                    // pendingIssue is set first and then refreshToken is called.
                    if (!((Boolean) pushTokenManager.enabledSupplier.invoke()).booleanValue()) {
                        pushTokenManager.clearToken(str);
                        break;
                    } else {
                        pushTokenManager.pendingIssue = true;
                        pushTokenManager.refreshToken();
                        break;
                    }
                }
                break;
            case 1:
                SurfaceTextureRenderer.cleanUp();
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                throw null;
            case 5:
                break;
            case 6:
                ProcessTasks.destroyProcesses();
                break;
            case 7:
                ProcessTasks.destroyProcesses();
                break;
            case 8:
                EglBase10Impl.EglConnection.a();
                break;
            case 9:
                EglBase14Impl.EglConnection.b();
                break;
            case 12:
                // Only logs; nothing is retried here.
                Logger.d("Recorder", "The source didn't become non-streaming before timeout. Waited 1000ms");
                break;
            case 10:
                break;
            case 11:
                break;
            default:
                // Only reads the static field and returns.
                int ignored = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
        }
    }
}
