/* Stand-in for a library's serial executor (library internals): its queue and running flag. */
package serial;

public final class SerialExecutor {
  public final java.util.concurrent.Executor executor;
  public final java.util.concurrent.ConcurrentLinkedQueue<Runnable> queue = new java.util.concurrent.ConcurrentLinkedQueue<>();
  public final java.util.concurrent.atomic.AtomicBoolean running = new java.util.concurrent.atomic.AtomicBoolean();

  public SerialExecutor(java.util.concurrent.Executor executor) {
    this.executor = executor;
  }
}
