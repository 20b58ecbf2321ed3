/* Stand-in for CameraX's reader-closing task run once a surface terminates (AAR, not usable). */
package imagecapture;

import cameracore.SafeReader;

public final class ReaderCloseTask implements Runnable {
  public final SafeReader reader;
  public final int kind;

  public ReaderCloseTask(SafeReader reader, int kind) {
    this.reader = reader;
    this.kind = kind;
  }

  @Override
  public void run() {
    if (reader != null) reader.close();
  }
}
