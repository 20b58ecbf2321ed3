/* Stand-in for the event transport's event store (not served). */
package storage;

public interface EventStorage {}
