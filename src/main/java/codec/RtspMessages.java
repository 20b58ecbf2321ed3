/* A message of TypedCodec's variant 0 (tag 144): a message of a frame kind. */
package codec;

public final class RtspMessages {
    public final FrameKind frameKind;
    public final String message;

    public RtspMessages(FrameKind frameKind, String message) {
        this.frameKind = frameKind;
        this.message = message;
    }
}
