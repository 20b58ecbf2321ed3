/*
 * Stand-in for Play services' TaskCompletionSource (not served as a JAR): the producer side of a
 * Task. The first setResult or setException completes the task and calls its listeners; a second
 * one throws, as in the library.
 */
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;

public class TaskCompletionSource<TResult> {
  private final SourceTask<TResult> task = new SourceTask<>();

  public TaskCompletionSource() {}

  public Task<TResult> getTask() {
    return task;
  }

  public void setResult(TResult result) {
    task.complete(result, null);
  }

  /** Completes the task with the result unless it is already complete; false then. */
  public boolean trySetResult(TResult result) {
    synchronized (task) {
      if (task.isComplete()) return false;
      setResult(result);
      return true;
    }
  }

  public void setException(Exception e) {
    if (e == null) throw new NullPointerException("Exception must not be null");
    task.complete(null, e);
  }

  private static final class SourceTask<TResult> extends Task<TResult> {
    private final List<OnCompleteListener<? super TResult>> listeners = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    void complete(TResult value, Exception e) {
      List<OnCompleteListener<? super TResult>> toCall;
      synchronized (this) {
        if (complete) throw new IllegalStateException("Task is already complete");
        complete = true;
        result = value;
        exception = e;
        toCall = new ArrayList<>(listeners);
        listeners.clear();
        notifyAll();
      }
      for (OnCompleteListener<? super TResult> listener : toCall) tell(listener);
    }

    @Override
    public synchronized boolean isComplete() {
      return complete;
    }

    @Override
    public synchronized boolean isSuccessful() {
      return complete && exception == null;
    }

    @Override
    public synchronized TResult getResult() {
      if (!complete) throw new IllegalStateException("Task is not yet complete");
      if (exception != null) throw new RuntimeExecutionException(exception);
      return result;
    }

    @Override
    public synchronized Exception getException() {
      return exception;
    }

    // A listener of a wider result type gets this task as its own type: a task is only read.
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void tell(OnCompleteListener<? super TResult> listener) {
      ((OnCompleteListener) listener).onComplete(this);
    }

    @Override
    public Task<TResult> addOnCompleteListener(OnCompleteListener<? super TResult> listener) {
      synchronized (this) {
        if (!complete) {
          listeners.add(listener);
          return this;
        }
      }
      tell(listener);
      return this;
    }

    @Override
    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
      return addOnCompleteListener(task -> {
        if (task.isSuccessful()) listener.onSuccess(task.getResult());
      });
    }

    @Override
    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
      return addOnCompleteListener(task -> {
        if (!task.isSuccessful()) listener.onFailure(task.getException());
      });
    }
  }
}
