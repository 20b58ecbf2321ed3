/* Stand-in for CameraX's error helper (AAR, not usable). */
package errors;

public final class ErrorThrower {
  public static void missingUnpacker(String name, String message) {
    throw new IllegalStateException(message + name);
  }
}
