/* Stand-in for a CameraX callback watching a session's configure future: a failure releases the session. */
package release;

import common.EncoderSessionState;

import concurrent.FutureCallback;

public class ReleaseCallback implements FutureCallback {
    public final EncoderSessionState session;
    public final int kind;

    public ReleaseCallback(EncoderSessionState session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object value) {}

    @Override
    public void onFailure(Throwable error) {
        session.state = video.NoticeSettings.RELEASED;
    }
}
