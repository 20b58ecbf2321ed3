/* Stand-in for CameraX's video encoder session (library insides). */
package common;

import java.util.concurrent.Executor;

import video.NoticeSettings;

public class EncoderSessionState {
    public final Object encoderFactory;
    public final Executor sequentialExecutor;
    public final Object executor;
    public Object state = NoticeSettings.NOT_INITIALIZED;
    public Object surfaceRequest;
    public Object releasedCompleter;
    public Object releasedFuture;
    public Object readyToReleaseCompleter;
    public Object readyToReleaseFuture;

    public EncoderSessionState(Object encoderFactory, Executor sequentialExecutor, Object executor) {
        this.encoderFactory = encoderFactory;
        this.sequentialExecutor = sequentialExecutor;
        this.executor = executor;
    }
}
