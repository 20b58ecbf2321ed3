/*
 * Stand-in for CameraX's image-analysis use case. No camera runs here: onImageAvailable stands for
 * the camera's image reader and hands each frame, as an ImageProxy whose close closes the image,
 * to the analyzer on the analyzer's executor; with no analyzer the frame is closed at once.
 */
package androidx.camera.core;

import android.media.Image;
import android.view.Surface;

import camera.ImageProxy;

import java.util.concurrent.Executor;

public final class ImageAnalysis {
  private int targetRotation;
  private Executor executor;
  private Analyzer analyzer;

  ImageAnalysis(int targetRotation) {
    this.targetRotation = targetRotation;
  }

  public synchronized void setAnalyzer(Executor executor, Analyzer analyzer) {
    this.executor = executor;
    this.analyzer = analyzer;
  }

  public synchronized void clearAnalyzer() {
    executor = null;
    analyzer = null;
  }

  public void setTargetRotation(int rotation) {
    targetRotation = rotation;
  }

  /** A frame from the camera: analyzed on the analyzer's executor, or closed when none is set. */
  public void onImageAvailable(Image image) {
    ImageProxy frame = ImageProxy.of(image);
    Executor runOn;
    Analyzer target;
    synchronized (this) {
      runOn = executor;
      target = analyzer;
    }
    if (target == null) {
      frame.close();
    } else {
      runOn.execute(() -> target.analyze(frame));
    }
  }

  public interface Analyzer {
    void analyze(ImageProxy image);
  }

  public static final class Builder {
    private int targetRotation = Surface.ROTATION_0;

    public Builder setTargetRotation(int rotation) {
      targetRotation = rotation;
      return this;
    }

    public ImageAnalysis build() {
      return new ImageAnalysis(targetRotation);
    }
  }
}
