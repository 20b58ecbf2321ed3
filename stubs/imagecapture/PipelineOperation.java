/* Stand-in for one of CameraX's image capture pipeline operations (AAR, not usable). */
package imagecapture;

public final class PipelineOperation {
  public final int kind;

  public PipelineOperation(int kind) {
    this.kind = kind;
  }
}
