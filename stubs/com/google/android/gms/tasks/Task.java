/* Stand-in for Play services' Task (not served as a JAR): the outcome of an asynchronous call. */
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
  public abstract boolean isSuccessful();

  /** The result; throws for a failed task, as the real Task does. */
  public abstract TResult getResult();
}
