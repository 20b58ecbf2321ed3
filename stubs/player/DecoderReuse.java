/* Stand-in for the media player's decoder reuse evaluation (library internals). */
package player;

public final class DecoderReuse {
  public final int result;

  public DecoderReuse(int result) {
    this.result = result;
  }
}
