/* Stand-in for a saved-state value holder (not served): told each new value. */
package state;

public interface StateHolder {
  void update(Object value);
}
