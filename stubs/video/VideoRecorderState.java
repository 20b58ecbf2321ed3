/* Stand-in for CameraX's recorder fields read when a surface request arrives (library insides). */
package video;

import codec.VideoEncoderConfig;

import common.EncoderSessionState;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public class VideoRecorderState {
    public final Object encoderFactory;
    public final Executor sequentialExecutor;
    public final Executor executor;
    public final AtomicReference<Object> mediaSpecSource = new AtomicReference<>();
    public Object capabilities;
    public boolean overrideDataSpace;
    public boolean reconfigure;
    public EncoderSessionState encoderSession;
    public VideoEncoderConfig encoderConfig;

    public VideoRecorderState(Object encoderFactory, Executor sequentialExecutor, Executor executor) {
        this.encoderFactory = encoderFactory;
        this.sequentialExecutor = sequentialExecutor;
        this.executor = executor;
        this.encoderSession = new EncoderSessionState(encoderFactory, sequentialExecutor, executor);
    }

    public boolean shouldReconfigure() {
        return reconfigure;
    }
}
