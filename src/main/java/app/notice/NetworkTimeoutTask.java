/*
 * Delayed check posted by NetworkStateStreamHandler. Mode 0 reports an unknown state and any other
 * mode restarts monitoring, each only if the handler's sequence still equals the one captured at
 * creation and an event sink is attached.
 */
package app.notice;

public final class NetworkTimeoutTask implements Runnable {
    public final int mode;
    public final long sequence;
    public final NetworkStateStreamHandler owner;

    public NetworkTimeoutTask(long sequence, NetworkStateStreamHandler owner, int mode) {
        this.mode = mode;
        this.sequence = sequence;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                NetworkStateStreamHandler networkStateStreamHandler = this.owner;
                long current = networkStateStreamHandler.sequence;
                long expected = this.sequence;
                // Every stop or restart bumps the handler's sequence, so a task created at
                // sequence 3 does nothing once the sequence has reached 4.
                if (expected == current && networkStateStreamHandler.eventSink != null) {
                    networkStateStreamHandler.sendState("unknown");
                    break;
                }
                break;
            default:
                NetworkStateStreamHandler networkStateStreamHandler2 = this.owner;
                long current2 = networkStateStreamHandler2.sequence;
                long expected2 = this.sequence;
                if (expected2 == current2 && networkStateStreamHandler2.eventSink != null) {
                    networkStateStreamHandler2.restartMonitoring();
                    break;
                }
                break;
        }
    }
}
