/* Stand-in for CameraX's quirk of codecs that need an explicit data space (not served). */
package androidx.camera.video.internal.compat.quirk;

public class MediaCodecDefaultDataSpaceQuirk {
}
