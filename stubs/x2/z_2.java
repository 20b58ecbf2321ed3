/* Stand-in for a media player's state value (obfuscated), handed to its listener. */
package x2;

public final class z_2 {
  public final Object value;

  public z_2(Object value) {
    this.value = value;
  }
}
