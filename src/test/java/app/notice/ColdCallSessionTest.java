package app.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.uzuhago.conecta.ConectaMessagingService;
import com.uzuhago.conecta.MainActivity;

import embedding.EngineHost;

import io.flutter.plugin.common.StandardMessageCodec;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A call push with no screen open runs the notice's own engine session until its deadline; an open screen takes it. */
@RunWith(RobolectricTestRunner.class)
public class ColdCallSessionTest {
  @Test
  public void callPushStartsASessionWhoseChannelNamesTheCallerUntilTheDeadline() {
    Context context = RuntimeEnvironment.getApplication();
    ActiveScreen.current.set(null);
    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    SystemNoticeManager.INSTANCE.saveSettings(context,
        new NoticeSettings("acc-1", false, true, false, true, true, true, true, true, 0L, null, 0L, null));
    Intent push = new Intent(context, ConectaMessagingService.class)
        .putExtra("type", "call.invite").putExtra("recipientId", "acc-1").putExtra("callId", "call-3")
        .putExtra("expiresAt", String.valueOf(System.currentTimeMillis() + 5000L));
    push(push);

    ColdCallSession session = ColdCallEngines.current;
    EngineHost engine = session.engine;
    assertEquals("coldCallIdentityMain", engine.dartExecutor.executed.function);
    StandardMessageCodec codec = new StandardMessageCodec();
    Object[] reply = new Object[1];
    engine.dartExecutor.messenger.receive("conecta/cold_call_identity",
        codec.encodeMessage(Arrays.asList("identity", Map.of("name", "Rui Costa", "kind", "video"))),
        bytes -> reply[0] = codec.decodeMessage(bytes));
    assertEquals(Arrays.asList(0, true), reply[0]);
    Notification notice = shadowOf(manager).getNotification("conecta.system.call.call-3", 1);
    assertEquals("Rui Costa", notice.extras.getString(Notification.EXTRA_TITLE));

    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    assertNull(ColdCallEngines.current);
    assertTrue(engine.destroyed);

    // With the app's screen open, the call goes to it and no session starts.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    Object[] requested = new Object[1];
    activity.getFlutterEngine().getDartExecutor().setDartHandler("conecta/cold_call_identity",
        (message, answer) -> requested[0] = codec.decodeMessage(message));
    push(push.putExtra("callId", "call-4").putExtra("expiresAt", String.valueOf(System.currentTimeMillis() + 5000L)));
    assertEquals("callerRequested", ((java.util.List<?>) requested[0]).get(0));
    assertNull(ColdCallEngines.current);
  }

  private static void push(Intent push) {
    Robolectric.buildService(ConectaMessagingService.class, push).create().startCommand(0, 1);
    shadowOf(Looper.getMainLooper()).idle();
  }
}
