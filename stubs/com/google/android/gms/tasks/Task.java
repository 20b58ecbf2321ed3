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
}
