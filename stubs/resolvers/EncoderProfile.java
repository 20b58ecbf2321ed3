/* Stand-in for CameraX's resolved encoder profile (library insides). */
package resolvers;

public class EncoderProfile {
    public final String mimeInfo;
    public final Object dynamicRange;

    public EncoderProfile(String mimeInfo, Object dynamicRange) {
        this.mimeInfo = mimeInfo;
        this.dynamicRange = dynamicRange;
    }
}
