/* Stand-in for a media player's event (obfuscated): a.R is the metadata it carries. */
package e3;

public final class a0_2 {
  public final State a;

  public a0_2(x2.z_2 metadata) {
    this.a = new State(metadata);
  }

  public static final class State {
    public final x2.z_2 R;

    State(x2.z_2 metadata) {
      this.R = metadata;
    }
  }
}
