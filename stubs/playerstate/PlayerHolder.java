/* Stand-in for a holder of a releasable player (library insides). */
package playerstate;

public final class PlayerHolder {
  public final Releasable delegate;

  public PlayerHolder(Releasable delegate) {
    this.delegate = delegate;
  }

  public interface Releasable {
    void release();
  }
}
