/* Stand-in for Firebase Messaging's auto-init setting (library insides). */
package push;

public class AutoInit {
    public final Object messaging;
    public boolean enabled;

    public AutoInit(Object messaging, boolean enabled) {
        this.messaging = messaging;
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
