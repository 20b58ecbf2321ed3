/*
 * Stand-in for a media library's RTSP header builder: header lines "Name: value" are split at the
 * first colon, or the three standard reply headers are set.
 */
package headers;

import java.util.ArrayList;
import java.util.List;

public class HeaderBuilder {
    /** Name and value pairs in the order added. */
    public final List<String[]> pairs = new ArrayList<>();

    public HeaderBuilder(int kind) {}

    public HeaderBuilder(String userAgent, String sessionId, int cseq) {
        pairs.add(new String[] {"User-Agent", userAgent});
        pairs.add(new String[] {"CSeq", String.valueOf(cseq)});
        if (sessionId != null) {
            pairs.add(new String[] {"Session", sessionId});
        }
    }

    public void addAll(List<String> lines) {
        for (String line : lines) {
            int colon = line.indexOf(':');
            if (colon < 0) {
                throw new IllegalArgumentException("Malformed header: " + line);
            }
            pairs.add(new String[] {line.substring(0, colon).trim(), line.substring(colon + 1).trim()});
        }
    }
}
