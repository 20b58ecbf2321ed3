package com.uzuhago.conecta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.notice.IncomingCallScreen;
import app.notice.NoticeSettings;
import app.notice.SystemNoticeManager;

import com.carraradev.conecta.businessqa.R;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A pushed call invite shows a call notice whose incoming-call screen can decline the call. */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallNoticeTest {
  private final StandardMessageCodec codec = new StandardMessageCodec();
  private final Context context = RuntimeEnvironment.getApplication();
  private final NotificationManager manager =
      (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

  /** The decoded reply of a method call on the messenger's channel. */
  private List<?> call(kc.b_2 messenger, String channel, String method, Object arguments) {
    Object[] reply = new Object[1];
    messenger.receive(channel, codec.encodeMessage(Arrays.asList(method, arguments)), bytes -> reply[0] = codec.decodeMessage(bytes));
    return (List<?>) reply[0];
  }

  /** A call on MainActivity's notice channel. */
  private List<?> notice(MainActivity main, String method, Object arguments) {
    return call(main.getFlutterEngine().getDartExecutor(), "com.uzuhago.conecta/notice", method, arguments);
  }

  private static Map<String, Object> args(Object... pairs) {
    Map<String, Object> map = new HashMap<>();
    for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
    return map;
  }

  private static Map<String, Object> invite(String callId) {
    return args("type", "call.invite", "recipientId", "acc-1", "callId", callId,
        "expiresAt", String.valueOf(System.currentTimeMillis() + 60000L), "name", "Ana");
  }

  private Notification posted(String tag) {
    return shadowOf(manager).getNotification(tag, 1);
  }

  private static String key(Notification notice) {
    return shadowOf(notice.contentIntent).getSavedIntent().getStringExtra(SystemNoticeManager.EXTRA_KEY);
  }

  private static String title(Notification notice) {
    return notice.extras.getString(Notification.EXTRA_TITLE);
  }

  private static String text(Notification notice) {
    return notice.extras.getString(Notification.EXTRA_TEXT);
  }

  /** The incoming-call screen the notice's full-screen intent opens. */
  private IncomingCallActivity screen(String key) {
    return Robolectric.buildActivity(IncomingCallActivity.class,
        new Intent(context, IncomingCallActivity.class).putExtra(SystemNoticeManager.EXTRA_KEY, key)).setup().get();
  }

  private String shown(IncomingCallActivity screen, int id) {
    shadowOf(Looper.getMainLooper()).idle();
    return ((TextView) screen.findViewById(id)).getText().toString();
  }
  @Test
  public void pushedCallShowsTheScreenAndDeclineEndsTheNotice() {
    Context context = RuntimeEnvironment.getApplication();
    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    SystemNoticeManager.INSTANCE.saveSettings(context,
        new NoticeSettings("acc-1", false, true, false, true, true, true, true, true, 0L, null, 0L, null));
    Intent push = new Intent(context, ConectaMessagingService.class)
        .putExtra("type", "call.invite").putExtra("recipientId", "acc-1").putExtra("callId", "call-7")
        .putExtra("expiresAt", String.valueOf(System.currentTimeMillis() + 60000L)).putExtra("notificationId", "42");
    Robolectric.buildService(ConectaMessagingService.class, push).create().startCommand(0, 1);
    assertEquals(42, ConectaMessagingService.notificationId);

    Notification notice = shadowOf(manager).getNotification("conecta.system.call.call-7", 1);
    assertEquals(Notification.CATEGORY_CALL, notice.category);
    assertEquals(2, notice.actions.length);

    // The screen the full-screen intent opens where the user allows it.
    String key = shadowOf(notice.contentIntent).getSavedIntent().getStringExtra(SystemNoticeManager.EXTRA_KEY);
    Intent screen = new Intent(context, IncomingCallActivity.class).putExtra(SystemNoticeManager.EXTRA_KEY, key);
    IncomingCallActivity activity = Robolectric.buildActivity(IncomingCallActivity.class, screen).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("Chamada recebida", ((TextView) activity.findViewById(R.id.incoming_call_status)).getText().toString());

    activity.findViewById(R.id.incoming_call_decline).performClick();
    assertTrue(activity.isFinishing());
    assertEquals(0, shadowOf(manager).size());
  }

  @Test
  public void screenHostChannelAnswersRequestIdentityAndDone() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    notice(main, "configure", args("accountId", "acc-1", "calls", true));
    notice(main, "show", invite("call-8"));
    String key = key(posted("conecta.system.call.call-8"));
    IncomingCallActivity screen = screen(key);
    assertEquals("Ana", shown(screen, R.id.incoming_call_name));
    kc.b_2 host = screen.getFlutterEngine().getDartExecutor();

    Map<?, ?> request = (Map<?, ?>) call(host, IncomingCallActivity.HOST_CHANNEL, "request", null).get(1);
    assertEquals("call-8", request.get("callId"));
    assertEquals(key, request.get("noticeKey"));
    assertEquals(Arrays.asList(0, true),
        call(host, IncomingCallActivity.HOST_CHANNEL, "identity", args("name", "Bia", "kind", "video")));
    assertEquals("Bia", title(posted("conecta.system.call.call-8")));
    assertEquals("Bia", shown(screen, R.id.incoming_call_name));
    assertEquals("Chamada de vídeo", text(posted("conecta.system.call.call-8")));

    assertEquals(Arrays.asList(0, null), call(host, IncomingCallActivity.HOST_CHANNEL, "done", null));
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(screen.isFinishing());
    assertNull(IncomingCallScreen.INSTANCE.getCurrent());
  }

  @Test
  public void callerLabelIsCleanedCappedAndHiddenWithoutCallerPreview() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    notice(main, "configure", args("accountId", "acc-1", "calls", true, "callerPreview", false));
    notice(main, "show", invite("call-9"));
    assertEquals("Conecta", title(posted("conecta.system.call.call-9")));
    String key = key(posted("conecta.system.call.call-9"));

    // Control and format characters become spaces, the name is trimmed; an unknown kind names none.
    assertEquals(Arrays.asList(0, true), notice(main, "updateCaller",
        args("noticeKey", key, "name", "\u0007 Bia\u200BLima \n", "callKind", "voice")));
    assertEquals("Bia Lima", title(posted("conecta.system.call.call-9")));
    assertEquals("Chamada de voz", text(posted("conecta.system.call.call-9")));
    char[] longName = new char[150];
    Arrays.fill(longName, 'x');
    notice(main, "updateCaller", args("noticeKey", key, "name", new String(longName), "callKind", "fax"));
    assertEquals(100, title(posted("conecta.system.call.call-9")).length());
    assertEquals("Chamada recebida", text(posted("conecta.system.call.call-9")));
    assertEquals(Arrays.asList(0, false), notice(main, "updateCaller", args("noticeKey", key, "name", "\u200B ")));
  }

  @Test
  public void inviteAndMessageWithOneIdAreTwoNoticesWithTheirOwnActionsAndPayload() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    notice(main, "configure", args("accountId", "acc-1", "calls", true, "messages", true));
    notice(main, "show", invite("x1"));
    notice(main, "show", args("type", "chat.message", "recipientId", "acc-1", "conversationId", "conv-1", "messageId", "x1"));
    Notification call = posted("conecta.system.call.x1");
    Notification message = posted("conecta.system.message.x1");
    assertEquals("Recusar", call.actions[1].title.toString());
    assertEquals("Silenciar", message.actions[1].title.toString());
    assertEquals(Arrays.asList(0, false), notice(main, "updateCaller", args("noticeKey", key(message), "name", "Bia")));

    // Opening the message leaves the app a pending chat message; a message has no decline.
    Robolectric.buildActivity(IncomingCallActivity.class, new Intent(context, IncomingCallActivity.class)
        .putExtra(SystemNoticeManager.EXTRA_KEY, key(message)).putExtra(SystemNoticeManager.EXTRA_ACTION, "decline")).create();
    Robolectric.buildActivity(IncomingCallActivity.class, shadowOf(message.contentIntent).getSavedIntent()).create();
    Map<?, ?> pending = (Map<?, ?>) notice(main, "takePending", args("accountId", "acc-1")).get(1);
    assertEquals("chat.message", pending.get("type"));
    assertEquals("conv-1", pending.get("conversationId"));
    assertEquals("open", pending.get("action"));
    assertEquals(1, shadowOf(manager).size());
  }

  @Test
  public void cancelCallRemovesTheNoticeAndKeepsTheCallFromShowingAgain() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    notice(main, "configure", args("accountId", "acc-1", "calls", true));
    notice(main, "show", invite("call-10"));
    IncomingCallActivity screen = screen(key(posted("conecta.system.call.call-10")));
    assertEquals(Arrays.asList(0, null), notice(main, "cancelCall", args("callId", "no spaces")));
    assertEquals(1, shadowOf(manager).size());
    assertEquals(Arrays.asList(0, null), notice(main, "cancelCall", args("callId", "call-10")));
    assertEquals(0, shadowOf(manager).size());
    assertEquals("Chamada encerrada", shown(screen, R.id.incoming_call_status));
    assertFalse(screen.findViewById(R.id.incoming_call_accept).isEnabled());
    assertFalse(screen.findViewById(R.id.incoming_call_decline).isEnabled());
    notice(main, "show", invite("call-10"));
    assertEquals(0, shadowOf(manager).size());
  }

  @Test
  public void hangUpOverTheLockScreenWaitsForDartWhoseTrueClosesTheScreen() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    notice(main, "configure", args("accountId", "acc-1", "calls", true));
    notice(main, "show", invite("call-11"));
    shadowOf(context.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
    IncomingCallActivity screen = screen(key(posted("conecta.system.call.call-11")));
    BinaryMessenger.BinaryReply[] answer = new BinaryMessenger.BinaryReply[1];
    screen.getFlutterEngine().getDartExecutor().setDartHandler(IncomingCallActivity.HOST_CHANNEL, (message, reply) -> {
      assertEquals("hangUp", ((List<?>) codec.decodeMessage(message)).get(0));
      answer[0] = reply;
    });
    android.view.View hangUp = screen.findViewById(R.id.incoming_call_decline);

    hangUp.performClick();
    assertFalse(hangUp.isEnabled());
    answer[0].reply(codec.encodeMessage(Arrays.asList(0, false)));
    assertTrue(hangUp.isEnabled());
    assertFalse(screen.isFinishing());
    hangUp.performClick();
    answer[0].reply(codec.encodeMessage(Arrays.asList(0, true)));
    assertTrue(screen.isFinishing());
  }
}
