/*
 * Drives the network-access event channel of a Robolectric-built MainActivity. The setup starts
 * listening, and each test then either feeds capability changes through the registered
 * connectivity callbacks or advances the main looper. Events are checked by their sequence number
 * and state. The setup's Dart-side handler stores each event in arrival order, so tests read them
 * by index. The third test also calls the request channel to check its answers, and checks that a
 * resample leaves a single registered callback.
 */
package app.notice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.uzuhago.conecta.MainActivity;

import io.flutter.plugin.common.StandardMessageCodec;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Network reachability events on the channel MainActivity registers. */
@RunWith(RobolectricTestRunner.class)
public class NetworkEventsTest {
  private static final String EVENTS = "com.uzuhago.conecta/network_access_events";
  private final StandardMessageCodec codec = new StandardMessageCodec();
  private final List<Map<?, ?>> events = new ArrayList<>();
  private MainActivity activity;
  private ConnectivityManager connectivity;

  @Before
  public void listen() {
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
    kc.b_2 messenger = activity.getFlutterEngine().getDartExecutor();
    // Each event message is decoded as a list, and its element at index 1 is kept as the event
    // map.
    messenger.setDartHandler(EVENTS, (message, reply) -> events.add((Map<?, ?>) ((List<?>) codec.decodeMessage(message)).get(1)));
    // The listen call runs before every test, so each one starts with a live subscription and, as
    // the first test shows, an unknown event numbered 1.
    messenger.receive(EVENTS, codec.encodeMessage(Arrays.asList("listen", null)), reply -> {});
  }

  /**
   * Renders an event as sequence:state, for example 2:available, so one assertion checks both the
   * counter and the state.
   */
  private static String state(Map<?, ?> event) {
    return event.get("sequence") + ":" + event.get("state");
  }

  @Test
  public void listenReportsUnknownThenTheValidatedNetwork() {
    NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    // The change goes to every registered callback, so the test works whichever callback
    // MainActivity registered.
    for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
      callback.onCapabilitiesChanged(connectivity.getActiveNetwork(), capabilities);
    }
    // The unknown event from listen comes first with sequence 1. The validated internet capability
    // then yields available with sequence 2, and nothing more.
    assertEquals("1:unknown", state(events.get(0)));
    assertEquals("2:available", state(events.get(1)));
    assertEquals(2, events.size());
  }

  @Test
  public void silentNetworkTimesOutToUnknownAndCancelStopsEvents() {
    // With no capability change, 2000 ms of main-looper time is enough for the second event to
    // arrive as unknown.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
    assertEquals("2:unknown", state(events.get(1)));
    activity.getFlutterEngine().getDartExecutor()
        .receive(EVENTS, codec.encodeMessage(Arrays.asList("cancel", null)), reply -> {});
    // After cancel, a further 60000 ms of looper time adds no event and leaves no network callback
    // registered.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60000));
    assertEquals(2, events.size());
    assertEquals(0, shadowOf(connectivity).getNetworkCallbacks().size());
  }

  @Test
  public void resampleRestartsMonitoringWithAFreshTimeout() {
    NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    ConnectivityManager.NetworkCallback first = shadowOf(connectivity).getNetworkCallbacks().iterator().next();
    first.onCapabilitiesChanged(connectivity.getActiveNetwork(), capabilities);
    List<?>[] reply = new List<?>[2];
    kc.b_2 messenger = activity.getFlutterEngine().getDartExecutor();
    messenger.receive("com.uzuhago.conecta/network_access", codec.encodeMessage(Arrays.asList("available", null)),
        bytes -> reply[0] = (List<?>) codec.decodeMessage(bytes));
    messenger.receive("com.uzuhago.conecta/network_access", codec.encodeMessage(Arrays.asList("resample", null)),
        bytes -> reply[1] = (List<?>) codec.decodeMessage(bytes));
    // Both replies decode as lists: available answers [0, true] and resample answers [0, null].
    assertEquals(Arrays.asList(0, true), reply[0]);
    assertEquals(Arrays.asList(0, null), reply[1]);

    // The earlier watcher is replaced, and the new generation times out to unknown.
    first.onCapabilitiesChanged(connectivity.getActiveNetwork(), capabilities);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
    // The sequence keeps counting across the resample (1 unknown, 2 available, then 3 unknown) and
    // exactly one callback remains registered.
    assertEquals("3:unknown", state(events.get(2)));
    assertEquals(3, events.size());
    assertEquals(1, shadowOf(connectivity).getNetworkCallbacks().size());
  }
}
