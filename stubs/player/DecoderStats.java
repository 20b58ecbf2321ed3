/* Stand-in for the media player's decoder counters (library internals). */
package player;

public final class DecoderStats {
  public int renderedOutputBufferCount;
  public int droppedBufferCount;
}
