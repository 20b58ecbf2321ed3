/* Stand-in for Play services' OnSuccessListener (not served as a JAR): told a task's result. */
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
  void onSuccess(TResult result);
}
