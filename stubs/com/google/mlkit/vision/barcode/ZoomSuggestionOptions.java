/* Stand-in for ML Kit's zoom suggestion options (not served as a JAR); only its callback is used. */
package com.google.mlkit.vision.barcode;

public final class ZoomSuggestionOptions {
  private ZoomSuggestionOptions() {}

  /** Asked to zoom the camera to the ratio; answers whether the zoom was applied. */
  public interface ZoomCallback {
    boolean setZoom(float zoomRatio);
  }
}
