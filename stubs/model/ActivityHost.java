/* Stand-in for a library media format; only its subsample offset is read. */
package model;

public class ActivityHost {
    /** Offset added to sample times; Long.MAX_VALUE means unset. */
    public final long offsetUs;

    public ActivityHost(long offsetUs) {
        this.offsetUs = offsetUs;
    }
}
