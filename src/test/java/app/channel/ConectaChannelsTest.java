/*
 * Sends method calls into MainActivity's Flutter engine under Robolectric and checks each decoded
 * reply together with its side effects: started intents, posted notifications, saved settings and
 * written files. A new activity is built and set up before each test. Calls that answer before
 * receive returns go through call. Calls that answer later are sent with receive directly, and the
 * test then idles the main looper in a polling loop until the reply callback fills its holder. The
 * pigeon test instead builds a ConectaChannelHandler itself and captures what it sends toward
 * Dart.
 */
package app.channel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import app.notice.NoticeSettings;
import app.notice.SystemNoticeManager;

import codec.l0_2;

import com.android.billingclient.api.UserChoiceDetails;
import com.uzuhago.conecta.IncomingCallActivity;
import com.uzuhago.conecta.MainActivity;

import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;
import java.io.File;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The method channels MainActivity registers with ConectaChannelHandler. */
@RunWith(RobolectricTestRunner.class)
public class ConectaChannelsTest {
  /**
   * Each request is encoded as the two-element list [method, arguments], and each reply is decoded
   * back to a list with this same codec.
   */
  private final StandardMessageCodec codec = new StandardMessageCodec();
  private ActivityController<MainActivity> controller;
  private MainActivity activity;

  @Before
  public void start() {
    // setup() takes the activity through create, start and resume, so its Flutter engine and
    // channel handlers exist before any test sends a message.
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    activity = controller.get();
  }

  /** The decoded reply: [0, result], [1, code, message, details], or null when not implemented. */
  private List<?> call(String channel, String method, Object arguments) {
    // A one-slot array lets the reply lambda store its result. The slot is read right after
    // receive returns, so only replies given during receive are seen. A reply that comes later
    // leaves null here, the same as a method the channel does not implement.
    Object[] reply = new Object[1];
    // Channel names are the app's prefix plus the short name. The arguments object is passed
    // through as is, and may be null or a map from args.
    activity.getFlutterEngine().getDartExecutor().receive("com.uzuhago.conecta/" + channel,
        codec.encodeMessage(Arrays.asList(method, arguments)), bytes -> reply[0] = codec.decodeMessage(bytes));
    return (List<?>) reply[0];
  }

  /**
   * Builds a map from alternating keys and values: args("id", "n1") gives {id=n1}, and args()
   * gives an empty map. Keys must be Strings, and an odd count fails on the missing last value.
   */
  private static Map<String, Object> args(Object... pairs) {
    Map<String, Object> map = new HashMap<>();
    for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
    return map;
  }

  @Test
  public void qrShareSendsAContentUriOfTheImage() throws Exception {
    byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
    // A successful share answers [0, true] and starts a chooser. The SEND intent it wraps is read
    // from EXTRA_INTENT below.
    assertEquals(Arrays.asList(0, true), call("qr", "share", args("png", png)));
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
    assertEquals("content", uri.getScheme());
    // Opening the stream through the activity's content resolver shows the content URI resolves,
    // and the bytes read back must equal the ones sent.
    try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
      assertArrayEquals(png, in.readAllBytes());
    }
    // Without a png argument, share still succeeds but answers false instead of raising an error.
    assertEquals(Arrays.asList(0, false), call("qr", "share", args()));
  }

  @Test
  public void qrLinkSharesTheTextAndUnknownMethodsAreNotImplemented() {
    assertEquals(Arrays.asList(0, true), call("qr", "link", args("link", "https://conecta.example/p/1")));
    Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("text/plain", send.getType());
    assertEquals("https://conecta.example/p/1", send.getStringExtra(Intent.EXTRA_TEXT));
    // The qr channel has no scan method, so the reply is null.
    assertEquals(null, call("qr", "scan", args()));
  }

  @Test
  public void noticeConfigureThenShowPostsTheMessage() {
    // configure must come first: show then posts for acc-1 as recipientId, and preview true keeps
    // the sender's title and body in the notification.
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
    // All three refusals give the same error envelope, whatever was wrong with the arguments.
    List<?> unavailable = Arrays.asList(1, "notice_unavailable", "Não foi possível acessar as notificações.", null);
    // An account id containing spaces is rejected.
    assertEquals(unavailable, call("notice", "configure", args("accountId", "no spaces")));
    // A negative quietUntil is rejected even when the account id is valid.
    assertEquals(unavailable, call("notice", "configure", args("accountId", "acc-1", "quietUntil", "-5")));
    assertEquals(unavailable, call("notice", "configure", args()));
  }

  @Test
  public void voiceNoteNeedsAValidIdAndARecording() {
    // stop is called before any start, so no recording exists for n1 and the reply is
    // no_recording.
    assertEquals(Arrays.asList(1, "no_recording", "Voice note operation failed.", null),
        call("voice_note", "stop", args("id", "n1")));
    // 129 characters is one more than the longest id allowed, so play is refused with invalid_id
    // before any recording lookup.
    char[] longId = new char[129];
    Arrays.fill(longId, 'a');
    assertEquals(Arrays.asList(1, "invalid_id", "Invalid voice note id.", null),
        call("voice_note", "play", args("id", new String(longId))));
    // RECORD_AUDIO has not been granted in this test, so start is refused.
    assertEquals(Arrays.asList(1, "permission_denied", "Voice note operation failed.", null),
        call("voice_note", "start", args("id", "n1")));
  }

  /** A mono 16-bit PCM WAV file at 100 Hz, so each 100 ms waveform bar covers 10 samples. */
  private static byte[] wav(short[] samples) {
    // The buffer is the 44-byte header plus 2 bytes per sample. For 30 samples that is 104 bytes.
    ByteBuffer wav = ByteBuffer.allocate(44 + 2 * samples.length).order(ByteOrder.LITTLE_ENDIAN);
    // These are standard WAV header fields. The RIFF size is 36 plus the data bytes (96 for 30
    // samples). The fmt chunk is 16 bytes: PCM format 1, 1 channel, 100 samples per second, 200
    // bytes per second (100 × 2), a block of 2 bytes and 16 bits per sample. The data chunk size
    // is last.
    wav.put("RIFF".getBytes()).putInt(36 + 2 * samples.length).put("WAVEfmt ".getBytes()).putInt(16)
        .putShort((short) 1).putShort((short) 1).putInt(100).putInt(200).putShort((short) 2).putShort((short) 16)
        .put("data".getBytes()).putInt(2 * samples.length);
    for (short sample : samples) wav.putShort(sample);
    return wav.array();
  }

  @Test
  public void voiceNoteRecordsReadsItsWaveformPlaysAndIsDiscarded() throws Exception {
    // Granting RECORD_AUDIO lets start succeed. The main looper is then advanced 300 ms so stop
    // reports a 300 ms recording.
    shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    assertEquals(Arrays.asList(0, null), call("voice_note", "start", args("id", "n1")));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    Map<?, ?> note = (Map<?, ?>) call("voice_note", "stop", args("id", "n1")).get(1);
    assertEquals(300, note.get("durationMs"));
    String path = (String) note.get("path");
    // 30 samples at 100 Hz make three 100 ms bars. Bar 0 (samples 0–9) holds -32768. Bar 1
    // (samples 10–19) holds 16384 and -200. Bar 2 is silent. The expected bytes 255, 127 and 0
    // match each bar's largest magnitude over 32768, times 255, rounded down (16384 gives 127).
    short[] samples = new short[30];
    samples[3] = Short.MIN_VALUE;
    samples[12] = 16384;
    samples[15] = -200;
    // Overwrites the recorded file with the synthetic WAV, so the waveform read from that path has
    // known values.
    Files.write(Paths.get(path), wav(samples));

    // A read that ends while the activity is paused gets no reply.
    controller.pause();
    // A read that finishes later is sent with receive directly, so its reply can arrive after
    // receive returns.
    List<?>[] paused = new List<?>[1];
    activity.getFlutterEngine().getDartExecutor().receive("com.uzuhago.conecta/voice_note",
        codec.encodeMessage(Arrays.asList("readWaveform", args("path", path, "durationMs", 300))),
        bytes -> paused[0] = (List<?>) codec.decodeMessage(bytes));
    // Polls for about one second (50 × 20 ms), idling the main looper each time so any reply
    // posted to it would be delivered.
    for (int i = 0; i < 50; i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertNull(paused[0]);
    controller.resume();

    List<?>[] waveform = new List<?>[1];
    // This read runs while the activity is resumed. The holder fills once its work completes.
    activity.getFlutterEngine().getDartExecutor().receive("com.uzuhago.conecta/voice_note",
        codec.encodeMessage(Arrays.asList("readWaveform", args("path", path, "durationMs", 300))),
        bytes -> waveform[0] = (List<?>) codec.decodeMessage(bytes));
    // Only one read runs at a time: a second one answers null at once.
    assertEquals(Arrays.asList(0, null),
        call("voice_note", "readWaveform", args("path", path, "durationMs", 300)));
    // Waits up to about two seconds (100 × 20 ms) for the background read's reply to reach the
    // main looper.
    for (int i = 0; i < 100 && waveform[0] == null; i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertArrayEquals(new byte[] {(byte) 255, 127, 0}, (byte[]) waveform[0].get(1));

    // Registers the file with ShadowMediaPlayer as 300 ms of media with no preparation delay, so
    // playback of the recorded path can start.
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(300, 0));
    assertEquals(Arrays.asList(0, null), call("voice_note", "play", args("id", "n1")));
    assertEquals(Arrays.asList(0, null), call("voice_note", "stopPlayback", args("id", "n1")));
    assertEquals(Arrays.asList(0, null), call("voice_note", "discard", args("id", "n1")));
    // discard deletes the recording's file. After that, play finds no recording for the id.
    assertFalse(new File(path).exists());
    assertEquals("no_recording", call("voice_note", "play", args("id", "n1")).get(1));
  }

  @Test
  @Config(qualifiers = "pt-rBR")
  public void regionIsTheDeviceCountry() {
    // The pt-rBR qualifier sets the device locale, so the region reply is its country code BR.
    // This method takes null arguments.
    assertEquals(Arrays.asList(0, "BR"), call("region", "getRegion", null));
  }

  @Test
  public void backupExportCopiesTheFileToThePickedDocument() throws Exception {
    // The backup file sits in a folder under the cache directory. Its name reappears as the
    // picker's suggested title below.
    File folder = new File(activity.getCacheDir(), "chat-backup-1");
    folder.mkdirs();
    File backup = new File(folder, "historico-1.backup");
    Files.write(backup.toPath(), new byte[] {7, 8, 9});
    List<?>[] reply = new List<?>[1];
    // The first export opens the document picker and only replies once a result is delivered.
    activity.getFlutterEngine().getDartExecutor().receive("com.uzuhago.conecta/backup",
        codec.encodeMessage(Arrays.asList("export", args("path", backup.getPath()))),
        bytes -> reply[0] = (List<?>) codec.decodeMessage(bytes));
    // While that picker is open, a second export is refused at once as busy.
    assertEquals(Arrays.asList(1, "busy", "O seletor de backup está aberto.", null),
        call("backup", "export", args("path", backup.getPath())));
    Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
    assertEquals("historico-1.backup", picker.getStringExtra(Intent.EXTRA_TITLE));

    File picked = new File(activity.getFilesDir(), "picked.backup");
    // Delivering RESULT_OK with a file URI lets the export copy into the picked file. The copy is
    // awaited by the polling loop below.
    shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    for (int i = 0; i < 100 && reply[0] == null; i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(Arrays.asList(0, true), reply[0]);
    assertArrayEquals(new byte[] {7, 8, 9}, Files.readAllBytes(picked.toPath()));
    // A path that goes up with .. and back in, naming a .txt file instead of a .backup file, is
    // refused as invalid_file.
    assertEquals(Arrays.asList(1, "invalid_file", "Arquivo de backup inválido.", null),
        call("backup", "export", args("path", folder.getPath() + "/../chat-backup-1/conversa-1.txt")));
  }

  @Test
  public void leaseInstallationIdIsKeptAndBeginNeedsAsk() {
    List<?> first = call("lease", "installation", null);
    // The installation id parses as a version-4 (random) UUID. The second call returns the same
    // reply, so the id is kept once made.
    assertEquals(4, UUID.fromString((String) first.get(1)).version());
    assertEquals(first, call("lease", "installation", null));
    // begin without an ask argument is refused with invalid_arguments.
    assertEquals(Arrays.asList(1, "invalid_arguments", "Invalid account, lease or request.", null),
        call("lease", "begin", args("lease", "l1", "accountId", "acc-1")));
  }

  @Test
  public void locationNeedsPermissionThenAnswersTheRecentFix() {
    // Before ACCESS_FINE_LOCATION is granted, currentPosition fails with permission_denied.
    assertEquals("permission_denied", call("location", "currentPosition", null).get(1));
    shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    LocationManager manager =
        (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    Location fix = new Location(LocationManager.GPS_PROVIDER);
    fix.setLatitude(-23.5);
    fix.setLongitude(-46.6);
    // The fix is stamped with the current time so it counts as recent when positionIfAuthorized
    // looks at the last known GPS location.
    fix.setTime(System.currentTimeMillis());
    shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    Map<?, ?> position = (Map<?, ?>) call("location", "positionIfAuthorized", null).get(1);
    assertEquals(-23.5, position.get("latitude"));
    assertEquals(-46.6, position.get("longitude"));
  }

  @Test
  public void noticeConfigureSavesEveryOptionAndTheNoticeHonoursThem() {
    // quietUntil is one hour ahead, so the notice shown below falls inside the quiet time.
    long quietUntil = System.currentTimeMillis() + 3600000L;
    assertEquals(Arrays.asList(0, null), call("notice", "configure", args("accountId", "acc-1", "messages", true,
        "calls", true, "preview", false, "lockContent", false, "messageSound", true, "callSound", false,
        "messageVibrate", true, "callVibrate", false, "quietUntil", String.valueOf(quietUntil),
        "callTone", "content://tones/1", "callToneUntil", "123", "callerPreview", false)));
    // Every option round-trips into stored settings. quietUntil and callToneUntil arrive as
    // decimal strings and are stored as longs (e.g. "123" becomes 123L).
    assertEquals(new NoticeSettings("acc-1", true, true, false, false, true, false, true, false, quietUntil,
        "content://tones/1", 123L, false), SystemNoticeManager.INSTANCE.loadSettings(activity));

    call("notice", "show", args("type", "chat.message", "recipientId", "acc-1", "conversationId", "c1",
        "messageId", "m1", "title", "Ana", "body", "Oi"));
    NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
    Notification notice = shadowOf(manager).getAllNotifications().get(0);
    // With preview false, the notice shows a generic title and text instead of the sender "Ana"
    // and the body "Oi".
    assertEquals("Conecta", notice.extras.getString(Notification.EXTRA_TITLE));
    assertEquals("Nova mensagem", notice.extras.getString(Notification.EXTRA_TEXT));
    assertEquals(Notification.VISIBILITY_PUBLIC, notice.visibility);
    // defaults is 0 although messageSound and messageVibrate are true. The notice is shown during
    // the quiet time set above.
    assertEquals(0, notice.defaults);
  }

  @Test
  public void noticeConfigureArgumentRules() {
    List<?> unavailable = Arrays.asList(1, "notice_unavailable", "Não foi possível acessar as notificações.", null);
    // A quietUntil that is not a number is rejected.
    assertEquals(unavailable, call("notice", "configure", args("accountId", "acc-1", "quietUntil", "abc")));
    // messages must be a boolean: the string "true" is rejected.
    assertEquals(unavailable, call("notice", "configure", args("accountId", "acc-1", "messages", "true")));
    // A bad call tone pause is 0, absent options take their defaults and callerPreview stays unset.
    assertEquals(Arrays.asList(0, null), call("notice", "configure", args("accountId", "acc-1", "callToneUntil", "abc")));
    // With only the account id saved, messages, calls and preview default to false, lockContent
    // and all sound and vibrate options default to true, both pauses are 0, callTone is null and
    // callerPreview stays null.
    assertEquals(new NoticeSettings("acc-1", false, false, false, true, true, true, true, true, 0L, null, 0L, null),
        SystemNoticeManager.INSTANCE.loadSettings(activity));
    // A null accountId is accepted, and the stored settings become a NoticeSettings built with no
    // arguments.
    assertEquals(Arrays.asList(0, null), call("notice", "configure", args("accountId", null)));
    assertEquals(new NoticeSettings(), SystemNoticeManager.INSTANCE.loadSettings(activity));
  }

  @Test
  public void noticePermissionIsRequestedOnlyWhenAsked() {
    // Without ask, only the current state is answered, and no permission request is made.
    assertEquals(Arrays.asList(0, "denied"), call("notice", "permission", args()));
    // With ask, POST_NOTIFICATIONS is requested and the answer is "requested".
    assertEquals(Arrays.asList(0, "requested"), call("notice", "permission", args("ask", true)));
    assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    // Once the permission is granted, asking answers "granted".
    assertEquals(Arrays.asList(0, "granted"), call("notice", "permission", args("ask", true)));
  }

  @Test
  public void noticeOpenSettingsOpensTheCategoryOrTheAppSettings() {
    // A category opens that channel's notification settings, with the category as the channel id.
    assertEquals(Arrays.asList(0, true), call("notice", "openSettings", args("category", "calls")));
    Intent channel = shadowOf(activity).getNextStartedActivity();
    assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, channel.getAction());
    assertEquals("calls", channel.getStringExtra(Settings.EXTRA_CHANNEL_ID));
    // With no category, the app-wide notification settings screen opens instead.
    assertEquals(Arrays.asList(0, true), call("notice", "openSettings", args()));
    assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
  }

  @Test
  public void backupPickerCancelledRepliesFalseAndAMissingPickerIsUnavailable() throws Exception {
    File folder = new File(activity.getCacheDir(), "chat-backup-2");
    folder.mkdirs();
    File backup = new File(folder, "historico-2.backup");
    Files.write(backup.toPath(), new byte[] {1});
    List<?>[] reply = new List<?>[1];
    activity.getFlutterEngine().getDartExecutor().receive("com.uzuhago.conecta/backup",
        codec.encodeMessage(Arrays.asList("export", args("path", backup.getPath()))),
        bytes -> reply[0] = (List<?>) codec.decodeMessage(bytes));
    Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
    // A cancelled result is answered while the result is being delivered, so the reply is checked
    // without polling.
    shadowOf(activity).receiveResult(picker, Activity.RESULT_CANCELED, null);
    assertEquals(Arrays.asList(0, false), reply[0]);

    // checkActivities(true) makes Robolectric refuse intents that no activity resolves, so the
    // picker cannot start.
    shadowOf(activity.getApplication()).checkActivities(true);
    List<?> unavailable = Arrays.asList(1, "picker_unavailable", "O seletor de arquivos está indisponível.", null);
    // Both exports are refused as picker_unavailable, so a failed picker launch does not leave
    // export stuck as busy.
    assertEquals(unavailable, call("backup", "export", args("path", backup.getPath())));
    assertEquals(unavailable, call("backup", "export", args("path", backup.getPath())));
  }

  @Test
  public void locationCancelEndsTheOpenRequest() {
    shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    // With GPS enabled, currentPosition waits for a fix, so its reply stays empty until the
    // request ends.
    shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    List<?>[] reply = new List<?>[1];
    activity.getFlutterEngine().getDartExecutor().receive("com.uzuhago.conecta/location",
        codec.encodeMessage(Arrays.asList("currentPosition", null)), bytes -> reply[0] = (List<?>) codec.decodeMessage(bytes));
    assertNull(reply[0]);
    // cancel answers [0, null] and ends the open request, which is answered with the cancelled
    // error.
    assertEquals(Arrays.asList(0, null), call("location", "cancel", null));
    assertEquals(Arrays.asList(1, "cancelled", "Localização indisponível.", null), reply[0]);
  }

  @Test
  public void leaseTakesItsAccountsPendingNoticeUntilStopped() {
    // lease reports configured only after notice settings have been saved.
    assertEquals(Arrays.asList(0, false), call("lease", "configured", null));
    call("notice", "configure", args("accountId", "acc-1", "messages", true));
    assertEquals(Arrays.asList(0, true), call("lease", "configured", null));
    Map<String, Object> message = args("type", "chat.message", "recipientId", "acc-1", "conversationId", "c1", "messageId", "m1");
    call("notice", "show", message);
    NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
    Notification opened = shadowOf(manager).getAllNotifications().get(0);
    // Opening the activity with m1's content intent marks that message as opened before m2 is
    // shown.
    Robolectric.buildActivity(IncomingCallActivity.class, shadowOf(opened.contentIntent).getSavedIntent()).create();
    message.put("messageId", "m2");
    call("notice", "show", message);

    // ask is false and notification permission was never granted, so begin answers "denied".
    assertEquals(Arrays.asList(0, "denied"), call("lease", "begin", args("lease", "l1", "ask", false, "accountId", "acc-1")));
    // Another lease, l2, gets no pending message.
    assertEquals(Arrays.asList(0, null), call("lease", "takePending", args("lease", "l2")));
    // Lease l1 takes m1, the message whose notice was opened, and the answer carries the lease id
    // back.
    Map<?, ?> pending = (Map<?, ?>) call("lease", "takePending", args("lease", "l1")).get(1);
    assertEquals("m1", pending.get("messageId"));
    assertEquals("l1", pending.get("lease"));
    // Stopping another lease changes nothing; stopping this one removes the notices still shown.
    call("lease", "stop", args("lease", "l2"));
    assertEquals(1, shadowOf(manager).size());
    // Stopping l1 removes the notice still shown. Stopping l2 before it left the count at 1.
    assertEquals(Arrays.asList(0, null), call("lease", "stop", args("lease", "l1")));
    assertEquals(0, shadowOf(manager).size());
  }

  @Test
  @SuppressWarnings("unchecked")
  public void alternativeBillingChoiceIsSentOverItsPigeonChannel() throws Exception {
    // The callback is sent to Dart on this pigeon channel. The test registers its own Dart-side
    // handler there to capture it.
    String channel = "dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseCallbackApi.userSelectedalternativeBilling";
    kc.b_2 messenger = activity.getFlutterEngine().getDartExecutor();
    MessageCodec<Object> pigeon = (MessageCodec<Object>) bd.i_2.b.getValue();
    List<Object> sent = new ArrayList<>();
    // The fake Dart handler records each decoded message and replies with an encoded empty list,
    // so the send completes.
    messenger.setDartHandler(channel, (message, reply) -> {
      sent.add(pigeon.decodeMessage(message));
      reply.reply(pigeon.encodeMessage(new ArrayList<>()));
    });
    // Two products: a "subs" product with an offer token, and an "other" type with a null offer
    // token.
    ArrayList<UserChoiceDetails.Product> products = new ArrayList<>(
        Arrays.asList(new UserChoiceDetails.Product("gold", "subs", "offer-1"), new UserChoiceDetails.Product("coins", "other", null)));
    new ConectaChannelHandler(new bd.i_2(messenger), 0).onUserSelectedAlternativeBilling(
        new UserChoiceDetails(new JSONObject().put("externalTransactionToken", "token-1"), products));

    // The choice is the first argument of the first message sent.
    bd.z0_2 choice = (bd.z0_2) ((List<?>) sent.get(0)).get(0);
    assertNull(choice.originalExternalTransactionId);
    assertEquals("token-1", choice.externalTransactionToken);
    assertEquals("offer-1", choice.products.get(0).offerToken);
    // The type string "subs" is expected as SUBS, and "other" as INAPP.
    assertEquals(l0_2.SUBS, choice.products.get(0).type);
    assertEquals(l0_2.INAPP, choice.products.get(1).type);
  }
}
