/*
 * Stand-in for the Flutter engine's parsing handlers of its system channels, merged by kind:
 * 5 the mouse cursor channel, 7 the scribe channel and 8 the spell check channel. Each reads the
 * method handler that its channel object (a ChannelHandler) holds in state and forwards the
 * decoded call to it; other kinds only hold their target.
 */
package refs;

import android.os.Build;
import android.util.Log;

import java.util.List;
import java.util.Map;

import app.channel2.ChannelHandler;
import io.flutter.plugin.editing.ScribePlugin;
import io.flutter.plugin.editing.SpellCheckPlugin;
import io.flutter.plugin.mouse.MouseCursorPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public final class KindedRef implements MethodChannel.MethodCallHandler {
  public final Object target;
  public final int kind;

  public KindedRef(Object target, int kind) {
    this.target = target;
    this.kind = kind;
  }

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    Object handler = ((ChannelHandler) target).state;
    // As in the engine, a call that comes before a method handler is set is dropped unanswered.
    if (handler == null) {
      Log.v("KindedRef", "No method handler registered, call not forwarded: " + call.method);
      return;
    }
    switch (kind) {
      case 5:
        mouseCursor((MouseCursorPlugin) handler, call, result);
        break;
      case 7:
        scribe((ScribePlugin) handler, call, result);
        break;
      case 8:
        spellCheck((SpellCheckPlugin) handler, call, result);
        break;
      default:
        result.notImplemented();
    }
  }

  private static void mouseCursor(MouseCursorPlugin handler, MethodCall call, MethodChannel.Result result) {
    if (!"activateSystemCursor".equals(call.method)) {
      result.notImplemented();
      return;
    }
    String kind = (String) ((Map<?, ?>) call.arguments).get("kind");
    try {
      handler.activateSystemCursor(kind);
    } catch (Exception e) {
      result.error("error", "Error when setting cursors: " + e.getMessage(), null);
      return;
    }
    result.success(true);
  }

  private static void scribe(ScribePlugin handler, MethodCall call, MethodChannel.Result result) {
    boolean needsApi34 = "Scribe.isStylusHandwritingAvailable".equals(call.method) || "Scribe.startStylusHandwriting".equals(call.method);
    if (needsApi34 && Build.VERSION.SDK_INT < 34) {
      result.error("error", "Requires API level 34 or higher.", null);
      return;
    }
    try {
      switch (call.method) {
        case "Scribe.isFeatureAvailable":
          result.success(handler.isFeatureAvailable());
          break;
        case "Scribe.isStylusHandwritingAvailable":
          result.success(handler.isStylusHandwritingAvailable());
          break;
        case "Scribe.startStylusHandwriting":
          handler.startStylusHandwriting();
          result.success(null);
          break;
        default:
          result.notImplemented();
      }
    } catch (IllegalStateException e) {
      result.error("error", e.getMessage(), null);
    }
  }

  private static void spellCheck(SpellCheckPlugin handler, MethodCall call, MethodChannel.Result result) {
    if (!"SpellCheck.initiateSpellCheck".equals(call.method)) {
      result.notImplemented();
      return;
    }
    try {
      List<?> arguments = (List<?>) call.arguments;
      handler.initiateSpellCheck((String) arguments.get(0), (String) arguments.get(1), result);
    } catch (IllegalStateException e) {
      result.error("error", e.getMessage(), null);
    }
  }
}
