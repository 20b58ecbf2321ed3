/*
 * Stand-in for a CameraX follow-up (obfuscated): kind 8 drops a released surface from the
 * surfaces being released and completes their future once none is left.
 */
package h0;

public final class o_2 implements Runnable {
  private final int kind;
  private final Object first;
  private final Object second;

  public o_2(int kind, Object first, Object second) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  @Override
  public void run() {
    if (kind != 8) return;
    c0.b0_2.Surfaces surfaces = (c0.b0_2.Surfaces) first;
    synchronized (surfaces.a) {
      surfaces.c.remove(second);
      if (surfaces.c.isEmpty() && surfaces.e != null) surfaces.e.a(null);
    }
  }
}
