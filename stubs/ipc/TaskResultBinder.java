/*
 * Stand-in for Play services' status callback binder (library insides): a call carrying a status
 * code completes the task, 0 with null and any other code with an exception.
 */
package ipc;

import android.os.Binder;
import android.os.Parcel;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskResultBinder extends Binder {
  private final TaskCompletionSource<Object> source;
  private final int kind;

  @SuppressWarnings("unchecked")
  public TaskResultBinder(TaskCompletionSource<?> source, int kind) {
    this.source = (TaskCompletionSource<Object>) source;
    this.kind = kind;
  }

  @Override
  protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
    int status = data.readInt();
    if (status == 0) source.setResult(null);
    else source.setException(new IllegalStateException("Status code " + status));
    return true;
  }
}
