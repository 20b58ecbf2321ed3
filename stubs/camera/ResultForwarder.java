/* Stand-in for the camera library's future callback forwarder (library internals). */
package camera;

import java.util.List;

public final class ResultForwarder {
  public interface Callback {
    void onSuccess(List<?> value);

    void onError(Throwable error);
  }

  public final Callback callback;

  public ResultForwarder(Callback callback) {
    this.callback = callback;
  }
}
