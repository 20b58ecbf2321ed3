package app.channel2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.PointerIcon;

import atomics.AtomicState;

import com.uzuhago.conecta.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kc.b_2;
import lifecycle.LifecycleState;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import io.flutter.plugin.common.StandardMessageCodec;

/** The engine's own channels that ChannelHandler answers, as MainActivity joins them. */
@RunWith(RobolectricTestRunner.class)
public class EngineChannelsTest {
  private final StandardMessageCodec codec = new StandardMessageCodec();
  private MainActivity activity;
  private b_2 messenger;

  @Before
  public void start() {
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    messenger = activity.getFlutterEngine().getDartExecutor();
  }

  private Object call(String channel, String method, Object arguments) {
    List<Object> replies = new ArrayList<>();
    messenger.receive(channel, codec.encodeMessage(Arrays.asList(method, arguments)),
        reply -> replies.add(codec.decodeMessage(reply)));
    return replies.get(0);
  }

  private static Map<String, Object> map(Object... entries) {
    Map<String, Object> map = new HashMap<>();
    for (int i = 0; i < entries.length; i += 2) map.put((String) entries[i], entries[i + 1]);
    return map;
  }

  @Test
  public void mouseCursorCallSetsTheSystemPointerIcon() {
    assertEquals(Arrays.asList(0, true), call("flutter/mousecursor", "activateSystemCursor", map("kind", "click")));
    assertEquals(PointerIcon.getSystemIcon(activity, PointerIcon.TYPE_HAND), activity.getWindow().getDecorView().getPointerIcon());
  }

  @Test
  public void platformViewCallsReachTheController() {
    String channel = "flutter/platform_views_2";
    Map<String, Object> create = map("id", 1, "viewType", "webview", "direction", 0);
    assertEquals(Arrays.asList(0, null), call(channel, "create", create));
    // A second view with the same id is refused: the controller's IllegalStateException comes
    // back as an error reply carrying the stack trace.
    List<?> refused = (List<?>) call(channel, "create", create);
    assertEquals(Arrays.asList(1, "error"), refused.subList(0, 2));
    assertTrue(((String) refused.get(2)).contains("already created platform view, view id: 1"));
    assertEquals(Arrays.asList(0, false), call(channel, "isSurfaceControlEnabled", null));
    assertNull(call(channel, "resize", map("id", 1)));
  }

  @Test
  public void lifecycleBecomesCreatedOnlyFromCreating() {
    AtomicState creating = new AtomicState(LifecycleState.CREATING);
    new ChannelHandler(creating, 10).markCreated();
    assertEquals(LifecycleState.CREATED, creating.value);
    assertThrows(NullPointerException.class,
        () -> new ChannelHandler(new AtomicState(LifecycleState.PENDING), 10).markCreated());
  }
}
