package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Range;
import android.util.Size;

import codec.DataSpace;

import common.EncoderSessionState;

import core.CaptureRequest2;

import impl.SurfaceRequestResult;
import impl.SurfaceUpdateState;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import video.NoticeSettings;
import video.RecorderSession;
import video.RecorderSettings;
import video.SurfaceListener;
import video.VideoRecorderState;

/** RecorderTask's encoder session replacement and surface update cancellation. */
@RunWith(RobolectricTestRunner.class)
public class RecorderTaskTest {
  @Test
  public void surfaceRequestGetsANewEncoderSessionOnceWhileItIsBeingSetUp() {
    VideoRecorderState recorder = new VideoRecorderState(new Object(), Runnable::run, Runnable::run);
    recorder.mediaSpecSource.set(new RecorderSettings(new Object()));
    RecorderSession session = new RecorderSession(recorder);
    CaptureRequest2 request = new CaptureRequest2(null, new Size(1280, 720), new Range<>(30, 30));
    EncoderSessionState previous = recorder.encoderSession;

    new RecorderTask(session, request, new SurfaceRequestResult(), 10).run();
    EncoderSessionState created = recorder.encoderSession;
    assertNotSame(previous, created);
    assertEquals(NoticeSettings.INITIALIZING, created.state);
    assertSame(request, created.surfaceRequest);
    assertEquals(new Size(1280, 720), recorder.encoderConfig.resolution);
    assertSame(DataSpace.UNSPECIFIED, recorder.encoderConfig.dataSpace);

    // The same request again, while its session initializes and no reconfigure is asked, is ignored.
    new RecorderTask(session, request, new SurfaceRequestResult(), 10).run();
    assertSame(created, recorder.encoderSession);
  }

  @Test
  public void surfaceUpdateCancellationDropsTheListenerOnTheMainThread() {
    AtomicBoolean cancelled = new AtomicBoolean();
    SurfaceUpdateState update = new SurfaceUpdateState();
    SurfaceListener listener = new SurfaceListener();
    update.config.surfaceListeners.add(listener);
    update.listeners.add(listener);

    new RecorderTask(cancelled, update, listener, 11).run();
    assertTrue(cancelled.get());
    assertTrue(update.config.surfaceListeners.isEmpty());
    assertTrue(update.listeners.isEmpty());
  }
}
