/* A message of TypedCodec's variant 0 (tag 158): one String. */
package codec;

public final class TextValue {
    public final String value;

    public TextValue(String value) {
        this.value = value;
    }
}
