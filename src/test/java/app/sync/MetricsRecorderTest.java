/*
 * Checks two uses of MetricsRecorder. The first sums time and bytes per session through a
 * StatsListener. The second writes a cue through a CueWriter and captures the sample metadata and
 * data it hands to a SampleOutput. The totals test feeds records for two targets plus one record
 * without a target.
 */
package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.tasks.CallInfo;

import auth.AuthUserInfo;

import items.ItemList;

import java.util.Arrays;

import model.ActivityHost;
import model.SourceInfo;

import org.junit.Test;

import text.CueGroup;
import text.CueWriter;
import text.SampleOutput;

/** Per-session time and byte totals, and the sample time given to cues. */
public class MetricsRecorderTest {
  private final SourceInfo source = new SourceInfo();

  private SampleRecord record(AuthUserInfo target) {
    // Every field except the two targets is zero or the shared source, so records differ only in
    // their target.
    return new SampleRecord(0L, source, 0, target, 0L, source, 0, target, 0L, 0L);
  }

  @Test
  public void totalsAddUpPerSession() {
    StatsListener listener = new StatsListener(new SessionRegistry());
    AuthUserInfo first = new AuthUserInfo();
    AuthUserInfo second = new AuthUserInfo();
    new MetricsRecorder(record(first), 1200, 40L, 0L).invoke(listener);
    new MetricsRecorder(record(first), 800, 60L, 0L).invoke(listener);
    new MetricsRecorder(record(second), 500, 10L, 0L).invoke(listener);
    // A record without a target is not counted.
    new MetricsRecorder(record(null), 999, 99L, 0L).invoke(listener);

    // session-1 sums the first two records: 40 + 60 = 100 time and 1200 + 800 = 2000 bytes.
    // session-2 holds the single 10 and 500.
    assertEquals(Long.valueOf(100L), listener.timeBySession.get("session-1"));
    assertEquals(Long.valueOf(2000L), listener.bytesBySession.get("session-1"));
    assertEquals(Long.valueOf(10L), listener.timeBySession.get("session-2"));
    assertEquals(Long.valueOf(500L), listener.bytesBySession.get("session-2"));
    assertEquals(2, listener.timeBySession.size());
  }

  private long[] writeCue(long offsetUs, long startTimeUs) {
    long[] written = new long[3];
    CueWriter writer = new CueWriter(new ActivityHost(offsetUs), new SampleOutput() {
      @Override
      public void sampleData(int length, CallInfo data) {
        // Stores the length only when the buffer limit equals it, else -1, so the later check
        // covers both the call and its size.
        written[2] = data.limit == length ? length : -1;
      }

      @Override
      public void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData) {
        written[0] = timeUs;
        written[1] = flags;
      }
    });
    CueGroup group = new CueGroup(new ItemList(Arrays.asList("hello")), startTimeUs, 3000000L);
    new MetricsRecorder(writer, 1000000L, 2).accept(group);
    return written;
  }

  @Test
  public void cueTimeUsesTheFormatOffsetWhenSet() {
    // With offset 500000 the cue time is 2000000 + 500000 = 2500000 and the flags are 3. With
    // Long.MAX_VALUE as the offset, the time is not shifted by it and comes out as 3000000.
    long[] withOffset = writeCue(500000L, 2000000L);
    assertEquals(2500000L, withOffset[0]);
    assertEquals(3L, withOffset[1]);
    assertTrue(withOffset[2] > 0);
    assertEquals(3000000L, writeCue(Long.MAX_VALUE, 2000000L)[0]);
  }
}
