package com.uzuhago.conecta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.notice.NoticeSettings;
import app.notice.SystemNoticeManager;

import com.carraradev.conecta.businessqa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A pushed call invite shows a call notice whose incoming-call screen can decline the call. */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallNoticeTest {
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
}
