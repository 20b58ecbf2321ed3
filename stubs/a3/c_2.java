/* Stand-in for a CameraX follow-up (obfuscated): kind 19 completes the shutdown of a camera. */
package a3;

public final class c_2 implements Runnable {
  private final int kind;
  private final Object first;
  private final Object second;

  public c_2(int kind, Object first, Object second) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  @Override
  public void run() {
    if (kind == 19) ((m1.h_2) second).a(null);
  }
}
