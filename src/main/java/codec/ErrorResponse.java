/* A message of TypedCodec's variant 0 (tag 145): a call and the error it met. */
package codec;

public final class ErrorResponse {
    public final CallInfo callInfo;
    public final String error;

    public ErrorResponse(CallInfo callInfo, String error) {
        this.callInfo = callInfo;
        this.error = error;
    }
}
