/* Stand-in for the Flutter engine's JNI bridge: there is no native engine, so no surface control. */
package io.flutter.embedding.engine;

public class FlutterJNI {
  public boolean IsSurfaceControlEnabled() {
    return false;
  }

  /** Without a native engine there is no font manager to warm up. */
  public void prefetchDefaultFontManager() {}
}
