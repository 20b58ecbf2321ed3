/* Stand-in for a library session that counts idle time and holds its utilities in a holder. */
package call;

public class CallSession {
    public long idleTimeMs;
    public final Holder holder;

    public CallSession(Object utilities) {
        this.holder = new Holder(utilities);
    }

    public static final class Holder {
        public Object value;

        public Holder(Object value) {
            this.value = value;
        }
    }
}
