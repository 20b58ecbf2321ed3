/* Stand-in for CameraX's capture node output (AAR, not usable). */
package imagecapture;

import java.util.List;
import util.Edge;

public final class CaptureOutput {
  public final Edge requestEdge;
  public final Edge errorEdge;
  public final int inputFormat;
  public final List<Integer> outputFormats;

  public CaptureOutput(Edge requestEdge, Edge errorEdge, int inputFormat, List<Integer> outputFormats) {
    this.requestEdge = requestEdge;
    this.errorEdge = errorEdge;
    this.inputFormat = inputFormat;
    this.outputFormats = outputFormats;
  }
}
