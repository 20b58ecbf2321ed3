/* A message of TypedCodec's variant 0 (tag 151): a call and its records. */
package codec;

import java.util.List;

public final class ContactGroup {
    public final CallInfo callInfo;
    public final List records;

    public ContactGroup(CallInfo callInfo, List records) {
        this.callInfo = callInfo;
        this.records = records;
    }
}
