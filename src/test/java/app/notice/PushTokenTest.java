/*
 * Checks the notification-devices channel of MainActivity. Begin calls carry an account, a lease
 * and an ask flag, and each is answered with the permission state. Token reports come back to the
 * Dart side as token calls holding the lease and the token. The setup clears the shared helper
 * before building the activity, and its Dart handler sorts incoming calls into token maps and
 * other method names. Permission is set on the application shadow before each begin. Later tests
 * cover the runtime prompt, a permission withdrawn during pause, and a tapped notice reaching the
 * Dart side.
 */
package app.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

import com.google.firebase.messaging.FirebaseMessaging;

import com.uzuhago.conecta.IncomingCallActivity;
import com.uzuhago.conecta.MainActivity;

import io.flutter.plugin.common.StandardMessageCodec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Notification permission and push token on the channel MainActivity registers. */
@RunWith(RobolectricTestRunner.class)
public class PushTokenTest {
  private static final String CHANNEL = "conecta/notification_devices";
  private final StandardMessageCodec codec = new StandardMessageCodec();
  private final List<Map<?, ?>> tokens = new ArrayList<>();
  private final List<String> opened = new ArrayList<>();
  /**
   * Holds the element at index 1 of the last begin reply. It stays null while no reply has come,
   * as with the permission prompt.
   */
  private final Object[] answer = new Object[1];
  private ActivityController<MainActivity> controller;
  private MainActivity activity;
  private kc.b_2 messenger;

  @Before
  public void start() {
    NotificationPlugin.Companion.setSharedHelper(null);
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    activity = controller.get();
    messenger = activity.getFlutterEngine().getDartExecutor();
    // Calls named token add their argument map to tokens. Any other method name, such as opened,
    // is recorded in opened.
    messenger.setDartHandler(CHANNEL, (message, reply) -> {
      List<?> call = (List<?>) codec.decodeMessage(message);
      if (call.get(0).equals("token")) tokens.add((Map<?, ?>) call.get(1));
      else opened.add((String) call.get(0));
    });
  }

  private Object begin(String lease) {
    return begin(lease, false);
  }

  /**
   * Sends begin for account-1 and returns whatever the reply has set by the time receive returns;
   * null means no answer yet.
   */
  private Object begin(String lease, boolean ask) {
    // Cleared first so a value left by an earlier begin can't pass for this one's answer.
    answer[0] = null;
    Map<String, Object> args = Map.of("accountId", "account-1", "lease", lease, "ask", ask);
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
    // Each new lease gets its own token report, and the second token differs from the first.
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
    // With the permission denied, begin answers denied and no token report arrives.
    permit(false);
    assertEquals("denied", begin("lease-1"));
    assertEquals(0, tokens.size());
    permit(true);
    begin("lease-1");
    // Denying again after a grant answers denied. The next grant then gives a token different from
    // the first, for two reports in all.
    permit(false);
    assertEquals("denied", begin("lease-1"));
    permit(true);
    begin("lease-1");
    assertEquals(2, tokens.size());
    assertNotEquals(tokens.get(0).get("token"), tokens.get(1).get("token"));
  }

  @Test
  public void aFailedTokenFetchReachesTheDartSideAsNull() {
    // With no active network info, begin still answers granted, and the report for lease-1 arrives
    // with a null token.
    shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    permit(true);
    assertEquals("granted", begin("lease-1"));
    assertEquals(1, tokens.size());
    assertEquals("lease-1", tokens.get(0).get("lease"));
    assertNull(tokens.get(0).get("token"));
  }

  @Test
  public void aGrantedPromptAnswersGrantedAndIssuesTheToken() {
    // The window gets focus first. The begin with ask set then returns null, and its answer
    // arrives only once the permission result is delivered below.
    controller.windowFocusChanged(true);
    assertNull(begin("lease-1", true));
    // The prompt's request code is read back so the result can be delivered to that request.
    int requestCode = shadowOf(activity).getLastRequestedPermission().requestCode;
    permit(true);
    activity.onRequestPermissionsResult(requestCode, new String[] {Manifest.permission.POST_NOTIFICATIONS}, new int[] {PackageManager.PERMISSION_GRANTED});
    assertEquals("granted", answer[0]);
    assertEquals(1, tokens.size());
    assertEquals("lease-1", tokens.get(0).get("lease"));
    assertNotNull(tokens.get(0).get("token"));
  }

  @Test
  public void aPermissionWithdrawnWhileAwayClearsTheTokenOnReturn() {
    permit(true);
    begin("lease-1");
    // After a granted begin the value is present. After a pause, a withdrawn permission and a
    // resume, the same call gives null.
    assertNotNull(FirebaseMessaging.getInstance().f());
    controller.pause();
    permit(false);
    controller.resume();
    assertNull(FirebaseMessaging.getInstance().f());
  }

  @Test
  public void aTappedNoticeReachesTheDartSideAsOpenedOnce() {
    notice("configure", Map.of("accountId", "account-1", "messages", true));
    notice("show", Map.of("type", "chat.message", "recipientId", "account-1", "conversationId", "c1", "messageId", "m1"));
    NotificationManager manager = activity.getSystemService(NotificationManager.class);
    Notification posted = shadowOf(manager).getAllNotifications().get(0);
    // The posted notice's content intent is replayed into IncomingCallActivity. The activity it
    // starts next is then handed to MainActivity as a new intent.
    IncomingCallActivity tapped = Robolectric.buildActivity(IncomingCallActivity.class, shadowOf(posted.contentIntent).getSavedIntent()).create().get();
    controller.newIntent(shadowOf(tapped).getNextStartedActivity());
    // Exactly one opened call reaches the Dart side.
    assertEquals(List.of("opened"), opened);
  }

  /**
   * Sends a call on the notice channel and ignores the reply.
   */
  private void notice(String method, Map<String, Object> args) {
    messenger.receive("com.uzuhago.conecta/notice", codec.encodeMessage(Arrays.asList(method, args)), reply -> {});
  }
}
