package com.valsaza.webrtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import java.util.HashMap;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowService;

@RunWith(RobolectricTestRunner.class)
public class CaptureServicesTest {
  private Application app;

  static class Owner implements CallCaptureForegroundService.Listener, DisplayCaptureForegroundService.Listener {
    int ready;
    int stopped;

    @Override public boolean canStart() { return true; }
    @Override public void onReady() { ready++; }
    @Override public void onStopped() { stopped++; }
  }

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
  }

  private <T extends Service> T startNext(Class<T> type) {
    Intent intent = shadowOf(app).getNextStartedService();
    assertEquals(type.getName(), intent.getComponent().getClassName());
    return Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
  }

  @Test
  public void callCaptureStopsWhenTheLastLeaseIsReleased() {
    Owner microphone = new Owner();
    Owner camera = new Owner();
    CallCaptureLeases.Entry<CallCaptureForegroundService.Listener, CallCaptureForegroundService> first =
        CallCaptureForegroundService.acquire(app, CallCaptureLeases.MICROPHONE, microphone);
    CallCaptureForegroundService service = startNext(CallCaptureForegroundService.class);
    CallCaptureLeases.Entry<CallCaptureForegroundService.Listener, CallCaptureForegroundService> second =
        CallCaptureForegroundService.acquire(app, CallCaptureLeases.CAMERA, camera);
    service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 2);
    assertEquals(1, microphone.ready);
    assertEquals(1, camera.ready);
    ShadowService shadow = shadowOf(service);
    Notification shown = shadow.getLastForegroundNotification();
    assertTrue(shown.extras.getString(Notification.EXTRA_TITLE).contains("câmera"));

    CallCaptureForegroundService.release(second);
    assertFalse(shadow.isStoppedBySelf());
    assertTrue(shadow.getLastForegroundNotification().extras.getString(Notification.EXTRA_TITLE).contains("microfone"));
    CallCaptureForegroundService.release(first);
    assertTrue(shadow.isStoppedBySelf());
    assertEquals(0, microphone.stopped + camera.stopped);
  }

  @Test
  public void callCaptureRefusesMisuse() {
    Owner owner = new Owner();
    CallCaptureLeases.Entry<CallCaptureForegroundService.Listener, CallCaptureForegroundService> entry =
        CallCaptureForegroundService.acquire(app, CallCaptureLeases.MICROPHONE, owner);
    // The same owner cannot hold two leases, and an unknown token stops a service with no lease.
    assertThrows(IllegalStateException.class,
        () -> CallCaptureForegroundService.acquire(app, CallCaptureLeases.CAMERA, owner));
    shadowOf(app).getNextStartedService();
    CallCaptureForegroundService idle = Robolectric.buildService(CallCaptureForegroundService.class,
        new Intent().putExtra("token", "unknown")).create().startCommand(0, 1).get();
    assertTrue(shadowOf(idle).isStoppedBySelf());
    CallCaptureForegroundService.release(entry);
    CallCaptureForegroundService.release(entry);
    shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
    assertThrows(SecurityException.class,
        () -> CallCaptureForegroundService.acquire(app, CallCaptureLeases.CAMERA, new Owner()));
  }

  private static Map<String, Object> constraints(String token) {
    Map<String, Object> lifecycle = new HashMap<>();
    lifecycle.put("version", 1);
    lifecycle.put("token", token);
    Map<String, Object> constraints = new HashMap<>();
    constraints.put("displayCaptureLifecycle", lifecycle);
    constraints.put("video", true);
    return constraints;
  }

  @Test
  public void grantedScreenShareRunsTheServiceUntilStopped() {
    DisplayCaptureRequest request = new DisplayCaptureRequest(constraints("0123456789abcdef0123456789abcdef"));
    assertTrue(request.permissionGranted());
    Owner owner = new Owner();
    DisplayCaptureForegroundService.acquire(app, request.token, owner);
    DisplayCaptureForegroundService service = startNext(DisplayCaptureForegroundService.class);
    assertTrue(request.start());
    assertEquals(1, owner.ready);
    Notification shown = shadowOf(service).getLastForegroundNotification();
    assertEquals("Stop", shown.actions[0].title.toString());
    NotificationManager manager = app.getSystemService(NotificationManager.class);
    assertNotNull(manager.getNotificationChannel(shown.getChannelId()));

    // The notice's stop action reaches the owner, which releases the lease.
    service.onStartCommand(shadowOf(shown.actions[0].actionIntent).getSavedIntent(), 0, 2);
    assertEquals(1, owner.stopped);
    DisplayCaptureForegroundService.release(request.token, owner);
    assertTrue(request.end());
    assertTrue(shadowOf(service).isStoppedBySelf());
    assertThrows(IllegalStateException.class, () -> {
      DisplayCaptureForegroundService.acquire(app, request.token, owner);
      DisplayCaptureForegroundService.acquire(app, request.token, new Owner());
    });
  }

  @Test
  public void deniedConsentOrBadConstraintsNeverStart() {
    DisplayCaptureRequest request = new DisplayCaptureRequest(constraints("0123456789abcdef0123456789abcdef"));
    assertTrue(request.end());
    assertFalse(request.permissionGranted());
    assertFalse(request.start());
    assertThrows(NullPointerException.class, () -> new DisplayCaptureRequest(constraints("ABC")));
    Map<String, Object> audio = constraints("0123456789abcdef0123456789abcdef");
    audio.put("audio", true);
    assertThrows(NullPointerException.class, () -> new DisplayCaptureRequest(audio));
    audio.put("playbackPeerConnectionId", "peer");
    assertEquals("peer", new DisplayCaptureRequest(audio).playbackPeerId);
  }

  @Test
  public void pacerKeepsTheRateWithoutDrift() {
    DisplayFramePacer pacer = new DisplayFramePacer();
    pacer.setRate(30);
    assertTrue(pacer.shouldDeliver(0));
    assertFalse(pacer.shouldDeliver(20_000_000));
    assertTrue(pacer.shouldDeliver(40_000_000));
    assertFalse(pacer.shouldDeliver(60_000_000));
    assertTrue(pacer.shouldDeliver(66_666_666));
    // A timestamp going back restarts the schedule.
    assertTrue(pacer.shouldDeliver(10));
  }

  @Test
  public void playbackLeaseReleasesTheFactoryOnlyAfterRetirement() {
    PlaybackLease lease = new PlaybackLease();
    Object track = new Object();
    lease.claim();
    lease.bindTrack(track);
    assertTrue(lease.canAttach(track));
    assertThrows(IllegalStateException.class, lease::releaseCapture);
    assertTrue(lease.retire());
    lease.releaseCapture();
    assertFalse(lease.canReleaseFactory());
    lease.disposePeer();
    assertTrue(lease.canReleaseFactory());
    assertThrows(IllegalStateException.class, lease::claim);
  }
}
