/* Stand-in for a library handler of client events. */
package player;

import model.ClientEvent;

public interface ClientHandler {
    void handle(ClientEvent event);
}
