/* Stand-in for CameraX's preview surface provider (obfuscated). */
package c0;

public interface t1 {
  void a(l2_2 request);
}
