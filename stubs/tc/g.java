/* Stand-in for the Flutter engine's event sink. */
package tc;

public interface g {
  void success(Object event);

  void error(String code, String message, Object details);

  void endOfStream();
}
