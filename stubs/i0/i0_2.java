/* Stand-in for CameraX's deferrable surface (obfuscated): release gives the future of its end. */
package i0;

public class i0_2 {
  public boolean released;

  public n0.i_2 release() {
    released = true;
    return n0.i_2.c;
  }
}
