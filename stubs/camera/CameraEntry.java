/* Stand-in for the camera library's camera info (library internals): its id and state data. */
package camera;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

public final class CameraEntry {
  private final String id;
  private final StateData state;

  public CameraEntry(String id, StateData state) {
    this.id = id;
    this.state = state;
  }

  public String cameraId() {
    return id;
  }

  public StateData stateData() {
    return state;
  }

  /** Observable camera state; j removes an observer. */
  public static final class StateData {
    public final List<Observer> observers = new ArrayList<>();

    public void j(Observer observer) {
      observers.remove(observer);
    }
  }
}
