/* Stand-in for the WebRTC plugin's method handler (not in the first commit): user and display media through the plugin's capture services. */
package com.valsaza.webrtc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionConfig;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.util.DisplayMetrics;
import java.util.HashMap;
import java.util.Map;
import org.webrtc.CapturerObserver;
import org.webrtc.VideoFrame;
import org.webrtc.Checks;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public final class MethodCallHandlerImpl implements MethodChannel.MethodCallHandler {
  static final int CONSENT = 0x5743;
  private final Activity activity;
  private final Map<String, CallCaptureLeases.Entry<CallCaptureForegroundService.Listener, CallCaptureForegroundService>> streams = new HashMap<>();
  final CapturerObserver observer = new CapturerObserver();
  final DisplayFramePacer pacer = new DisplayFramePacer();
  private DisplayCaptureRequest display;
  private DisplayCaptureForegroundService.Listener displayOwner;
  private MethodChannel.Result displayResult;
  PlaybackLease playback;
  private MediaProjection projection;
  private ImageReader reader;
  VirtualDisplay screen;

  public MethodCallHandlerImpl(Activity activity) {
    this.activity = activity;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    switch (call.method) {
      case "getUserMedia":
        new UserMedia(result, (on(call.argument("audio")) ? CallCaptureLeases.MICROPHONE : 0) | (on(call.argument("video")) ? CallCaptureLeases.CAMERA : 0));
        break;
      case "stopUserMedia":
        CallCaptureForegroundService.release(streams.remove(call.<String>argument("streamId")));
        result.success(null);
        break;
      case "getDisplayMedia":
        getDisplayMedia((Map<String, Object>) call.arguments, result);
        break;
      case "stopDisplayMedia":
        stopDisplay("Screen capture stopped");
        result.success(null);
        break;
      default:
        result.notImplemented();
    }
  }

  /** A constraint asks for its track when it is true or a map of settings. */
  private static boolean on(Object constraint) {
    return Boolean.TRUE.equals(constraint) || constraint instanceof Map;
  }

  /** One call capture lease: answers its stream id once ready, or the refusal if stopped before. */
  private final class UserMedia implements CallCaptureForegroundService.Listener {
    private final MethodChannel.Result result;
    private final CallCaptureLeases.Entry<CallCaptureForegroundService.Listener, CallCaptureForegroundService> entry;

    UserMedia(MethodChannel.Result result, int types) {
      this.result = result;
      entry = CallCaptureForegroundService.acquire(activity, types, this);
      streams.put(entry.token, entry);
    }

    @Override public boolean canStart() { return activity.getWindow().getDecorView().isShown(); }

    @Override public void onReady() { result.success(entry.token); }

    @Override
    public void onStopped() {
      streams.remove(entry.token);
      if (!entry.ready) result.error("getUserMediaFailed", "Call capture stopped", null);
    }
  }

  /** Checks the constraints, then asks the screen-capture consent; one display capture at a time. */
  private void getDisplayMedia(Map<String, Object> constraints, MethodChannel.Result result) {
    if (display != null) Checks.illegalState("Display capture busy");
    DisplayCaptureRequest request = new DisplayCaptureRequest(constraints);
    // 30 fps unless the video constraints ask another rate; a rate under 1 is reported and 30 kept.
    Object video = constraints.get("video");
    Object rate = video instanceof Map ? ((Map<?, ?>) video).get("frameRate") : null;
    pacer.setRate(30);
    if (rate instanceof Number) pacer.setRate(((Number) rate).intValue());
    display = request;
    displayResult = result;
    MediaProjectionManager manager = activity.getSystemService(MediaProjectionManager.class);
    activity.startActivityForResult(request.fullScreenOnly && Build.VERSION.SDK_INT >= 34
        ? manager.createScreenCaptureIntent(MediaProjectionConfig.createConfigForDefaultDisplay())
        : manager.createScreenCaptureIntent(), CONSENT);
  }

  /** The consent's answer: refused ends the request, granted starts the service with its token. */
  public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode != CONSENT || display == null) return false;
    DisplayCaptureRequest request = display;
    if (resultCode != Activity.RESULT_OK || !request.permissionGranted()) {
      stopDisplay("Screen capture consent refused");
      return true;
    }
    displayOwner = new DisplayCaptureForegroundService.Listener() {
      @Override
      public void onReady() {
        request.start();
        if (request.audio) {
          playback = new PlaybackLease();
          playback.claim();
        }
        projection = activity.getSystemService(MediaProjectionManager.class).getMediaProjection(resultCode, data);
        if (projection != null) capture();
        if (request.acknowledge()) displayResult.success(request.envelope());
      }

      @Override
      public void onStopped() {
        stopDisplay("Screen capture stopped");
      }
    };
    DisplayCaptureForegroundService.acquire(activity, request.token, displayOwner);
    return true;
  }

  /** Mirrors the screen into a virtual display and hands its frames, paced, to the observer. */
  private void capture() {
    DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
    reader = ImageReader.newInstance(metrics.widthPixels, metrics.heightPixels, PixelFormat.RGBA_8888, 2);
    reader.setOnImageAvailableListener(source -> {
      Image image = source.acquireLatestImage();
      if (image == null) return;
      if (pacer.shouldDeliver(image.getTimestamp())) observer.onFrameCaptured(new VideoFrame(image::close));
      else image.close();
    }, null);
    projection.registerCallback(new MediaProjection.Callback() {
      @Override
      public void onStop() {
        stopDisplay("Screen capture stopped");
      }
    }, null);
    screen = projection.createVirtualDisplay("ScreenCapture", metrics.widthPixels, metrics.heightPixels,
        metrics.densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, reader.getSurface(), null, null);
    observer.onCapturerStarted(true);
  }

  /** Ends the display request once: releases its lease, projection and playback capture; an unanswered request gets the reason. */
  private void stopDisplay(String reason) {
    DisplayCaptureRequest request = display;
    if (request == null) return;
    boolean answered = request.active() && !request.acknowledge();
    request.end();
    display = null;
    DisplayCaptureForegroundService.release(request.token, displayOwner);
    if (projection != null) projection.stop();
    if (reader != null) reader.close();
    if (screen != null) {
      screen.release();
      observer.onCapturerStopped();
    }
    projection = null;
    reader = null;
    screen = null;
    if (playback != null) {
      playback.retire();
      playback.releaseCapture();
    }
    if (!answered) displayResult.error("getDisplayMediaFailed", reason, null);
  }
}
