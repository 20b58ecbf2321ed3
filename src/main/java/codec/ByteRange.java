/* A message of TypedCodec's variant 0 (tag 140): a named value and its size; written size first. */
package codec;

public final class ByteRange {
    public final String name;
    public final Long size;
    public final String value;

    public ByteRange(String name, Long size, String value) {
        this.name = name;
        this.size = size;
        this.value = value;
    }
}
