/* Stand-in for a CameraX task type (obfuscated) that a CleanupRunnable constructor takes; no member is called. */
package h0;

public final class f_2 {
}
