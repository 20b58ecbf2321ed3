/* Stand-in for the Flutter engine's event stream handler. */
package tc;

public interface i_2 {
  void onListen(Object arguments, g events);

  void onCancel(Object arguments);
}
