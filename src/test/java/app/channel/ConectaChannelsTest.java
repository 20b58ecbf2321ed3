package app.channel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.uzuhago.conecta.MainActivity;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The method channels MainActivity registers with ConectaChannelHandler. */
@RunWith(RobolectricTestRunner.class)
public class ConectaChannelsTest {
  private final tc.w_2 codec = new tc.w_2();
  private MainActivity activity;

  @Before
  public void start() {
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  /** The decoded reply: [0, result], [1, code, message, details], or null when not implemented. */
  private List<?> call(String channel, String method, Object arguments) {
    Object[] reply = new Object[1];
    activity.getFlutterEngine().getDartExecutor().receive("com.uzuhago.conecta/" + channel,
        codec.encodeMessage(Arrays.asList(method, arguments)), bytes -> reply[0] = codec.decodeMessage(bytes));
    return (List<?>) reply[0];
  }

  private static Map<String, Object> args(Object... pairs) {
    Map<String, Object> map = new HashMap<>();
    for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
    return map;
  }

  @Test
  public void qrShareSendsAContentUriOfTheImage() throws Exception {
    byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
    assertEquals(Arrays.asList(0, true), call("qr", "share", args("png", png)));
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
    assertEquals("content", uri.getScheme());
    try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
      assertArrayEquals(png, in.readAllBytes());
    }
    assertEquals(Arrays.asList(0, false), call("qr", "share", args()));
  }

  @Test
  public void noticeConfigureThenShowPostsTheMessage() {
    assertEquals(Arrays.asList(0, null),
        call("notice", "configure", args("accountId", "acc-1", "messages", true, "preview", true)));
    assertEquals(Arrays.asList(0, null), call("notice", "show", args("type", "chat.message", "recipientId", "acc-1",
        "conversationId", "c1", "messageId", "m1", "title", "Ana", "body", "Oi")));
    NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
    List<Notification> posted = shadowOf(manager).getAllNotifications();
    assertEquals(1, posted.size());
    assertEquals("Ana", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
    assertEquals("Oi", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
  }

  @Test
  public void noticeConfigureRefusesABadAccountOrQuietTime() {
    List<?> unavailable = Arrays.asList(1, "notice_unavailable", "Não foi possível acessar as notificações.", null);
    assertEquals(unavailable, call("notice", "configure", args("accountId", "no spaces")));
    assertEquals(unavailable, call("notice", "configure", args("accountId", "acc-1", "quietUntil", "-5")));
    assertEquals(unavailable, call("notice", "configure", args()));
  }

  @Test
  public void voiceNoteNeedsAValidIdAndARecording() {
    assertEquals(Arrays.asList(1, "no_recording", "Voice note operation failed.", null),
        call("voice_note", "stop", args("id", "n1")));
    char[] longId = new char[129];
    Arrays.fill(longId, 'a');
    assertEquals(Arrays.asList(1, "invalid_id", "Invalid voice note id.", null),
        call("voice_note", "play", args("id", new String(longId))));
  }

  @Test
  @Config(qualifiers = "pt-rBR")
  public void regionIsTheDeviceCountry() {
    assertEquals(Arrays.asList(0, "BR"), call("region", "getRegion", null));
  }
}
