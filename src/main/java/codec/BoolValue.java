/* A message of TypedCodec's variant 0 (tag 157): one Boolean. */
package codec;

public final class BoolValue {
    public final Boolean value;

    public BoolValue(Boolean value) {
        this.value = value;
    }
}
