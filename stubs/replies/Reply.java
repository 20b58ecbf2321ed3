/* Stand-in for the Flutter engine's basic message channel reply: sends the answer to the Dart side. */
package replies;

public interface Reply {
  void send(Object reply);
}
