/* Stand-in for Firebase Messaging's pending intent with its completion (library insides). */
package support;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

public class PendingIntentTask {
    public final Intent intent;
    public final TaskCompletionSource<Void> completion = new TaskCompletionSource<>();

    public PendingIntentTask(Intent intent) {
        this.intent = intent;
    }
}
