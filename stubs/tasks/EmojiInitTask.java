/*
 * Stand-in for a library's future callback (library insides): a failure other than a cancel is
 * passed on to the target's own onFailure; success needs nothing.
 */
package tasks;

import java.util.concurrent.CancellationException;

import futures.ResultCallback;

public final class EmojiInitTask implements ResultCallback {
  private final Object target;
  private final int kind;

  public EmojiInitTask(Object target, int kind) {
    this.target = target;
    this.kind = kind;
  }

  @Override
  public void onSuccess(Object value) {
  }

  @Override
  public void onFailure(Throwable t) {
    if (!(t instanceof CancellationException)) ((ResultCallback) target).onFailure(t);
  }
}
