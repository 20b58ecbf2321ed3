/* Stand-in for a media player's cue group (obfuscated), handed to its listener. */
package z2;

public final class c_2 {
  public final java.util.List<Object> cues;

  public c_2(java.util.List<Object> cues) {
    this.cues = cues;
  }
}
