/* Stand-in for the media player's media codec audio renderer (library insides): its event dispatcher. */
package audio;

import audiolisteners.AudioRendererListeners;

public class AudioRenderer {
  public final AudioRendererListeners eventDispatcher;

  public AudioRenderer(AudioRendererListeners eventDispatcher) {
    this.eventDispatcher = eventDispatcher;
  }
}
