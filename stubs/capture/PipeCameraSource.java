/*
 * Stand-in for the camera presence library's pipe camera source (library internals): the monitor
 * it stops, its executor and its thread.
 */
package capture;

import android.os.HandlerThread;

import java.util.concurrent.Executor;

public final class PipeCameraSource {
  public final Monitor monitor;
  public final Executor executor;
  public final HandlerThread thread;

  public PipeCameraSource(Monitor monitor, Executor executor, HandlerThread thread) {
    this.monitor = monitor;
    this.executor = executor;
    this.thread = thread;
  }

  public static final class Monitor {
    public Object stopped;
    public Object frameQueue;
    public Object cameraIdCollector;
    public Object camera;
  }
}
