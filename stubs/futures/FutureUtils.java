/* Stand-in for a library's future helpers. */
package futures;

import completion.Completion;

public final class FutureUtils {
  private FutureUtils() {}

  public static void succeed(Object value, Completion completion) {
    completion.set(value);
  }

  public static void fail(Throwable error, Completion completion) {
    completion.setException(error);
  }
}
