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
