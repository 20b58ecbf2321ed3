/* Stand-in for CameraX's callback-to-future adapter (obfuscated): the future the resolver completes. */
package h9;

public final class mc_2 {
  public static n0.i_2 a(m1.i_2 resolver) {
    m1.h_2 completer = new m1.h_2();
    resolver.b(completer);
    return completer;
  }
}
