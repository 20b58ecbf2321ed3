/* Stand-in for CameraX's image analyzer (obfuscated). */
package i0;

public interface o1_2 {
  void f(p1_2 proxy);
}
