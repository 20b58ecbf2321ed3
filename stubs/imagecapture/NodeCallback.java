/* Stand-in for CameraX's capture node consumers (AAR, not usable). */
package imagecapture;

public final class NodeCallback {
  public final Object node;
  public final int kind;

  public NodeCallback(Object node, int kind) {
    this.node = node;
    this.kind = kind;
  }
}
