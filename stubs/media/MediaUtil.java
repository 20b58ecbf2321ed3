/* Stand-in for a media library's time helper: milliseconds to microseconds, keeping the unset value. */
package media;

public final class MediaUtil {
    private MediaUtil() {}

    public static long convertTime(long timeMs) {
        return timeMs == -9223372036854775807L ? timeMs : timeMs * 1000L;
    }
}
