/* Stand-in for a Flutter plugin's holder of a channel result (library insides). */
package channel;

import io.flutter.plugin.common.MethodChannel;

public class ResultHolder {
    public final MethodChannel.Result result;

    public ResultHolder(MethodChannel.Result result) {
        this.result = result;
    }
}
