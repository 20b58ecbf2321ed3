/*
 * Stand-in for Play services' Tasks (not served as a JAR): completed tasks, and await, which
 * blocks a background thread until a task completes.
 */
package com.google.android.gms.tasks;

import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

public final class Tasks {
  private Tasks() {}

  public static <TResult> Task<TResult> forResult(TResult result) {
    TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
    source.setResult(result);
    return source.getTask();
  }

  public static <TResult> Task<TResult> forException(Exception e) {
    TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
    source.setException(e);
    return source.getTask();
  }

  /** The task's result; its failure comes out as an ExecutionException. Not on the main thread. */
  public static <TResult> TResult await(Task<TResult> task) throws ExecutionException, InterruptedException {
    if (Looper.getMainLooper() != null && Looper.getMainLooper().getThread() == Thread.currentThread()) {
      throw new IllegalStateException("Must not be called on the main application thread");
    }
    if (task == null) throw new NullPointerException("Task must not be null");
    CountDownLatch done = new CountDownLatch(1);
    task.addOnCompleteListener(t -> done.countDown());
    done.await();
    if (task.isSuccessful()) return task.getResult();
    throw new ExecutionException(task.getException());
  }

  /** A task of the callable's answer, run on the executor. */
  public static <TResult> Task<TResult> call(java.util.concurrent.Executor executor, java.util.concurrent.Callable<TResult> callable) {
    TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
    executor.execute(() -> {
      try {
        source.setResult(callable.call());
      } catch (Exception e) {
        source.setException(e);
      }
    });
    return source.getTask();
  }
}
