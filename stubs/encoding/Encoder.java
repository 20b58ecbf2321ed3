/* Stand-in for a library cue encoder: writes the duration, the item count and each item's text. */
package encoding;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import items.ItemList;

public final class Encoder {
    private Encoder() {}

    public static byte[] encode(long durationUs, ItemList items) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeLong(durationUs);
            out.writeInt(items.size());
            for (Object item : items) {
                out.writeUTF(String.valueOf(item));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
