/*
 * Stand-in for CameraX's display rotation watcher (obfuscated): a guards it, b is the orientation
 * listener, c the listeners told of a change and d the last rotation.
 */
package c0;

import android.view.OrientationEventListener;

import java.util.ArrayList;
import java.util.List;

public final class a2_2 {
  public final Object a = new Object();
  public final OrientationEventListener b;
  public final List<Object> c = new ArrayList<>();
  public int d = -1;

  public a2_2(OrientationEventListener listener) {
    this.b = listener;
  }
}
