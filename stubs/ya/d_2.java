/* Stand-in for the Firebase encoders' object encoder (obfuscated; not served). */
package ya;

public interface d_2 {
  void encode(Object value, Object encoderContext);
}
