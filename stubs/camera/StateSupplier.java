/*
 * Stand-in for CameraX's camera repository (AAR, not usable): the completer of its pending
 * deinit, set under the repository's lock.
 */
package camera;

import completion.Completer;

public final class StateSupplier {
  public final Object lock = new Object();
  public Completer completer;
}
