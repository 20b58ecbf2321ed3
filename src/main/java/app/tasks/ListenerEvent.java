/*
 * One event handed to each listener of a set: invoke receives the listener and acts on it.
 */
package app.tasks;

public interface ListenerEvent {
    void invoke(Object listener);
}
