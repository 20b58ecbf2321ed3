/*
 * Stand-in for the FlutterFire auth plugin's exception parser (not served): a failure becomes the
 * pigeon error sent to Dart, code UNKNOWN with the exception's message.
 */
package helpers;

import messaging.ChannelError;

public final class ErrorMapper {
  private ErrorMapper() {}

  public static ChannelError map(Exception exception) {
    if (exception == null) {
      return new ChannelError("UNKNOWN", "An unknown error occurred", null);
    }
    return new ChannelError("UNKNOWN", exception.getMessage(), null);
  }
}
