package app.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.net.ConnectivityManager;

import com.uzuhago.conecta.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Notification permission and push token on the channel MainActivity registers (issue 33). */
@RunWith(RobolectricTestRunner.class)
public class PushTokenTest {
  private static final String CHANNEL = "conecta/notification_devices";
  private final tc.w_2 codec = new tc.w_2();
  private final List<Map<?, ?>> tokens = new ArrayList<>();
  private MainActivity activity;
  private kc.b_2 messenger;

  @Before
  public void start() {
    NotificationPlugin.Companion.setSharedHelper(null);
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    messenger = activity.getFlutterEngine().getDartExecutor();
    messenger.setDartHandler(CHANNEL, (message, reply) -> tokens.add((Map<?, ?>) ((List<?>) codec.decodeMessage(message)).get(1)));
  }

  private Object begin(String lease) {
    Object[] answer = new Object[1];
    Map<String, Object> args = Map.of("accountId", "account-1", "lease", lease, "ask", false);
    messenger.receive(CHANNEL, codec.encodeMessage(Arrays.asList("begin", args)), reply -> answer[0] = ((List<?>) codec.decodeMessage(reply)).get(1));
    return answer[0];
  }

  private void permit(boolean granted) {
    if (granted) shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    else shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
  }

  @Test
  public void aNewLeaseDeletesTheTokenAndGetsAnother() {
    permit(true);
    assertEquals("granted", begin("lease-1"));
    assertEquals("granted", begin("lease-2"));
    assertEquals(2, tokens.size());
    assertEquals("lease-1", tokens.get(0).get("lease"));
    assertEquals("lease-2", tokens.get(1).get("lease"));
    assertNotNull(tokens.get(0).get("token"));
    assertNotNull(tokens.get(1).get("token"));
    assertNotEquals(tokens.get(0).get("token"), tokens.get(1).get("token"));
  }

  @Test
  public void aDeniedPermissionRevokesTheTokenWithoutIssuingOne() {
    permit(false);
    assertEquals("denied", begin("lease-1"));
    assertEquals(0, tokens.size());
    permit(true);
    begin("lease-1");
    permit(false);
    assertEquals("denied", begin("lease-1"));
    permit(true);
    begin("lease-1");
    assertEquals(2, tokens.size());
    assertNotEquals(tokens.get(0).get("token"), tokens.get(1).get("token"));
  }

  @Test
  public void aFailedTokenFetchReachesTheDartSideAsNull() {
    shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    permit(true);
    assertEquals("granted", begin("lease-1"));
    assertEquals(1, tokens.size());
    assertEquals("lease-1", tokens.get(0).get("lease"));
    assertNull(tokens.get(0).get("token"));
  }
}
