/* A message of TypedCodec's variant 0 (tag 138): one header, key and value. */
package codec;

public final class RtspHeaders {
    public final String key;
    public final String value;

    public RtspHeaders(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
