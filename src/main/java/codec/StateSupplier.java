/* A message of TypedCodec's variant 0 (tag 137): a name and its media kind. */
package codec;

public final class StateSupplier {
    public final String name;
    public final MediaKind mediaKind;

    public StateSupplier(String name, MediaKind mediaKind) {
        this.name = name;
        this.mediaKind = mediaKind;
    }
}
