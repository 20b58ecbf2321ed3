/* Stand-in for Play services' completed tasks. */
package com.google.android.gms.tasks;

public final class Tasks {
  private Tasks() {}

  public static <T> Task<T> forResult(T result) {
    return new Done<>(result, null);
  }

  public static <T> Task<T> forException(Exception exception) {
    return new Done<>(null, exception);
  }

  /** The result of a complete task; a failed one throws its exception wrapped. */
  public static <T> T await(Task<T> task) throws java.util.concurrent.ExecutionException, InterruptedException {
    if (task.isSuccessful()) return task.getResult();
    throw new java.util.concurrent.ExecutionException(task.getException());
  }

  /** Runs the callable at once (the stand-in's tasks are always complete), on the calling thread. */
  public static <T> Task<T> call(java.util.concurrent.Executor executor, java.util.concurrent.Callable<T> callable) {
    try {
      return forResult(callable.call());
    } catch (Exception e) {
      return forException(e);
    }
  }

  private static final class Done<T> extends Task<T> {
    private final T result;
    private final Exception exception;

    Done(T result, Exception exception) {
      this.result = result;
      this.exception = exception;
    }

    @Override
    public boolean isSuccessful() {
      return exception == null;
    }

    @Override
    public Exception getException() {
      return exception;
    }

    @Override
    public T getResult() {
      if (exception != null) throw new RuntimeException(exception);
      return result;
    }
  }
}
