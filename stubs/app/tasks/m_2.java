/* Stand-in for a listener-event callback (obfuscated): it is handed each listener in turn. */
package app.tasks;

public interface m_2 {
  void invoke(Object listener);
}
