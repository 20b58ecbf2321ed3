/*
 * Collects playback statistics per session: the time and the bytes counted for each session key.
 * The session registry turns an event's source and target into that key.
 */
package app.sync;

import java.util.HashMap;

public final class StatsListener {
    public final SessionRegistry sessions;
    public final HashMap<String, Long> timeBySession = new HashMap<>();
    public final HashMap<String, Long> bytesBySession = new HashMap<>();

    public StatsListener(SessionRegistry sessions) {
        this.sessions = sessions;
    }
}
