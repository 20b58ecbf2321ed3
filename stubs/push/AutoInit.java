/* Stand-in for Firebase Messaging's auto-init setting (library internals). */
package push;

public final class AutoInit {
  public final Object messaging;
  public boolean enabled;

  public AutoInit(Object messaging) {
    this.messaging = messaging;
  }

  public boolean isEnabled() {
    return enabled;
  }
}
