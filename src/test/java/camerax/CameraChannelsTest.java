/*
 * Exercises the camera pigeon channels of a Robolectric-built MainActivity, using TypedCodec
 * variant 5. Calls are encoded as argument lists, and replies as a one-element result list or a
 * three-element error list. Instances are shared through activity.camera.instances: the test
 * registers a metering point there and reads back built actions and analyzers by identifier.
 * Further tests check custom type tags per codec variant, the error reply for an unknown
 * identifier, and that a frame shared by reference-counted proxies closes once after its last
 * handle.
 */
package camerax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.ImageFormat;
import android.media.Image;
import android.os.Looper;

import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.MeteringPoint;

import app.media.CountedResource;
import app.media.ImageProxyAdapter;
import app.media.RefCountedImageProxy;

import codec.ByteRange;
import codec.TypedCodec;

import com.uzuhago.conecta.MainActivity;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kc.b_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import yc.StateKind;

/** The camera pigeon channels MainActivity registers, their codec and the shared frame handles. */
@RunWith(RobolectricTestRunner.class)
public class CameraChannelsTest {
  private static final String PIGEON = "dev.flutter.pigeon.camera_android_camerax.";
  /**
   * Variant 5 is the one that decodes StateKind, as the codec test shows.
   */
  private final TypedCodec codec = new TypedCodec(5);

  @Test
  public void pigeonCallsBuildFocusMeteringActionAndAnalyzeFrames() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    b_2 messenger = activity.getFlutterEngine().getDartExecutor();
    MeteringPoint point = new MeteringPoint(0.5f, 0.5f, 0.1f);
    // The point is registered under identifier 1 so the builder calls below can refer to it.
    activity.camera.instances.addDartCreatedInstance(point, 1L);

    // withMode creates builder 2 around point 1 for AF and answers a null result. addPointWithMode
    // then adds the same point for AE.
    assertEquals(Collections.singletonList(null),
        call(messenger, "FocusMeteringActionBuilder.withMode", 2L, 1L, StateKind.AF));
    call(messenger, "FocusMeteringActionBuilder.addPointWithMode", 2L, 1L, StateKind.AE);
    // build answers the new action's identifier, which is then used to fetch the action from the
    // shared instances.
    long actionId = (Long) call(messenger, "FocusMeteringActionBuilder.build", 2L).get(0);
    FocusMeteringAction action = activity.camera.instances.getInstance(actionId);
    assertEquals(Collections.singletonList(point), action.getMeteringPointsAf());
    assertEquals(Collections.singletonList(point), action.getMeteringPointsAe());
    // AWB stays empty because the point was added only for AF and AE.
    assertTrue(action.getMeteringPointsAwb().isEmpty());

    // Creates analysis 3 with a null argument, then installs analyzer 4 on it.
    call(messenger, "ImageAnalysis.pigeon_defaultConstructor", 3L, null);
    call(messenger, "ImageAnalysis.setAnalyzer", 3L, 4L);
    List<Object> analyzed = new ArrayList<>();
    // Records each decoded analyze call and replies with a null result.
    messenger.setDartHandler(PIGEON + "Analyzer.analyze", (message, reply) -> {
      analyzed.add(codec.decodeMessage(message));
      reply.reply(codec.encodeMessage(Collections.singletonList(null)));
    });
    Frame frame = new Frame();
    ImageAnalysis analysis = activity.camera.instances.getInstance(3L);
    analysis.onImageAvailable(frame);
    // Drains the main looper before reading what was analyzed.
    shadowOf(Looper.getMainLooper()).idle();

    // One analyze call arrives with analyzer 4 and the frame's width, height, format and
    // timestamp, all as longs. The frame is closed exactly once.
    assertEquals(Collections.singletonList(Arrays.asList(4L, 640L, 480L, (long) ImageFormat.YUV_420_888, 7L)), analyzed);
    assertEquals(1, frame.closes);
  }

  @Test
  public void failedCallAnswersErrorEnvelope() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // No builder 9 exists, so the call fails.
    List<?> reply = call(activity.getFlutterEngine().getDartExecutor(), "FocusMeteringActionBuilder.addPoint", 9L, 1L);

    // The error list holds the exception's simple name, its toString, and a detail string that
    // begins with the cause and then the stack trace.
    assertEquals(3, reply.size());
    assertEquals("IllegalStateException", reply.get(0));
    assertEquals("java.lang.IllegalStateException: No instance with identifier 9", reply.get(1));
    assertTrue(((String) reply.get(2)).startsWith("Cause: null, Stacktrace: "));
  }

  @Test
  public void codecTagsDependOnVariant() {
    ByteBuffer mode = codec.encodeMessage(StateKind.AWB);
    // Variant 5 writes StateKind with tag 134 as the first byte.
    assertEquals((byte) 134, mode.get(0));
    assertEquals(StateKind.AWB, new TypedCodec(5).decodeMessage(mode));
    // Rewinds the buffer the decode consumed, so variant 2 reads from the first byte again.
    mode.rewind();
    // Variant 2 has no custom tags, so the same bytes don't decode.
    assertThrows(IllegalArgumentException.class, () -> new TypedCodec(2).decodeMessage(mode));

    // ByteRange is written size first, and read back into its constructor's order.
    TypedCodec calls = new TypedCodec(0);
    // Variant 0 writes ByteRange with tag 140.
    ByteBuffer bytes = calls.encodeMessage(new ByteRange("name", 5L, "value"));
    assertEquals((byte) 140, bytes.get(0));
    ByteRange range = (ByteRange) calls.decodeMessage(bytes);
    assertEquals("name", range.name);
    assertEquals(5L, (long) range.size);
    assertEquals("value", range.value);
  }

  @Test
  public void sharedFrameClosesOnceAfterLastHandle() {
    Frame frame = new Frame();
    ImageProxyAdapter image = new ImageProxyAdapter(frame);
    CountedResource holder = new CountedResource(frame);
    List<String> finalized = new ArrayList<>();
    holder.getFinalizer().setValue(() -> finalized.add("finalizer"));
    RefCountedImageProxy first = new RefCountedImageProxy(image, holder);
    // retain returns a second handle over the same image and holder.
    RefCountedImageProxy second = first.retain();

    // A repeated close on the first handle leaves the frame open. After that close, unwrap gives
    // null and retain throws. Only the second handle's close closes the frame and runs the
    // finalizer, once.
    first.close();
    first.close();
    assertEquals(0, frame.closes);
    assertNull(first.unwrap(kotlin.jvm.JvmClassMappingKt.getKotlinClass(RefCountedImageProxy.class)));
    assertThrows(IllegalStateException.class, first::retain);

    second.close();
    assertEquals(1, frame.closes);
    assertEquals(Arrays.asList("finalizer"), finalized);
  }

  /**
   * Sends a pigeon call and returns the decoded reply. The reply must arrive before receive
   * returns, or get(0) throws.
   */
  private List<?> call(b_2 messenger, String method, Object... args) {
    List<Object> reply = new ArrayList<>();
    messenger.receive(PIGEON + method, codec.encodeMessage(Arrays.asList(args)),
        bytes -> reply.add(codec.decodeMessage(bytes)));
    return (List<?>) reply.get(0);
  }

  /** A 640x480 YUV camera frame that counts its closes. */
  private static final class Frame extends Image {
    /**
     * Counts close calls, so tests can see how many times the frame was released.
     */
    int closes;

    @Override
    public int getFormat() {
      return ImageFormat.YUV_420_888;
    }

    @Override
    public int getWidth() {
      return 640;
    }

    @Override
    public int getHeight() {
      return 480;
    }

    @Override
    public long getTimestamp() {
      // Timestamp 7 shows up as the last value of the analyze call.
      return 7L;
    }

    @Override
    public int getTransform() {
      return 0;
    }

    @Override
    public int getScalingMode() {
      return 0;
    }

    @Override
    public Plane[] getPlanes() {
      return new Plane[0];
    }

    @Override
    public void close() {
      closes++;
    }
  }
}
