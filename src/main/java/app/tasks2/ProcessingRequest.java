/*
 * One capture processing request: its id and the recorder data that tracks whether the capture
 * started or was aborted.
 */
package app.tasks2;

public final class ProcessingRequest {
    public final int requestId;
    public final RecorderData recorderData;

    public ProcessingRequest(int requestId, RecorderData recorderData) {
        this.requestId = requestId;
        this.recorderData = recorderData;
    }
}
