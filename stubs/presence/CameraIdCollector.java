/* Stand-in for the camera presence library's camera id flow collector (library internals). */
package presence;

public final class CameraIdCollector {
  public Object collecting;
  public Object job;
}
