/* Stand-in for CameraX's processing node consumers (AAR, not usable). */
package imagecapture;

public final class ProcessingCallback {
  public final ProcessingNode node;
  public final int kind;

  public ProcessingCallback(ProcessingNode node, int kind) {
    this.node = node;
    this.kind = kind;
  }
}
