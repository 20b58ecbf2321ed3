/*
 * Stand-in for the Flutter engine's mouse cursor plugin: sets the view's pointer icon to the
 * system cursor that Flutter's cursor kind names; an unknown kind gets the arrow.
 */
package io.flutter.plugin.mouse;

import android.view.PointerIcon;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public final class MouseCursorPlugin {
  private static final Map<String, Integer> SYSTEM_CURSORS = new HashMap<>();

  static {
    SYSTEM_CURSORS.put("alias", PointerIcon.TYPE_ALIAS);
    SYSTEM_CURSORS.put("allScroll", PointerIcon.TYPE_ALL_SCROLL);
    SYSTEM_CURSORS.put("basic", PointerIcon.TYPE_ARROW);
    SYSTEM_CURSORS.put("cell", PointerIcon.TYPE_CELL);
    SYSTEM_CURSORS.put("click", PointerIcon.TYPE_HAND);
    SYSTEM_CURSORS.put("contextMenu", PointerIcon.TYPE_CONTEXT_MENU);
    SYSTEM_CURSORS.put("copy", PointerIcon.TYPE_COPY);
    SYSTEM_CURSORS.put("forbidden", PointerIcon.TYPE_NO_DROP);
    SYSTEM_CURSORS.put("grab", PointerIcon.TYPE_GRAB);
    SYSTEM_CURSORS.put("grabbing", PointerIcon.TYPE_GRABBING);
    SYSTEM_CURSORS.put("help", PointerIcon.TYPE_HELP);
    SYSTEM_CURSORS.put("move", PointerIcon.TYPE_ALL_SCROLL);
    SYSTEM_CURSORS.put("none", PointerIcon.TYPE_NULL);
    SYSTEM_CURSORS.put("noDrop", PointerIcon.TYPE_NO_DROP);
    SYSTEM_CURSORS.put("precise", PointerIcon.TYPE_CROSSHAIR);
    SYSTEM_CURSORS.put("text", PointerIcon.TYPE_TEXT);
    // Flutter's plugin also maps single-direction resize kinds such as resizeUp, resizeLeft or
    // resizeUpLeft to the matching double arrow; this table lacks them, so here they fall back to
    // the arrow.
    SYSTEM_CURSORS.put("resizeColumn", PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW);
    SYSTEM_CURSORS.put("resizeLeftRight", PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW);
    SYSTEM_CURSORS.put("resizeRow", PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW);
    SYSTEM_CURSORS.put("resizeUpDown", PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW);
    SYSTEM_CURSORS.put("resizeUpLeftDownRight", PointerIcon.TYPE_TOP_LEFT_DIAGONAL_DOUBLE_ARROW);
    SYSTEM_CURSORS.put("resizeUpRightDownLeft", PointerIcon.TYPE_TOP_RIGHT_DIAGONAL_DOUBLE_ARROW);
    SYSTEM_CURSORS.put("verticalText", PointerIcon.TYPE_VERTICAL_TEXT);
    SYSTEM_CURSORS.put("wait", PointerIcon.TYPE_WAIT);
    SYSTEM_CURSORS.put("zoomIn", PointerIcon.TYPE_ZOOM_IN);
    SYSTEM_CURSORS.put("zoomOut", PointerIcon.TYPE_ZOOM_OUT);
  }

  private final View view;

  public MouseCursorPlugin(View view) {
    this.view = view;
  }

  public void activateSystemCursor(String kind) {
    Integer type = SYSTEM_CURSORS.get(kind);
    view.setPointerIcon(PointerIcon.getSystemIcon(view.getContext(), type == null ? PointerIcon.TYPE_ARROW : type));
  }
}
