/* Stand-in for Firebase's heartbeat controller interface (not served). */
package heartbeat;

public interface HeartbeatController {}
