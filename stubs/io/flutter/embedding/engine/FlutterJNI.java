/* Stand-in for the Flutter engine's JNI bridge: there is no native engine, so no surface control. */
package io.flutter.embedding.engine;

public class FlutterJNI {
  public boolean IsSurfaceControlEnabled() {
    return false;
  }

  public boolean fontManagerPrefetched;

  /** Loads the default font manager ahead of the first frame. */
  public void prefetchDefaultFontManager() {
    fontManagerPrefetched = true;
  }
}
