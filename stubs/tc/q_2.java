/* Stand-in for the Flutter engine's method result callback. */
package tc;

public interface q_2 {
  void success(Object result);

  void error(String code, String message, Object details);

  void notImplemented();
}
