/* Stand-in for the Flutter engine's texture registry: a surface producer the camera draws into. */
package io.flutter.view;

import android.view.Surface;

public interface TextureRegistry {
  interface SurfaceProducer {
    void setCallback(Callback callback);

    void setSize(int width, int height);

    Surface getSurface();

    interface Callback {
      /** The surface is going away; whoever draws into it must stop. */
      void onSurfaceCleanup();
    }
  }
}
