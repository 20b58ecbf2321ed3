/*
 * A byte buffer that is read from the front: reset points it at new data of a given length and
 * rewinds the read position.
 */
package app.tasks;

public final class CallInfo {
    public byte[] data = new byte[0];
    public int limit;
    public int position;

    public void reset(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }
}
