/* Stand-in for a library audio broadcaster: startTransport starts it. */
package media;

public class AudioBroadcaster {
    public boolean started;

    public void startTransport() {
        started = true;
    }
}
