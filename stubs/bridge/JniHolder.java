/* Stand-in for the Flutter engine's JNI holder (library internals). */
package bridge;

public final class JniHolder {
  public final Object flutterJni;

  public JniHolder(Object flutterJni) {
    this.flutterJni = flutterJni;
  }
}
