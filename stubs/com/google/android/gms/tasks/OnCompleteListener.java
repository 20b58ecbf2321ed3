/* Stand-in for Play services' OnCompleteListener (not served as a JAR): told when a task completes. */
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
  void onComplete(Task<TResult> task);
}
