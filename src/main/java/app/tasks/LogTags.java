package app.tasks;

/** Small numeric helpers shared by the app's tasks. */
public final class LogTags {
    private LogTags() {}

    /** The value held within min and max: min when below it, max when above it. */
    public static long clamp(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
