/*
 * Holds ten final fields set once by the constructor and gives the record value semantics. equals
 * and hashCode cover the same ten fields, so records built from equal arguments match as map keys
 * or set members.
 */
package app.sync;

import java.util.Objects;

import auth.AuthUserInfo;

import model.SourceInfo;

public final class SampleRecord {
    public final long timeUs;
    public final SourceInfo source;
    public final int channel;
    public final AuthUserInfo target;
    public final long offsetUs;
    public final SourceInfo fallback;
    public final int flags;
    public final AuthUserInfo extra;
    public final long startMs;
    public final long endMs;

    public SampleRecord(long timeUs, SourceInfo source, int channel, AuthUserInfo target, long offsetUs, SourceInfo fallback, int flags, AuthUserInfo extra, long startMs, long endMs) {
        this.timeUs = timeUs;
        this.source = source;
        this.channel = channel;
        this.target = target;
        this.offsetUs = offsetUs;
        this.fallback = fallback;
        this.flags = flags;
        this.extra = extra;
        this.startMs = startMs;
        this.endMs = endMs;
    }

    @Override // java.lang.Object
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // An exact class match is required, so a null argument or any other class compares
        // unequal.
        if (o == null || SampleRecord.class != o.getClass()) {
            return false;
        }
        SampleRecord sampleRecord = (SampleRecord) o;
        // The primitive fields are compared first as cheap checks. source is compared with its own
        // equals, so it must be non-null on the receiver. The three other reference fields go
        // through Objects.equals and may be null on either side.
        return this.timeUs == sampleRecord.timeUs && this.channel == sampleRecord.channel && this.offsetUs == sampleRecord.offsetUs && this.flags == sampleRecord.flags && this.startMs == sampleRecord.startMs && this.endMs == sampleRecord.endMs && this.source.equals(sampleRecord.source) && Objects.equals(this.target, sampleRecord.target) && Objects.equals(this.fallback, sampleRecord.fallback) && Objects.equals(this.extra, sampleRecord.extra);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Objects.hash(Long.valueOf(this.timeUs), this.source, Integer.valueOf(this.channel), this.target, Long.valueOf(this.offsetUs), this.fallback, Integer.valueOf(this.flags), this.extra, Long.valueOf(this.startMs), Long.valueOf(this.endMs));
    }
}
