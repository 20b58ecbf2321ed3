/* Stand-in for Firebase Messaging's intent being handled (library internals). */
package support;

public final class PendingIntentTask {
  public final android.content.Intent intent;
  public final com.google.android.gms.tasks.TaskCompletionSource<Void> completion = new com.google.android.gms.tasks.TaskCompletionSource<>();

  public PendingIntentTask(android.content.Intent intent) {
    this.intent = intent;
  }
}
