package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Range;
import android.util.Size;

import codec.DataSpace;

import common.EncoderSessionState;

import androidx.camera.core.SurfaceRequest;

import events.EventPayload;
import events.EventRecord;

import impl.SurfaceRequestResult;
import impl.SurfaceUpdateState;

import inject.LazyProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import provider.ValueProvider;

import scheduling.EventScheduler;
import scheduling.ScheduleCallback;

import tasks.SchedulerTask;

import transport.TransportFactory;

import video.NoticeSettings;
import video.RecorderSession;
import video.RecorderSettings;
import video.SurfaceListener;
import video.VideoRecorderState;

/**
 * RecorderTask's encoder session replacement, surface update cancellation and event scheduling, and
 * DispatchRunnable's one-time provider.
 */
@RunWith(RobolectricTestRunner.class)
public class RecorderTaskTest {
  @Test
  public void surfaceRequestGetsANewEncoderSessionOnceWhileItIsBeingSetUp() {
    VideoRecorderState recorder = new VideoRecorderState(new Object(), Runnable::run, Runnable::run);
    recorder.mediaSpecSource.set(new RecorderSettings(new Object()));
    RecorderSession session = new RecorderSession(recorder);
    SurfaceRequest request = new SurfaceRequest(null, new Size(1280, 720), new Range<>(30, 30));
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

  @Test
  public void scheduledEventsTellTheCallbackTheirOutcome() {
    List<Object> outcomes = new ArrayList<>();
    ScheduleCallback callback = outcomes::add;
    List<SchedulerTask> scheduled = new ArrayList<>();
    IllegalStateException full = new IllegalStateException("disk full");
    Map<String, TransportFactory> backends = new HashMap<>();
    backends.put("cct", payload -> "decorated");
    backends.put("broken", payload -> { throw full; });
    EventScheduler scheduler = new EventScheduler(Runnable::run, backends::get, null, null,
        section -> scheduled.add((SchedulerTask) section));

    new RecorderTask(scheduler, new EventRecord("cct"), callback, new EventPayload()).run();
    assertEquals("decorated", scheduled.get(0).second);
    assertEquals(Arrays.asList((Object) null), outcomes);

    new RecorderTask(scheduler, new EventRecord("missing"), callback, new EventPayload()).run();
    assertEquals("Transport backend 'missing' is not registered",
        ((IllegalArgumentException) outcomes.get(1)).getMessage());

    new RecorderTask(scheduler, new EventRecord("broken"), callback, new EventPayload()).run();
    assertSame(full, outcomes.get(2));
    assertEquals(1, scheduled.size());
  }

  @Test
  public void providedValueReachesTheWaitingHandlerOnce() {
    List<ValueProvider> handed = new ArrayList<>();
    LazyProvider lazy = new LazyProvider(handed::add);
    ValueProvider value = () -> "value";

    new DispatchRunnable(17, lazy, value).run();
    assertEquals(Arrays.asList(value), handed);
    assertSame(value, lazy.delegate);
    assertThrows(IllegalStateException.class, () -> new DispatchRunnable(17, lazy, value).run());

    LazyProvider unwatched = new LazyProvider(null);
    new DispatchRunnable(17, unwatched, value).run();
    assertSame(value, unwatched.delegate);
  }
}
