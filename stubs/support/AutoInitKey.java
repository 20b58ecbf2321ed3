/* Stand-in for Firebase Messaging's auto-init listener key (library internals). */
package support;

public final class AutoInitKey {
  public final push.AutoInit autoInit;

  public AutoInitKey(push.AutoInit autoInit) {
    this.autoInit = autoInit;
  }
}
