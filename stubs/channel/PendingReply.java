/* Stand-in for a Flutter plugin's pending channel reply (library insides). */
package channel;

import tc.q_2;

public class PendingReply {
    public final q_2 result;

    public PendingReply(q_2 result) {
        this.result = result;
    }
}
