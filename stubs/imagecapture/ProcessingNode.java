/* Stand-in for CameraX's image capture processing node (AAR, not usable): holds its steps. */
package imagecapture;

import android.hardware.camera2.CameraCharacteristics;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class ProcessingNode {
  public final Executor executor;
  public final CameraCharacteristics characteristics;
  public final List<Object> quirks = new ArrayList<>();
  public boolean usesBitmapConversion;
  public Object inputEdge;
  public Object inputToPacket;
  public Object imageToJpeg;
  public Object jpegToBitmap;
  public Object jpegImageToResult;
  public Object jpegToDisk;
  public Object jpegToImage;
  public Object bitmapToJpeg;
  public Object imageToBitmap;

  /**
   * Steps stay null and quirks empty here; CameraX's node builds its steps in transform.
   */
  public ProcessingNode(Executor executor, CameraCharacteristics characteristics) {
    this.executor = executor;
    this.characteristics = characteristics;
  }
}
