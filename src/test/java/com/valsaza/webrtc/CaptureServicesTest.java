/*
 * Drives MainActivity's WebRTC method channel under Robolectric and checks the foreground services
 * that capture requests start. Each test sends encoded calls through send, which leaves the
 * decoded reply in a one-slot holder that stays null while the call waits. startNext then runs the
 * service start the app queued, and the test inspects its notification and whether it stopped
 * itself. Screen-share tests answer the consent activity with consent before starting the display
 * service: the granted test finds that service's start only after consent, and the denied test
 * finds none.
 */
package com.valsaza.webrtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.Canvas;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IInterface;
import android.os.Looper;
import android.view.Surface;
import com.uzuhago.conecta.MainActivity;
import io.flutter.plugin.common.StandardMessageCodec;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowService;

/** Call capture and screen sharing through the WebRTC channel MainActivity registers. */
@RunWith(RobolectricTestRunner.class)
public class CaptureServicesTest {
  /**
   * A 32-character token that the lifecycle constraints accept;
   * deniedConsentOrBadConstraintsNeverStart shows that "ABC" is refused.
   */
  private static final String TOKEN = "0123456789abcdef0123456789abcdef";
  private final StandardMessageCodec codec = new StandardMessageCodec();
  private Application app;
  private MainActivity activity;

  /**
   * Runs before each test, so each test starts from a newly set-up MainActivity. Microphone and
   * camera are granted before the activity is built; callCaptureRefusesMisuse revokes the camera
   * later to test denial.
   */
  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  /** Sends a call on the channel; its reply ([0, result] or [1, code, message, details]) lands in the holder. */
  private List<?>[] send(String method, Object arguments) {
    // A one-slot array lets the lambda store the reply. It stays null until the channel answers,
    // as the camera request does until its service start is delivered.
    List<?>[] reply = new List<?>[1];
    activity.getFlutterEngine().getDartExecutor().receive("com.uzuhago.conecta/webrtc",
        codec.encodeMessage(Arrays.asList(method, arguments)), bytes -> reply[0] = (List<?>) codec.decodeMessage(bytes));
    return reply;
  }

  /**
   * Keys and values alternate; an odd count throws ArrayIndexOutOfBoundsException when it reads
   * the value for the last key.
   */
  private static Map<String, Object> args(Object... pairs) {
    Map<String, Object> map = new HashMap<>();
    for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
    return map;
  }

  /**
   * Takes the next queued service start, fails unless it targets the expected class, and runs
   * create and startCommand with start id 1.
   */
  private <T extends Service> T startNext(Class<T> type) {
    Intent intent = shadowOf(app).getNextStartedService();
    assertEquals(type.getName(), intent.getComponent().getClassName());
    return Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
  }

  @Test
  public void callCaptureStopsWhenTheLastLeaseIsReleased() {
    // The microphone request queues the call-capture service. A later lease reuses the same
    // instance, which the test feeds with onStartCommand and start id 2.
    List<?>[] microphone = send("getUserMedia", args("audio", true));
    CallCaptureForegroundService service = startNext(CallCaptureForegroundService.class);
    List<?>[] camera = send("getUserMedia", args("video", new HashMap<>()));
    // The camera reply is still pending because the running service has not yet received the
    // second start intent.
    assertNull(camera[0]);
    service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 2);
    ShadowService shadow = shadowOf(service);
    Notification shown = shadow.getLastForegroundNotification();
    assertTrue(shown.extras.getString(Notification.EXTRA_TITLE).contains("câmera"));

    // Releasing the camera leaves the microphone lease, so the service keeps running and its title
    // switches to the microphone.
    send("stopUserMedia", args("streamId", camera[0].get(1)));
    assertFalse(shadow.isStoppedBySelf());
    assertTrue(shadow.getLastForegroundNotification().extras.getString(Notification.EXTRA_TITLE).contains("microfone"));
    assertEquals(Arrays.asList(0, null), send("stopUserMedia", args("streamId", microphone[0].get(1)))[0]);
    assertTrue(shadow.isStoppedBySelf());
  }

  @Test
  public void callCaptureRefusesMisuse() {
    // No track asked, a denied permission, or a lease the service never readies within 10 s.
    assertEquals("Invalid or busy call capture lease", send("getUserMedia", args("audio", false))[0].get(2));
    // Advancing the main looper by 10 s without running the queued service fails the pending
    // request with getUserMediaFailed.
    List<?>[] late = send("getUserMedia", args("audio", true));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    assertEquals(Arrays.asList(1, "getUserMediaFailed", "Call capture stopped", null), late[0]);
    shadowOf(app).getNextStartedService();
    // A service started with a token that no lease holds stops itself.
    CallCaptureForegroundService idle = Robolectric.buildService(CallCaptureForegroundService.class,
        new Intent().putExtra("token", "unknown")).create().startCommand(0, 1).get();
    assertTrue(shadowOf(idle).isStoppedBySelf());
    shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
    assertEquals("Camera permission required", send("getUserMedia", args("video", true))[0].get(2));
  }

  /**
   * Returns a mutable map with version 1 lifecycle constraints and video requested; tests add a
   * frame rate, audio or a playback peer id to it.
   */
  private static Map<String, Object> constraints(String token) {
    return args("displayCaptureLifecycle", args("version", 1, "token", token), "video", true);
  }

  /** Answers the consent request: granted with a projection token the platform would hand over. */
  private void consent(int resultCode) {
    // The consent request MainActivity started for a result; the bad-constraint test later expects
    // no further request.
    Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
    // A Binder carrying an IMediaProjection proxy whose every method returns null, handed back
    // under EXTRA_MEDIA_PROJECTION.
    Binder token = new Binder();
    token.attachInterface((IInterface) Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(),
        new Class<?>[] {IMediaProjection.class}, (proxy, method, arguments) -> null), IMediaProjection.class.getName());
    Bundle extras = new Bundle();
    extras.putBinder(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, token);
    shadowOf(activity).receiveResult(request, resultCode, new Intent().putExtras(extras));
  }

  @Test
  public void grantedScreenShareRunsTheServiceUntilStopped() {
    List<?>[] reply = send("getDisplayMedia", constraints(TOKEN));
    consent(Activity.RESULT_OK);
    DisplayCaptureForegroundService service = startNext(DisplayCaptureForegroundService.class);
    // A granted share answers with the lifecycle version and token it was given.
    assertEquals(Arrays.asList(0, args("version", 1, "token", TOKEN)), reply[0]);
    assertTrue(activity.webrtc.observer.started);
    Notification shown = shadowOf(service).getLastForegroundNotification();
    assertEquals("Stop", shown.actions[0].title.toString());
    NotificationManager manager = app.getSystemService(NotificationManager.class);
    assertNotNull(manager.getNotificationChannel(shown.getChannelId()));
    // A second request while the share runs is refused as busy.
    assertEquals("Display capture busy", send("getDisplayMedia", constraints(TOKEN))[0].get(2));

    // The notice's stop action ends the capture and stops the service.
    service.onStartCommand(shadowOf(shown.actions[0].actionIntent).getSavedIntent(), 0, 2);
    assertTrue(shadowOf(service).isStoppedBySelf());
    assertFalse(activity.webrtc.observer.started);
    // After the notice's stop action, stopDisplayMedia still answers [0, null].
    assertEquals(Arrays.asList(0, null), send("stopDisplayMedia", null)[0]);
  }

  @Test
  public void deniedConsentOrBadConstraintsNeverStart() {
    List<?>[] reply = send("getDisplayMedia", constraints(TOKEN));
    consent(Activity.RESULT_CANCELED);
    assertEquals(Arrays.asList(1, "getDisplayMediaFailed", "Screen capture consent refused", null), reply[0]);
    assertNull(shadowOf(app).getNextStartedService());
    // A bad token fails with error code 1. Audio without playbackPeerConnectionId also fails, and
    // neither request opens a consent activity.
    assertEquals(1, send("getDisplayMedia", constraints("ABC"))[0].get(0));
    Map<String, Object> audio = constraints(TOKEN);
    audio.put("audio", true);
    assertEquals(1, send("getDisplayMedia", audio)[0].get(0));
    assertNull(shadowOf(activity).getNextStartedActivityForResult());
  }

  @Test
  public void pacerKeepsTheRequestedRate() {
    Map<String, Object> constraints = constraints(TOKEN);
    // 500,000,000 frames per second gives a minimum interval of 1e9 / 5e8 = 2 ns.
    constraints.put("video", args("frameRate", 500_000_000));
    send("getDisplayMedia", constraints);
    consent(Activity.RESULT_OK);
    startNext(DisplayCaptureForegroundService.class);
    // The virtual display's frames come 1 ns apart; at 2 ns a frame every other one passes.
    Surface surface = activity.webrtc.screen.getSurface();
    // Each post is idled before the next so that each frame reaches the pacer. With four frames at
    // twice the allowed rate, 2 are delivered.
    for (int i = 0; i < 4; i++) {
      Canvas canvas = surface.lockCanvas(null);
      surface.unlockCanvasAndPost(canvas);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(2, activity.webrtc.observer.frames);
    send("stopDisplayMedia", null);
  }

  @Test
  public void playbackLeaseReleasesTheFactoryOnlyAfterRetirement() {
    Map<String, Object> constraints = constraints(TOKEN);
    // Audio together with a playback peer connection id makes the share hold a PlaybackLease.
    constraints.put("audio", true);
    constraints.put("playbackPeerConnectionId", "peer");
    send("getDisplayMedia", constraints);
    consent(Activity.RESULT_OK);
    startNext(DisplayCaptureForegroundService.class);
    PlaybackLease lease = activity.webrtc.playback;
    // While the share runs, releaseCapture and claim both throw IllegalStateException.
    assertThrows(IllegalStateException.class, lease::releaseCapture);
    assertThrows(IllegalStateException.class, lease::claim);
    send("stopDisplayMedia", null);
    // Stopping the share is not enough: the factory can be released only after disposePeer.
    assertFalse(lease.canReleaseFactory());
    lease.disposePeer();
    assertTrue(lease.canReleaseFactory());
  }
}
