/*
 * Receives the configuration written for one frame, by its id.
 */
package callbacks;

public interface ConfigCallback {
    void onConfig(int frameId);
}
