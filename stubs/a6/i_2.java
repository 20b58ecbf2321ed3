/* Stand-in for CameraX's surface result listener (obfuscated): kind 1 releases the surface. */
package a6;

import android.view.Surface;

import java.util.function.Consumer;

public final class i_2 implements Consumer<Object> {
  private final Object target;
  private final int kind;

  public i_2(Object target, int kind) {
    this.target = target;
    this.kind = kind;
  }

  @Override
  public void accept(Object result) {
    if (kind == 1) ((Surface) target).release();
  }
}
