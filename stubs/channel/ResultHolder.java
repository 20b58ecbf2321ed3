/* Stand-in for a Flutter plugin's holder of a channel result (library insides). */
package channel;

import tc.q_2;

public class ResultHolder {
    public final q_2 result;

    public ResultHolder(q_2 result) {
        this.result = result;
    }
}
