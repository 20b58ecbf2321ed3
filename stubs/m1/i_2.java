/* Stand-in for CameraX's callback-to-future resolver (obfuscated): attaches the completer. */
package m1;

public interface i_2 {
  Object b(h_2 completer);
}
