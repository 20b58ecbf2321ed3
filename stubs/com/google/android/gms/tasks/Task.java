/*
 * Stand-in for Play services' Task (not served as a JAR): the outcome of an asynchronous call,
 * with listeners that are called once it completes (at once when it already has).
 */
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
  public abstract boolean isComplete();

  public abstract boolean isSuccessful();

  /** The result of a successful task; a failed one throws its exception wrapped. */
  public abstract TResult getResult();

  public abstract Exception getException();

  public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<? super TResult> listener);

  public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);

  public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);

  /** A task of the continuation's answer, run once this task completes. */
  public <TContinuationResult> Task<TContinuationResult> continueWith(Continuation<TResult, TContinuationResult> continuation) {
    TaskCompletionSource<TContinuationResult> next = new TaskCompletionSource<>();
    addOnCompleteListener(task -> {
      try {
        next.setResult(continuation.then(task));
      } catch (Exception e) {
        next.setException(e);
      }
    });
    return next.getTask();
  }

  /** A task of the continuation's answer, run on the executor once this task completes. */
  public <TContinuationResult> Task<TContinuationResult> continueWith(java.util.concurrent.Executor executor, Continuation<TResult, TContinuationResult> continuation) {
    TaskCompletionSource<TContinuationResult> next = new TaskCompletionSource<>();
    addOnCompleteListener(task -> executor.execute(() -> {
      try {
        next.setResult(continuation.then(task));
      } catch (Exception e) {
        next.setException(e);
      }
    }));
    return next.getTask();
  }

  /** A task completed by the task the continuation answers, run on the executor once this one completes. */
  public <TContinuationResult> Task<TContinuationResult> continueWithTask(java.util.concurrent.Executor executor, Continuation<TResult, Task<TContinuationResult>> continuation) {
    TaskCompletionSource<TContinuationResult> next = new TaskCompletionSource<>();
    addOnCompleteListener(task -> executor.execute(() -> {
      try {
        continuation.then(task).addOnCompleteListener(inner -> {
          if (inner.isSuccessful()) next.setResult(inner.getResult());
          else next.setException(inner.getException());
        });
      } catch (Exception e) {
        next.setException(e);
      }
    }));
    return next.getTask();
  }
}
