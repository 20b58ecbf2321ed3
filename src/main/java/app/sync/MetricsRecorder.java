/*
 * Serves one of two roles, depending on the constructor. Built with a cue writer, accept encodes a
 * cue group and writes its bytes and timed metadata to the writer's output. Built with a sample
 * record, invoke adds step and size to a listener's per-session time and byte totals. lock holds
 * whichever object was given, so calling the method for the other role fails with
 * ClassCastException.
 */
package app.sync;

import app.tasks.CallInfo;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import items.ItemList;

import auth.AuthUserInfo;

import model.ActivityHost;

import app.tasks.ListenerEvent;
import app.tasks.ValueConsumer;

public final class MetricsRecorder implements ValueConsumer, ListenerEvent {
    public final Object lock;
    public final int size;
    public final long step;

    public MetricsRecorder(text.CueWriter writer, long step, int size) {
        this.lock = writer;
        this.step = step;
        this.size = size;
    }

    @Override // app.tasks.ValueConsumer
    public void accept(Object obj) {
        text.CueWriter writer = (text.CueWriter) this.lock;
        text.CueGroup group = (text.CueGroup) obj;
        writer.format.getClass();
        ItemList items = group.items;
        byte[] encoded = encoding.Encoder.encode(group.durationUs, items);
        CallInfo buffer = writer.buffer;
        buffer.getClass();
        buffer.reset(encoded, encoded.length);
        writer.output.sampleData(encoded.length, buffer);
        long startTimeUs = group.startTimeUs;
        ActivityHost format = writer.format;
        long timeUs = this.step;
        // A start time of Long.MIN_VALUE + 1 is accepted only while the format offset is
        // Long.MAX_VALUE, and in that case the time stays at step. Otherwise a set offset replaces
        // step: start 2000000 plus offset 500000 gives 2500000. An unset offset adds start to step
        // instead: 2000000 plus step 1000000 gives 3000000.
        if (startTimeUs == -9223372036854775807L) {
            Preconditions.checkState(format.offsetUs == Long.MAX_VALUE);
        } else {
            long offsetUs = format.offsetUs;
            if (offsetUs != Long.MAX_VALUE) {
                timeUs = startTimeUs + offsetUs;
            } else {
                timeUs += startTimeUs;
            }
        }
        // size is passed as the second argument with its lowest bit forced on.
        writer.output.sampleMetadata(timeUs, this.size | 1, encoded.length, 0, null);
    }

    @Override // app.tasks.ListenerEvent
    public void invoke(Object obj) {
        HashMap bytesBySession;
        HashMap timeBySession;
        SampleRecord sampleRecord = (SampleRecord) this.lock;
        StatsListener listener = (StatsListener) obj;
        bytesBySession = listener.bytesBySession;
        timeBySession = listener.timeBySession;
        AuthUserInfo authUserInfo = sampleRecord.target;
        // Nothing is counted when the record has no target. Missing totals start at zero, so a
        // first sample with step 40 and size 1200 stores 40 and 1200 under the session key.
        if (authUserInfo != null) {
            String key = listener.sessions.sessionKey(sampleRecord.source, authUserInfo);
            Long previousTime = (Long) timeBySession.get(key);
            Long previousBytes = (Long) bytesBySession.get(key);
            timeBySession.put(key, Long.valueOf((previousTime == null ? 0L : previousTime.longValue()) + this.step));
            long longValue = previousBytes != null ? previousBytes.longValue() : 0L;
            long added = this.size;
            bytesBySession.put(key, Long.valueOf(longValue + added));
        }
    }

    public MetricsRecorder(SampleRecord sampleRecord, int size, long step, long rate) {
        this.lock = sampleRecord;
        this.size = size;
        this.step = step;
    }
}
