/* Stand-in for the generated pigeon error (camera and auth plugins): a code, message and details sent to Dart. */
package messaging;

public class ChannelError extends RuntimeException {
  public final String code;
  public final String message;
  public final Object details;

  public ChannelError(String code, String message, Object details) {
    super(message);
    this.code = code;
    this.message = message;
    this.details = details;
  }
}
