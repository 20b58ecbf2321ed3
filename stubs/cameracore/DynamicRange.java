/* Stand-in for CameraX's dynamic range (AAR, not usable). */
package cameracore;

public final class DynamicRange {
  public final int encoding;
  public final int bitDepth;

  public DynamicRange(int encoding, int bitDepth) {
    this.encoding = encoding;
    this.bitDepth = bitDepth;
  }
}
