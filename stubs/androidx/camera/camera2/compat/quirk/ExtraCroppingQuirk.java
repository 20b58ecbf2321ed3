/* Stand-in for CameraX camera2's ExtraCroppingQuirk (an AAR, not served). */
package androidx.camera.camera2.compat.quirk;

public class ExtraCroppingQuirk {
}
