/* Stand-in for a plugin-binding task that routes a request on the main thread. */
package bridge;

public interface RequestRouter extends Runnable {}
