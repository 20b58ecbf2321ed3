/* Stand-in for Firebase Messaging's auto-init key (library insides). */
package support;

import push.AutoInit;

public class AutoInitKey {
    public final AutoInit autoInit;

    public AutoInitKey(AutoInit autoInit) {
        this.autoInit = autoInit;
    }
}
