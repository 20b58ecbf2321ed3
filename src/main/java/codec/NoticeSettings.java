/* A message of TypedCodec's variant 0 (tag 152): a call and its entries. */
package codec;

import java.util.List;

public final class NoticeSettings {
    public final CallInfo callInfo;
    public final List entries;

    public NoticeSettings(CallInfo callInfo, List entries) {
        this.callInfo = callInfo;
        this.entries = entries;
    }
}
