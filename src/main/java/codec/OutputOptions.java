/* A message of TypedCodec's variant 0 (tag 142): a call's items and headers. */
package codec;

import java.util.List;

public final class OutputOptions {
    public final CallInfo callInfo;
    public final List items;
    public final List headers;

    public OutputOptions(CallInfo callInfo, List items, List headers) {
        this.callInfo = callInfo;
        this.items = items;
        this.headers = headers;
    }
}
