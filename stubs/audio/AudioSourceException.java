/* Stand-in for the camera video library's audio source failure (library internals). */
package audio;

public class AudioSourceException extends Exception {
  public AudioSourceException(String message, Throwable cause) {
    super(message, cause);
  }
}
