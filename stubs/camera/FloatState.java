/* Stand-in for a CameraX state holding one float value (such as a zoom state's ratio). */
package camera;

public final class FloatState {
  public final float value;

  public FloatState(float value) {
    this.value = value;
  }
}
