/* Stand-in for Play services' success listener of a Task. */
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
  void onSuccess(TResult result);
}
