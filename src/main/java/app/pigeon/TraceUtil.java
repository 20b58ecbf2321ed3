/*
 * Trace section names: the system keeps at most 127 characters of one, so longer names are cut.
 */
package app.pigeon;

public final class TraceUtil {
    private TraceUtil() {}

    public static String sectionName(String name) {
        return name.length() <= 127 ? name : name.substring(0, 127);
    }
}
