/* Stand-in for CameraX's encoder profile resolver: H.264, with the request's dynamic range when it has one. */
package resolvers;

public final class EncoderProfileResolver {
    private EncoderProfileResolver() {}

    public static EncoderProfile resolve(Object capabilities, Object dynamicRange, Object settings) {
        return new EncoderProfile("video/avc", dynamicRange);
    }
}
