/* Stand-in for Play services' task: here every task is already complete. */
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
  public abstract boolean isSuccessful();

  public abstract Exception getException();

  /** The result; a failed task throws its exception wrapped. */
  public abstract TResult getResult();

  public <TContinuationResult> Task<TContinuationResult> continueWith(Continuation<TResult, TContinuationResult> continuation) {
    try {
      return Tasks.forResult(continuation.then(this));
    } catch (Exception e) {
      return Tasks.forException(e);
    }
  }

  /**
   * The stand-in's tasks are complete, so the continuation is handed to the executor at once and
   * the caller waits for it (an executor that only queues on the calling thread would never run it).
   */
  public <TContinuationResult> Task<TContinuationResult> continueWith(java.util.concurrent.Executor executor, Continuation<TResult, TContinuationResult> continuation) {
    java.util.concurrent.FutureTask<Task<TContinuationResult>> step = new java.util.concurrent.FutureTask<>(() -> continueWith(continuation));
    executor.execute(step);
    try {
      return step.get();
    } catch (Exception e) {
      return Tasks.forException(e);
    }
  }

  public <TContinuationResult> Task<TContinuationResult> continueWithTask(java.util.concurrent.Executor executor, Continuation<TResult, Task<TContinuationResult>> continuation) {
    Task<Task<TContinuationResult>> outer = continueWith(executor, continuation);
    return outer.isSuccessful() ? outer.getResult() : Tasks.forException(outer.getException());
  }
}
