/*
 * Stand-in for a library joiner, also used as a holder of one payload: join puts the payload's
 * text between the items.
 */
package text;

public class LineJoiner {
    public final Object payload;

    public LineJoiner(Object payload) {
        this.payload = payload;
    }

    public String join(Iterable<?> items) {
        StringBuilder sb = new StringBuilder();
        String separator = String.valueOf(payload);
        boolean first = true;
        for (Object item : items) {
            if (!first) {
                sb.append(separator);
            }
            sb.append(item);
            first = false;
        }
        return sb.toString();
    }
}
