/* Stand-in for a library's event queue. */
package queues;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class EventQueue extends ConcurrentLinkedQueue<Object> {}
