/*
 * Stand-in for a camera video recorder callback (library internals): the audio source's error
 * callback, and the callback a recorder gives a new encoder session's configure outcome.
 */
package recorder;

import concurrent.FutureCallback;

public class RecorderAdapter implements FutureCallback {
  public final Object owner;
  public final Object session;
  public final int kind;
  public Throwable error;
  public boolean configured;

  public RecorderAdapter(Object owner, Object session, int kind, boolean flag) {
    this.owner = owner;
    this.session = session;
    this.kind = kind;
  }

  public void onError(Throwable error) {
    this.error = error;
  }

  @Override
  public void onSuccess(Object value) {
    configured = true;
  }

  @Override
  public void onFailure(Throwable error) {
    this.error = error;
  }
}
