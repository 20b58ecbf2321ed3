/*
 * Receives one value at a time.
 */
package app.tasks;

public interface ValueConsumer {
    void accept(Object value);
}
