/* Stand-in for the camera library's state observer (library internals). */
package camera;

public interface StateObserver {
  void onNewData(Object value);
}
