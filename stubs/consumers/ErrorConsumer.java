/* Stand-in for the camera video library's error consumer (library internals). */
package consumers;

public interface ErrorConsumer {
  void accept(Throwable error);
}
