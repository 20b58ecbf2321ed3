/* Stand-in for the camera plugin's surface producer callback (obfuscated): kind 0 cancels the request. */
package ec;

import io.flutter.view.TextureRegistry;

public final class o_2 implements TextureRegistry.SurfaceProducer.Callback {
  private final Object target;
  private final int kind;

  public o_2(Object target, int kind) {
    this.target = target;
    this.kind = kind;
  }

  @Override
  public void onSurfaceCleanup() {
    if (kind == 0) ((c0.l2_2) target).cancelled = true;
  }
}
