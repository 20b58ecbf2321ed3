/* A message of TypedCodec's variant 0 (tag 143): a call and its details. */
package codec;

public final class CallDetails {
    public final CallInfo callInfo;
    public final String details;

    public CallDetails(CallInfo callInfo, String details) {
        this.callInfo = callInfo;
        this.details = details;
    }
}
