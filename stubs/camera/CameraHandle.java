/* Stand-in for the camera library's opened camera handle (library internals). */
package camera;

import java.util.concurrent.atomic.AtomicReference;

public final class CameraHandle {
  public final Object lock = new Object();
  public boolean closed;
  public final Owner owner;

  public CameraHandle(Owner owner) {
    this.owner = owner;
  }

  public static final class Owner {
    public final AtomicReference<Object> controllerRef = new AtomicReference<>();
  }
}
