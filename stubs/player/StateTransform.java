/* Stand-in for the media player's state update function (library internals). */
package player;

public interface StateTransform {
  Object apply(Object state);
}
