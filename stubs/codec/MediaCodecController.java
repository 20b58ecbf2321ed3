/*
 * Stand-in for the camera video library's encoder (library internals): the codec, its input and
 * state, and the steps a stop is followed by, each recorded in steps.
 */
package codec;

import android.media.MediaCodec;

import java.util.ArrayList;
import java.util.List;

public class MediaCodecController {
  public final String tag = "Encoder";
  public final MediaCodec codec;
  public final Object input;
  public CodecState state = CodecState.CONFIGURED;
  public boolean surfaceRemoved;
  public boolean useStop;
  public boolean flushed;
  public final List<String> steps = new ArrayList<>();

  public MediaCodecController(MediaCodec codec, Object input) {
    this.codec = codec;
    this.input = input;
  }

  public void setState(CodecState state) {
    this.state = state;
  }

  public void doStart() {
    steps.add("start");
    state = CodecState.STARTED;
  }

  public void doPause() {
    steps.add("pause");
    state = CodecState.PAUSED;
  }

  public void doStop() {
    steps.add("stop");
  }

  public void doRelease() {
    steps.add("release");
    state = CodecState.RELEASED;
  }
}
