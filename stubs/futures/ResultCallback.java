/* Stand-in for Guava/CameraX's FutureCallback (library insides): the outcome of a future. */
package futures;

public interface ResultCallback {
  void onSuccess(Object value);

  void onFailure(Throwable t);
}
