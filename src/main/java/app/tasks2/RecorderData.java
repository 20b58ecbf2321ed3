/*
 * Whether a capture has started and whether it was aborted.
 */
package app.tasks2;

public final class RecorderData {
    public boolean started;
    public boolean aborted;
}
