/* Stand-in for one step of Firebase Messaging's token request (not served): passes the previous step's outcome on. */
package messaging;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.concurrent.Executor;

public final class TokenStep<T> implements Continuation<T, Task<T>> {
  public final Object owner;
  public final Executor executor;
  public final int kind;

  public TokenStep(Object owner, Executor executor, int kind) {
    this.owner = owner;
    this.executor = executor;
    this.kind = kind;
  }

  @Override
  public Task<T> then(Task<T> task) {
    return task.isSuccessful() ? Tasks.forResult(task.getResult()) : Tasks.forException(task.getException());
  }
}
