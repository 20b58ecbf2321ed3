/*
 * A listener's running totals for loaded media: the bytes and microseconds counted so far, the
 * byte range last reported and the channel (source id) last reported.
 */
package app.sync;

import playback.ByteRange;

public final class Chunk {
    public long totalBytes;
    public long totalTimeUs;
    public ByteRange range;
    public int channel;
}
