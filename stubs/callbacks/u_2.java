/*
 * Stand-in for CameraX's future resolver (obfuscated): kind 11 keeps the completer that ends once
 * every surface of a b0_2.Surfaces is released.
 */
package callbacks;

public final class u_2 implements m1.i_2 {
  private final Object target;
  private final int kind;

  public u_2(Object target, int kind) {
    this.target = target;
    this.kind = kind;
  }

  @Override
  public Object b(m1.h_2 completer) {
    if (kind == 11) ((c0.b0_2.Surfaces) target).e = completer;
    return "surfaces released";
  }
}
