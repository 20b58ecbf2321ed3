/* Stand-in for Play services' OnFailureListener (not served as a JAR): told a task's failure. */
package com.google.android.gms.tasks;

public interface OnFailureListener {
  void onFailure(Exception e);
}
