/* Stand-in for Play services' argument preconditions. */
package guards;

public final class FirebaseGuard {
  private FirebaseGuard() {}

  public static String requireNotEmpty(String value) {
    if (value == null || value.isEmpty()) throw new IllegalArgumentException("Given String is empty or null");
    return value;
  }
}
