/* Stand-in for CameraX's capture node input (AAR, not usable). */
package imagecapture;

import android.util.Size;
import cameracore.FixedSurface;
import cameraimpl.CaptureCallback;
import java.util.List;
import util.Edge;

public final class CaptureInput {
  public final Size size;
  public final int inputFormat;
  public final List<Integer> outputFormats;
  public final boolean virtualCamera;
  public final Edge requestEdge;
  public final Edge postviewEdge;
  public CaptureCallback cameraCaptureCallback;
  public CaptureCallback secondaryCaptureCallback;
  public FixedSurface surface;
  public FixedSurface secondarySurface;
  public FixedSurface postviewSurface;

  public CaptureInput(Size size, int inputFormat, List<Integer> outputFormats, boolean virtualCamera, Edge requestEdge, Edge postviewEdge) {
    this.size = size;
    this.inputFormat = inputFormat;
    this.outputFormats = outputFormats;
    this.virtualCamera = virtualCamera;
    this.requestEdge = requestEdge;
    this.postviewEdge = postviewEdge;
  }
}
