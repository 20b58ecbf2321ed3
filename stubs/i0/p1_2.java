/* Stand-in for CameraX's image proxy (obfuscated). */
package i0;

public interface p1_2 extends AutoCloseable {
  @Override
  void close();
}
