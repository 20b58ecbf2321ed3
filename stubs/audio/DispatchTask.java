/* Stand-in for the media player's event dispatch runnable (library insides): kind 8 is an audio sink error. */
package audio;

import audiolisteners.AudioRendererListeners;

public final class DispatchTask implements Runnable {
  private final AudioRendererListeners listeners;
  private final Object event;
  private final int kind;

  public DispatchTask(AudioRendererListeners listeners, Object event, int kind) {
    this.listeners = listeners;
    this.event = event;
    this.kind = kind;
  }

  @Override
  public void run() {
    if (kind == 8 && listeners.listener != null) listeners.listener.onAudioSinkError((Exception) event);
  }
}
