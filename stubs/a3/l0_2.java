/* Stand-in for a CameraX task type (obfuscated) that a CleanupRunnable constructor takes; no member is called. */
package a3;

public final class l0_2 {
}
