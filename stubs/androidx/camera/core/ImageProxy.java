/*
 * Stand-in for CameraX's image proxy: one camera frame handed to an analyzer, which must close it
 * so the camera can reuse its buffer.
 */
package androidx.camera.core;

import android.media.Image;

public interface ImageProxy extends AutoCloseable {
  Image getImage();

  @Override
  void close();
}
