/* Stand-in for CameraX's quirk of devices whose media server crashes when a codec is stopped late. */
package androidx.camera.video.internal.compat.quirk;

public final class StopCodecAfterSurfaceRemovalCrashMediaServerQuirk {}
