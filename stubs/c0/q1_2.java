/*
 * Stand-in for CameraX's analysis image counter (obfuscated): a is the lock of c, the number of
 * images taken; d hands an image to the analyzer, which closes it.
 */
package c0;

public class q1_2 {
  public final Object a = new Object();
  public int c;
  public i0.o1_2 analyzer;

  public void d(i0.p1_2 proxy) {
    if (analyzer != null) analyzer.f(proxy);
    else proxy.close();
  }
}
