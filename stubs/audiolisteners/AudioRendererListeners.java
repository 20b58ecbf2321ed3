/*
 * Stand-in for the media player's audio renderer event dispatcher (library insides): events go to
 * the listener on the handler's thread; without a handler there is nowhere to send them.
 */
package audiolisteners;

import android.os.Handler;

public final class AudioRendererListeners {
  public final Handler handler;
  public final Listener listener;

  public AudioRendererListeners(Handler handler, Listener listener) {
    this.handler = handler;
    this.listener = listener;
  }

  public interface Listener {
    void onAudioSinkError(Exception error);
  }
}
