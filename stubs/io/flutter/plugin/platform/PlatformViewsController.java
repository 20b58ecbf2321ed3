/*
 * Stand-in for the Flutter engine's platform views handler (of PlatformViewsController2, its
 * owner). It keeps the platform views Dart asked for by id with their layout direction; as no
 * views are drawn here, a touch only has to find its view. Bad requests throw
 * IllegalStateException as the engine does; calls on an unknown id are logged and ignored.
 */
package io.flutter.plugin.platform;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import platformviews.PlatformViewRequest;
import platformviews.TouchEventData;

public final class PlatformViewsController {
  private static final String TAG = "PlatformViewsController";
  public final Object owner;
  private final Map<Integer, Integer> directions = new HashMap<>();

  public PlatformViewsController(PlatformViewsController2 owner) {
    this.owner = owner;
  }

  public void create(PlatformViewRequest request) {
    if (directions.containsKey(request.viewId)) {
      throw new IllegalStateException("Trying to create an already created platform view, view id: " + request.viewId);
    }
    checkDirection(request.direction, request.viewId);
    directions.put(request.viewId, request.direction);
  }

  public void dispose(int viewId) {
    if (directions.remove(viewId) == null) Log.e(TAG, "Disposing unknown platform view with id: " + viewId);
  }

  public void setDirection(int viewId, int direction) {
    if (!directions.containsKey(viewId)) {
      Log.e(TAG, "Setting direction to an unknown view with id: " + viewId);
      return;
    }
    checkDirection(direction, viewId);
    directions.put(viewId, direction);
  }

  public void clearFocus(int viewId) {
    if (!directions.containsKey(viewId)) Log.e(TAG, "Clearing focus on an unknown view with id: " + viewId);
  }

  public void onTouch(TouchEventData touch) {
    if (!directions.containsKey(touch.viewId)) Log.e(TAG, "Sending touch to an unknown view with id: " + touch.viewId);
  }

  /** Disposes every platform view, as the engine does when it detaches; restarting is unused here. */
  public void d(boolean restarting) {
    directions.clear();
  }

  private static void checkDirection(int direction, int viewId) {
    if (direction != 0 && direction != 1) {
      throw new IllegalStateException("Trying to create a view with unknown direction value: " + direction + "(view id: " + viewId + ")");
    }
  }
}
